/*
 * Checks the registration form and, when it passes, sends it through the login request that
 * LoginActivity shares. On success it hands off to LoginActivity.onLogin, which stores the login,
 * posts the status event and closes this screen. The countdown button reuses the same SMS-code
 * sender as the login screen.
 */
package com.sydevan.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.model.HttpParams;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.widget.view.CountdownView;

/**
 * Registration: phone, SMS code and a password typed twice; a success logs the user in.
 */
public final class RegisterActivity extends MyActivity {

    EditText mPhoneView;
    CountdownView mCountdownView;
    EditText mCodeView;
    EditText mPasswordView1;
    EditText mPasswordView2;
    Button mCommitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    public void onClick(View view) {
        // The phone is read first because both the code branch and the form check need it.
        String phone = mPhoneView.getText().toString();
        if (view == mCountdownView) {
            // sendCode runs its own phone check, so an invalid number gets a message here as well,
            // and the countdown starts only after the server accepts.
            LoginActivity.sendCode(this, phone, mCountdownView);
            return;
        }
        // Each fault has its own message, checked in the order of the fields.
        String password = mPasswordView1.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            toast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(mCodeView.getText())) {
            toast("请输入验证码");
        } else if (password.isEmpty() || TextUtils.isEmpty(mPasswordView2.getText())) {
            toast("请输入密码");
        } else if (!password.equals(mPasswordView2.getText().toString())) {
            toast("两次密码不一致");
        } else {
            HttpParams params = new HttpParams();
            params.put("tel", phone);
            params.put("code", mCodeView.getText().toString());
            params.put("password", password);
            // Registration goes through the LOGIN request with an extra password field, so a
            // successful response is treated exactly like a login.
            LoginActivity.login(this, params, dto -> LoginActivity.onLogin(this, dto));
        }
    }
}
