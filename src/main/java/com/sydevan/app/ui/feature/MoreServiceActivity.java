/*
 * Lists every service from DataArray in a four-column grid built with HomeTopAdapter. The adapter
 * starts empty in initView and is filled in initData. A tap passes the chosen bean's service id
 * and title to CompanyListActivity.start.
 */
package com.sydevan.app.ui.feature;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.dto.HomeTopBean;
import com.sydevan.app.dataRespone.localdata.DataArray;
import com.sydevan.app.ui.adapter.HomeTopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every service of DataArray in a grid; a tap opens that service's company list.
 */
public final class MoreServiceActivity extends MyActivity {

    private HomeTopAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The empty list is replaced in initData, so initView must run first for mAdapter to
        // exist.
        mAdapter = new HomeTopAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeTopBean bean = mAdapter.getItem(position);
            // The service id and title go to the company list together, the title presumably for
            // its heading.
            CompanyListActivity.start(this, bean.getServiceId(), bean.getTitle());
        });
    }

    @Override
    protected void initData() {
        List<HomeTopBean> services = new ArrayList<>();
        // titles, titleIcons and titleIds are parallel arrays read by the same index. The loop
        // follows titles.length, so the other two arrays must be at least as long.
        for (int i = 0; i < DataArray.titles.length; i++) {
            services.add(new HomeTopBean(DataArray.titles[i], DataArray.titleIcons[i], DataArray.titleIds[i]));
        }
        // setNewData replaces the adapter's list and redraws the grid once.
        mAdapter.setNewData(services);
    }
}
