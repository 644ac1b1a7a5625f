/*
 * Binds the fragment's recycler view and refresh layout to views found in the inflated layout, and
 * clears them again on unbind.
 */
package com.sydevan.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ReleaseRecordFragment_ViewBinding implements Unbinder {

  private ReleaseRecordFragment target;

  public ReleaseRecordFragment_ViewBinding(ReleaseRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseRecordFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these nulled, the fragment's callbacks drop any server answer that arrives after
    // unbinding.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
