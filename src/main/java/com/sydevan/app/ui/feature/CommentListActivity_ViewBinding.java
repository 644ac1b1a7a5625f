/*
 * Fills CommentListActivity's three view fields by looking each up by id, and clears them again on
 * unbind. Created from the activity alone, it searches the window's decor view. After unbind the
 * fields are null, which is why the activity's network callbacks check refreshLayout before use.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // The decor view only holds these views once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets late callbacks in the activity detect that its views are gone.
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
