package com.sydevan.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.sydevan.widget.layout.SettingBar;

/**
 * Binds MineFragment's fields and routes ten views' clicks to its single onClick, switching on the
 * view id.
 */
public final class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener. Some of these views
   * have no matching field in the fragment.
   */
  private View view7f0801ca;

  private View view7f080257;

  private View view7f080245;

  private View view7f080126;

  private View view7f0801d0;

  private View view7f0801ce;

  private View view7f0801c8;

  private View view7f0801c7;

  private View view7f0801c2;

  private View view7f0801cf;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sb_setting_cache, "field 'mCleanCacheView' and method 'onClick'");
    target.mCleanCacheView = Utils.castView(view, R.id.sb_setting_cache, "field 'mCleanCacheView'", SettingBar.class);
    view7f0801ca = view;
    // Debouncing listeners drop rapid repeated clicks, so one tap cannot open two screens or
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    view7f080257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    view7f080245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_zaixianxuexi, "field 'sb_zaixianxuexi' and method 'onClick'");
    target.sb_zaixianxuexi = Utils.castView(view, R.id.sb_zaixianxuexi, "field 'sb_zaixianxuexi'", SettingBar.class);
    view7f0801d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are looked up only for their click listener. None are assigned to
    // fragment fields.
    view = Utils.findRequiredView(source, R.id.sb_setting_update, "method 'onClick'");
    view7f0801ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_agreement, "method 'onClick'");
    view7f0801c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_about, "method 'onClick'");
    view7f0801c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_kefu, "method 'onClick'");
    view7f0801c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_xieyishengming, "method 'onClick'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanCacheView = null;
    target.tv_name = null;
    target.tv_exit = null;
    target.iv_photo = null;
    target.sb_zaixianxuexi = null;

    // The listeners are cleared because each anonymous listener holds the fragment, which would
    // otherwise stay reachable through the views.
    view7f0801ca.setOnClickListener(null);
    view7f0801ca = null;
    view7f080257.setOnClickListener(null);
    view7f080257 = null;
    view7f080245.setOnClickListener(null);
    view7f080245 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f0801d0.setOnClickListener(null);
    view7f0801d0 = null;
    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
    view7f0801c8.setOnClickListener(null);
    view7f0801c8 = null;
    view7f0801c7.setOnClickListener(null);
    view7f0801c7 = null;
    view7f0801c2.setOnClickListener(null);
    view7f0801c2 = null;
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
  }
}
