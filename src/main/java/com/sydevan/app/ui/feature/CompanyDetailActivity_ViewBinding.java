/*
 * Connects CompanyDetailActivity to its layout. The constructor looks up each view by id under the
 * window's decor view (or under a given root), stores it in the activity's field, and routes
 * clicks on the phone number, the more-comments row and the send button to the activity's onClick.
 * unbind reverses this by nulling every field and detaching those three listeners. It may be
 * called only once.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CompanyDetailActivity target;

  /**
   * The three clickable views are kept here so that unbind can still remove their listeners after
   * the activity's fields are nulled.
   */
  private View tvCompanyNumberView;

  private View rlMoreView;

  private View btSendView;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // With no root given, lookups run against the whole window, so the content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change fails at bind time.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivYirenzheng = Utils.findRequiredViewAsType(source, R.id.iv_yirenzheng, "field 'ivYirenzheng'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvYishou = Utils.findRequiredViewAsType(source, R.id.tv_yishou, "field 'tvYishou'", TextView.class);
    target.tvManyidu = Utils.findRequiredViewAsType(source, R.id.tv_manyidu, "field 'tvManyidu'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    // A view that also takes clicks is first found as a plain View, so that the same instance can
    // be cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_company_number, "field 'tvCompanyNumber' and method 'onClick'");
    target.tvCompanyNumber = Utils.castView(view, R.id.tv_company_number, "field 'tvCompanyNumber'", TextView.class);
    tvCompanyNumberView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserComment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tvUserComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivShimingshangjia = Utils.findRequiredViewAsType(source, R.id.iv_shimingshangjia, "field 'ivShimingshangjia'", ImageView.class);
    target.ivShenhetongguo = Utils.findRequiredViewAsType(source, R.id.iv_shenhetongguo, "field 'ivShenhetongguo'", ImageView.class);
    target.ivZizhirenzheng = Utils.findRequiredViewAsType(source, R.id.iv_zizhirenzheng, "field 'ivZizhirenzheng'", ImageView.class);
    target.ivShenfenrenzheng = Utils.findRequiredViewAsType(source, R.id.iv_shenfenrenzheng, "field 'ivShenfenrenzheng'", ImageView.class);
    target.ivYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the activity's network callbacks test, through refreshLayout, to drop
    // answers that arrive late.
    target.ivPhoto = null;
    target.tvTitle = null;
    target.ivYirenzheng = null;
    target.ratingBar = null;
    target.tvYishou = null;
    target.tvManyidu = null;
    target.tvCompanyAddress = null;
    target.tvCompanyNumber = null;
    target.tvUserComment = null;
    target.rl_more = null;
    target.btSend = null;
    target.refreshLayout = null;
    target.ivShimingshangjia = null;
    target.ivShenhetongguo = null;
    target.ivZizhirenzheng = null;
    target.ivShenfenrenzheng = null;
    target.ivYingyezhizhao = null;
    target.recyclerView = null;

    // The listeners are removed so the views no longer hold click callbacks that reference the
    // activity.
    tvCompanyNumberView.setOnClickListener(null);
    tvCompanyNumberView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
