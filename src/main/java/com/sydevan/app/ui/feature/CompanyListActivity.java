/*
 * Lists the companies offering one service, one page at a time. start packs a service id and name;
 * initView sets up the recycler and the refresh and load-more listeners; initData reads the extras
 * and asks for page 1. getServerData keeps the page number in the page field: a refresh resets it
 * to 1 and replaces the list, a load-more increments it and appends, and a failed load-more undoes
 * the increment. Tapping a child view in a row opens CompanyDetailActivity for that company.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.HomeBottomDTO;
import com.sydevan.app.dataRespone.http.dto.ServiceCompanyListDTO;
import com.sydevan.app.ui.adapter.HomeBottomAdapter;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class CompanyListActivity extends MyActivity {

    private final static String SERVICE_ID = "serviceId";
    private final static String SERVICE_NAME = "serviceName";

    // 标题栏
    @BindView(R.id.toolbar)
    TitleBar toolbar;
    // 下拉刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeBottomAdapter mHomeBottomAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerViewSkeletonScreen skeletonScreen;

    // 页码
    private int page;

    private int serviceId;
    private String serviceName;

    /**
     * The parameter order is id, then name, which is the opposite of CompanyDetailActivity.start.
     */
    public static void start(Context context, int serviceId, String serviceName) {
        Intent intent = new Intent(context, CompanyListActivity.class);
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra(SERVICE_NAME, serviceName);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }


    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        // The callbacks in getServerData use mHomeBottomAdapter and skeletonScreen, which exist
        // only after initRecycler has run.
        initRecycler();
    }

    @Override
    protected void initData() {
        // If the extra is missing, serviceId is -1 and is still sent as service_id.
        serviceId = getIntent().getIntExtra(SERVICE_ID, -1);
        serviceName = getIntent().getStringExtra(SERVICE_NAME);
        setTitle(serviceName);

        getServerData(true);
    }

    private void getServerData(boolean isRefresh) {
        // Example: the first load sets page to 1; two load-mores make it 2, then 3; if the request
        // for 3 fails, onError brings it back to 2; a pull-to-refresh returns it to 1 from any
        // value.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        HttpParams params = new HttpParams();
        params.put("service_id", serviceId);
        params.put("page", page);
        Api.post(getActivity(), ApiUrl.COMPANY_LIST, params, new MyCallback<ServiceCompanyListDTO>() {
            @Override
            public void onSuccess(ServiceCompanyListDTO dto) {
                // As in onError, an answer that comes after the views were unbound is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // isRefresh is captured from this call rather than read from a field, so
                // overlapping refresh and load-more answers each take their own branch.
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    mHomeBottomAdapter.setNewData(dto.getData().getData());
                    skeletonScreen.hide();
                } else {
                    // An empty page marks the end: further load-more is turned off, and page keeps
                    // the number of the empty page.
                    if (dto.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mHomeBottomAdapter.addData(dto.getData().getData());
                        refreshLayout.finishLoadMore();
                    }
                }

            }

            @Override
            public void onError(Response<ServiceCompanyListDTO> response) {
                super.onError(response);
                if (!isRefresh) {
                    // The failed page is asked for again by the next load-more.
                    page--;
                }
                // Both finish calls run regardless of which request failed, ending whichever
                // indicator is active; hiding the skeleton also covers a failed first load.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    skeletonScreen.hide();
                }
            }
        });
    }


    private void initRecycler() {
        // 设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);

            }
        });
        //设置加载监听
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });

        // Inflated with the parent only for its layout params; the adapter shows it when a refresh
        // returns no rows.
        View view = getLayoutInflater().inflate(R.layout.item_empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        mHomeBottomAdapter = new HomeBottomAdapter(new ArrayList<>());
        mHomeBottomAdapter.bindToRecyclerView(recyclerView);
        mHomeBottomAdapter.setEmptyView(view);

        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mHomeBottomAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_bg)
                .frozen(true)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_bottom)
                .show();

        mHomeBottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to HomeBottomDTO.DataBean.CompanyBean, and position indexes
                // adapter.getData() directly.
                final HomeBottomDTO.DataBean.CompanyBean item = (HomeBottomDTO.DataBean.CompanyBean) adapter.getData().get(position);
                // The name is passed before the id to match the order of
                // CompanyDetailActivity.start.
                CompanyDetailActivity.start(getActivity(), item.getCompany_name(), item.getId());
            }
        });
    }
}
