/*
 * Shows the current user's release records as a paged, pull-to-refresh list loaded from the
 * order-list endpoint. initView sets up the refresh layout, adapter, empty view and skeleton
 * placeholder, and initData then asks for the first page. The initial load, pull-to-refresh,
 * scrolling to the bottom and a tab-change event all go through getServerData, which shares the
 * page counter with its callbacks. Those callbacks feed the adapter, end the refresh or load-more
 * spinner, and hide the skeleton.
 */
package com.sydevan.app.ui.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.ui.adapter.ReleaseRecordAdapter;
import com.sydevan.app.ui.feature.HomeActivity;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发布记录
 */
public final class ReleaseRecordFragment extends MyLazyFragment<HomeActivity> {

    public static ReleaseRecordFragment newInstance() {
        return new ReleaseRecordFragment();
    }

    /**
     * Filled in by ReleaseRecordFragment_ViewBinding and set back to null by its unbind, which is
     * why the request callbacks check refreshLayout for null.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The last page number requested, counting from 1.
     */
    private int page;
    private ReleaseRecordAdapter mAdapter;
    private RecyclerViewSkeletonScreen skeletonScreen;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    /**
     * Gives the opposite of the base class's answer.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * getServerData's callbacks use mAdapter and skeletonScreen, which initRecycler creates here.
     */
    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.toolbar)).getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        initRecycler();
    }

    @Override
    protected void initData() {

        // The first load is a refresh, so it asks for page 1.
        getServerData(true);
    }

    /**
     * Paging state: a refresh resets page to 1, a load-more increments it before the request is
     * sent. A failed load-more takes it back, so the next attempt asks for that page again.
     */
    private void getServerData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // Each request carries the login token, the user id and the page number.
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("page", page);

        Api.post(getActivity(), ApiUrl.ORDER_LIST, params, new MyCallback<OrderListDTO>() {
            @Override
            public void onSuccess(OrderListDTO dto) {
                // As in onError, an answer that comes after the views were unbound is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // A refresh replaces the whole list with the returned rows and removes the
                // skeleton, which is only shown until the first answer arrives.
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    mAdapter.setNewData(dto.getData().getData());
                    skeletonScreen.hide();
                } else {
                    // An empty page ends paging. For example, with pages 1 and 2 shown, a
                    // load-more asks for page 3. If that page is empty, page stays 3 and the
                    // layout is told there is no more data; otherwise the rows are appended.
                    if (dto.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mAdapter.addData(dto.getData().getData());
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<OrderListDTO> response) {
                super.onError(response);
                if (!isRefresh) {
                    // The failed page is asked for again by the next load-more.
                    page--;
                }
                // Both spinners are ended whichever request failed, and the skeleton is hidden so
                // a failed first load does not leave the placeholders on screen.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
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
        // Load-more fires by itself when the list is scrolled to its end, which calls
        // getServerData(false).
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });


        //空数据界面
        View view = getLayoutInflater().inflate(R.layout.item_empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //recyclerview
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        // The adapter starts empty and is attached to the recycler view. The skeleton built below
        // shows 10 placeholder rows over it until hide() is called from a request callback.
        mAdapter = new ReleaseRecordAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        //设置空界面显示
        mAdapter.setEmptyView(view);

        // 骨骼图
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_bg)
                .frozen(true)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_fabujilu)
                .show();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    // 切换tab，刷新数据
    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        // A tab change reloads from page 1 and replaces the current rows.
        getServerData(true);
    }
}
