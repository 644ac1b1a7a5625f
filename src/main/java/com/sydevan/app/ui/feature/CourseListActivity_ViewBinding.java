/*
 * Butter Knife binding that fills the activity's five view fields from the given view tree and
 * wires the back icon to its onClick. The one-argument constructor searches the window's decor
 * view, and a missing required view makes the lookup throw. unbind sets the fields to null,
 * detaches the click listener and drops its reference to the activity; a second unbind throws.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View ivBackView;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.detailPlayer = null;
    target.tv_time = null;
    target.tv_title = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
