/*
 * Finds HomeFragment's four bound views in the inflated layout and assigns them to its fields.
 * unbind clears those fields again.
 */
package com.sydevan.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvLeftView = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLeftView'", TextView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, refreshLayout is null, which HomeFragment's network callbacks test before
    // touching the views.
    target.tvLeftView = null;
    target.rvTop = null;
    target.rvBottom = null;
    target.refreshLayout = null;
  }
}
