/*
 * Binds the toolbar, recycler and refresh layout of CompanyListActivity by id and clears them
 * again in unbind; no click handlers are wired here.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CompanyListActivity_ViewBinding implements Unbinder {
  private CompanyListActivity target;

  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyListActivity_ViewBinding(CompanyListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompanyListActivity target = this.target;
    // unbind can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    // A null refreshLayout is what the activity's callbacks test in order to drop answers that
    // arrive late.
    target.refreshLayout = null;
  }
}
