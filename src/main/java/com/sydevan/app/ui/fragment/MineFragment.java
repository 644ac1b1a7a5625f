/*
 * Shows the account page: the user's phone number or a login prompt, a logout button, a course row
 * and a set of settings rows. initView bolds the toolbar title and draws the login state, and
 * initData shows the current cache size. A single click handler routes each bound view by id to
 * login, logout, the update check, cache clearing, web pages, about, courses or a call to support.
 * A login status event redraws the login state from the stored login data.
 */
package com.sydevan.app.ui.fragment;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.helper.CacheDataManager;
import com.sydevan.app.ui.activity.AboutActivity;
import com.sydevan.app.ui.activity.WebActivity;
import com.sydevan.app.ui.dialog.MessageDialog;
import com.sydevan.app.ui.dialog.UpdateDialog;
import com.sydevan.app.ui.feature.CourseCategoryActivity;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.base.BaseDialog;
import com.sydevan.base.BaseDialogFragment;
import com.sydevan.image.ImageLoader;
import com.sydevan.widget.layout.SettingBar;
import com.sydevan.widget.view.SwitchButton;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.Subscribe;

public final class MineFragment extends MyLazyFragment<HomeActivity> implements SwitchButton.OnCheckedChangeListener{


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Its right-hand text shows the cache size. initData sets it, and it is refreshed after each
     * clear.
     */
    @BindView(R.id.sb_setting_cache)
    SettingBar mCleanCacheView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.sb_zaixianxuexi)
    SettingBar sb_zaixianxuexi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.toolbar);
        TextView titleView = titleBar.getTitleView();
        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        titleView.setTypeface(boldTypeface);
        loginChangedData();
    }

    @Override
    protected void initData() {
        // 缓存大小
        mCleanCacheView.setRightText(CacheDataManager.getTotalCacheSize(getAttachActivity()));
    }

    @OnClick({R.id.sb_setting_update, R.id.sb_setting_agreement, R.id.sb_setting_about, R.id.tv_exit,
            R.id.tv_name,R.id.sb_setting_cache,R.id.iv_photo,R.id.sb_zaixianxuexi,R.id.sb_kefu,R.id.sb_xieyishengming})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both views open the login screen. loginChangedData disables them once logged in, so
            // this branch runs only for a guest.
            case R.id.iv_photo:
            case R.id.tv_name:
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
            case R.id.sb_setting_update: {
                // The fixed code is compared with the installed version code. With an installed
                // code of 19 the update dialog opens; with 20 or more, only the no-update toast
                // shows.
                int latestVersionCode = 20;
                int versionCode = AppUtils.getAppVersionCode();
                if (latestVersionCode > versionCode) {
                    new UpdateDialog.Builder(getAttachActivity())
                            // 版本名
                            .setVersionName("v 2.0")
                            // 文件大小
                            .setFileSize("10 M")
                            // 是否强制更新
                            .setForceUpdate(false)
                            // 更新日志
                            .setUpdateLog("到底更新了啥\n" +
                                    "到底更新了啥\n" +
                                    "到底更新了啥\n" +
                                    "到底更新了啥\n" +
                                    "到底更新了啥")
                             .setDownloadUrl("https:.apk")
                            .show();
                }else {
                    toast(R.string.update_no_update);
                }
            }
            break;
            case R.id.sb_setting_cache:
                // The image loader's cache is cleared first, then every cache. The size is then
                // read again so the row shows the new total.
                ImageLoader.clear(getAttachActivity());//缓存清理框架需添加此语句
                CacheDataManager.clearAllCache(getAttachActivity());
                mCleanCacheView.setRightText(CacheDataManager.getTotalCacheSize(getAttachActivity()));
                break;
            case R.id.sb_setting_agreement:
                WebActivity.start(getAttachActivity(), "https://docs.example/agreement");
                break;
            case R.id.sb_setting_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.sb_xieyishengming: {
                // Opens the agreement page at ApiUrl.USER_XIEYI in the in-app web screen.
                WebActivity.start(getActivity(), ApiUrl.USER_XIEYI);
            }
            break;
            case R.id.sb_zaixianxuexi: {
                startActivity(CourseCategoryActivity.class);
            }
            break;
            case R.id.sb_kefu: {
                showCallDialog();
            }
            break;
            default:
                break;
        }
    }

    private void showExitDialog() {

        // Bottom sheet asking to log out. Confirming clears the login through LoginHelper and
        // closes the sheet; cancelling only closes it.
        new BaseDialogFragment.Builder<>(getActivity())
                .setContentView(R.layout.dialog_custom_exit)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .setOnClickListener(R.id.tv_que_ren, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        LoginHelper.loginOut();
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_dialog_menu_cancel, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showCallDialog() {
        // Confirming dials the phone_number string, the same number the message shows.
        new MessageDialog.Builder(getActivity())
                .setTitle("联系客服")
                .setMessage("拨打:"+getString(R.string.phone_number))
                // 确定按钮文本
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        PhoneUtils.dial(getString(R.string.phone_number));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Subscribe
    public void onLoginChangedEvent(LoginStatusChangedEvent event){
        LogUtils.d("event = "+event.isLogin());
        loginChangedData();
    }

    /**
     * Redraws from the stored login state. Logged in: the phone number replaces the name, name and
     * photo are disabled, and logout is shown. The course row is shown when have_class is 1 and
     * otherwise keeps its current visibility. Guest: the login prompt is shown, both views are
     * enabled, and logout and the course row are hidden.
     */
    private void loginChangedData() {
        if (LoginHelper.isLogin()) {
            LoginDTO.DataBean userData = LoginHelper.getLoginData().getData();
            tv_name.setText(userData.getPhone());
            tv_name.setEnabled(false);
            iv_photo.setEnabled(false);
            tv_exit.setVisibility(View.VISIBLE);
            if (userData.getHave_class() == 1) {
                sb_zaixianxuexi.setVisibility(View.VISIBLE);
            }
        } else {
            tv_name.setEnabled(true);
            iv_photo.setEnabled(true);
            tv_name.setText("点击登录");
            tv_exit.setVisibility(View.GONE);
            sb_zaixianxuexi.setVisibility(View.GONE);
        }
    }

    /**
     * Toasts the new checked state of any switch that reports to this listener.
     */
    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        toast(checked);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


}
