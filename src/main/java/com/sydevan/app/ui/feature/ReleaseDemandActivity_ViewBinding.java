/*
 * Connects ReleaseDemandActivity's view fields to the views of its layout and releases them again.
 * Construction looks up each field by id under a root view. unbind clears them, after which the
 * binding is spent.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.app.R;
import com.hjq.bar.TitleBar;

public final class ReleaseDemandActivity_ViewBinding implements Unbinder {
  private ReleaseDemandActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field if the id is absent. The AsType
   * variant also casts to the field's type, while ll_select is kept as a plain View.
   */
  public ReleaseDemandActivity_ViewBinding(ReleaseDemandActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etGongziyuqi = Utils.findRequiredViewAsType(source, R.id.et_gongziyuqi, "field 'etGongziyuqi'", EditText.class);
    target.tvQita = Utils.findRequiredViewAsType(source, R.id.tv_qita, "field 'tvQita'", TextView.class);
    target.tv_fuwu_type = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_type, "field 'tv_fuwu_type'", TextView.class);
    target.ll_select = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.etXuqiu = Utils.findRequiredViewAsType(source, R.id.et_xuqiu, "field 'etXuqiu'", EditText.class);
    target.bt_send = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'bt_send'", Button.class);
  }

  /**
   * Nulls target first so a second call throws, then drops every view reference so the activity no
   * longer holds them.
   */
  @Override
  public void unbind() {
    ReleaseDemandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.tvContact = null;
    target.etContact = null;
    target.tvNumber = null;
    target.etNumber = null;
    target.etGongziyuqi = null;
    target.tvQita = null;
    target.tv_fuwu_type = null;
    target.ll_select = null;
    target.tv_select = null;
    target.etXuqiu = null;
    target.bt_send = null;
  }
}
