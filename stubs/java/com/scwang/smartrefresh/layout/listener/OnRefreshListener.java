package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for the SmartRefreshLayout library, written from this app's callers: called when the
 * user pulls the content down from its top.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
