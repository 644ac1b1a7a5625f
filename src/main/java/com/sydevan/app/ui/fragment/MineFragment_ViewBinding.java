/*
 * Connects MineFragment to its layout by finding ten views by id. Five of them are stored in the
 * fragment's fields. All ten get a click listener that passes the view to the fragment's onClick.
 * Each view is also kept in a field here so unbind can later remove its listener. unbind clears
 * the fragment's fields and every listener, and may run only once per binding.
 */
package com.sydevan.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.sydevan.widget.layout.SettingBar;

public final class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private MineFragment target;

  /**
   * This field and the nine below each hold one clickable view, kept only so that unbind can
   * detach its listener.
   */
  private View sbSettingCacheView;

  private View tvNameView;

  private View tvExitView;

  private View ivPhotoView;

  private View sbZaixianxuexiView;

  private View sbSettingUpdateView;

  private View sbSettingAgreementView;

  private View sbSettingAboutView;

  private View sbKefuView;

  private View sbXieyishengmingView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so the layout must
    // contain all ten ids.
    view = Utils.findRequiredView(source, R.id.sb_setting_cache, "field 'mCleanCacheView' and method 'onClick'");
    // castView checks that the view is a SettingBar before storing it in the fragment.
    target.mCleanCacheView = Utils.castView(view, R.id.sb_setting_cache, "field 'mCleanCacheView'", SettingBar.class);
    sbSettingCacheView = view;
    // DebouncingOnClickListener drops clicks arriving right after an accepted one, so rapid taps
    // do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_zaixianxuexi, "field 'sb_zaixianxuexi' and method 'onClick'");
    target.sb_zaixianxuexi = Utils.castView(view, R.id.sb_zaixianxuexi, "field 'sb_zaixianxuexi'", SettingBar.class);
    sbZaixianxuexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the four after it have no field in the fragment; they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.sb_setting_update, "method 'onClick'");
    sbSettingUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_agreement, "method 'onClick'");
    sbSettingAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_about, "method 'onClick'");
    sbSettingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_kefu, "method 'onClick'");
    sbKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_xieyishengming, "method 'onClick'");
    sbXieyishengmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanCacheView = null;
    target.tv_name = null;
    target.tv_exit = null;
    target.iv_photo = null;
    target.sb_zaixianxuexi = null;

    // Removing the listeners stops these views from holding the fragment through the forwarding
    // listeners; each view field is then dropped.
    sbSettingCacheView.setOnClickListener(null);
    sbSettingCacheView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    sbZaixianxuexiView.setOnClickListener(null);
    sbZaixianxuexiView = null;
    sbSettingUpdateView.setOnClickListener(null);
    sbSettingUpdateView = null;
    sbSettingAgreementView.setOnClickListener(null);
    sbSettingAgreementView = null;
    sbSettingAboutView.setOnClickListener(null);
    sbSettingAboutView = null;
    sbKefuView.setOnClickListener(null);
    sbKefuView = null;
    sbXieyishengmingView.setOnClickListener(null);
    sbXieyishengmingView = null;
  }
}
