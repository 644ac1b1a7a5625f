/*
 * Shows one company's comments in a paged list with pull-to-refresh and automatic load-more. The
 * company id arrives through the launch intent. Each refresh or load-more posts that id with a
 * page number to the comment endpoint. The shared page field is reset to 1 on refresh, raised by
 * one on load-more, and lowered again when a load-more fails. A shimmering skeleton covers the
 * list until a refresh answer or any error comes back.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CommentDTO;
import com.sydevan.app.ui.adapter.CommentListAdapter;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class CommentListActivity extends MyActivity {


    /**
     * Intent extra key; start() writes it and initData() reads it, so both must use this same
     * constant.
     */
    private static final String COMPANY_ID = "companyId";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    TitleBar toolbar;

    private CommentListAdapter mCommentAdapter;
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * One-based number of the last page asked for, changed before each request; after page 2 has
     * loaded, a load-more asks for 3, and if that fails page drops back to 2.
     */
    private int page;

    /**
     * Holds -1 when the intent carries no id, and that -1 is then posted as company_id.
     */
    private int companyId;

    /**
     * Only shown way to open this screen with a company id in its intent.
     */
    public static void start(Context context, int companyId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(COMPANY_ID, companyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    @Override
    protected void initData() {
        // Must be read before getServerData, because the request puts companyId in its parameters.
        companyId = getIntent().getIntExtra(COMPANY_ID, -1);
        setTitle("评论列表");
        getServerData(true);
    }

    /**
     * A true isRefresh replaces the list from page 1, while false appends the next page.
     */
    private void getServerData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("page", page);
        Api.post(getActivity(), ApiUrl.MORE_COMMENT, params, new MyCallback<CommentDTO>() {
            @Override
            public void onSuccess(CommentDTO obj) {
                // As in onError, an answer that comes after the views were unbound is dropped.
                if (refreshLayout == null) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    // Replacing the data drops every page loaded earlier, matching page having
                    // been reset to 1.
                    mCommentAdapter.setNewData(obj.getData().getData());
                    skeletonScreen.hide();
                } else {
                    // An empty page is taken as the end of the list and stops further load-more;
                    // page keeps its raised value here.
                    if (obj.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mCommentAdapter.addData(obj.getData().getData());
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<CommentDTO> response) {
                super.onError(response);
                if (!isRefresh) {
                    // The failed page is asked for again by the next load-more.
                    page--;
                }
                // refreshLayout is null once the views were unbound, so the indicators and
                // skeleton are left alone then.
                if (refreshLayout != null) {
                    // Both indicators are ended whatever isRefresh was, so neither spinner stays
                    // running after a failure.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    //隐藏骨架屏
                    skeletonScreen.hide();
                }
            }
        });
    }
    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true); //开启自动加载功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getServerData(false);
            }
        });
        // The parent is passed only so the layout params fit; false keeps the view detached until
        // the adapter shows it for an empty list.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view_comment, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(v -> {

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        mCommentAdapter = new CommentListAdapter(new ArrayList<>());
        mCommentAdapter.bindToRecyclerView(recyclerView);
        mCommentAdapter.setEmptyView(emptyView);
        // Skeleton shows ten rows of item_skeleton_comment with a 30-degree shimmer sweep every
        // 1200 ms in place of mCommentAdapter; hide() in the callbacks puts the real adapter back.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mCommentAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_bg)
                .frozen(true)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_comment)//加载骨架屏视图
                .show();
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }
}
