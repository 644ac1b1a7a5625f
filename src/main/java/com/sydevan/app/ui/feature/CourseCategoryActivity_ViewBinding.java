/*
 * Butter Knife binding that looks up the activity's list and refresh layout in the given view tree
 * and sets them back to null on unbind. The one-argument constructor searches the window's decor
 * view, and a missing view makes the lookup throw. After unbind, the activity's callbacks see
 * refreshLayout as null, which is the condition they test for.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseCategoryActivity_ViewBinding implements Unbinder {
  private CourseCategoryActivity target;

  public CourseCategoryActivity_ViewBinding(CourseCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCategoryActivity_ViewBinding(CourseCategoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
