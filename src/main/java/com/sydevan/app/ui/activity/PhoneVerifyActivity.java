/*
 * Verification screen built on MyActivity: initView() shows the stored login's phone, and onClick
 * either sends a code to that phone or submits the code the user entered. Both sending and
 * submitting are handed to static helpers on LoginActivity.
 */
package com.sydevan.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.widget.view.CountdownView;

/**
 * Confirms that the logged-in user still holds the phone: a code is texted to it and checked by
 * the login endpoint.
 */
public final class PhoneVerifyActivity extends MyActivity {

    TextView mPhoneView;
    EditText mCodeView;
    CountdownView mCountdownView;
    Button mCommitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_verify;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        // Needs a stored login; with none, getLoginData() returns null and this line fails.
        mPhoneView.setText(LoginHelper.getLoginData().getData().getPhone());
    }

    @Override
    protected void initData() {
    }

    public void onClick(View view) {
        // The phone is read back from the text view, so it is the stored phone that initView() put
        // there.
        String phone = mPhoneView.getText().toString();
        if (view == mCountdownView) {
            LoginActivity.sendCode(this, phone, mCountdownView);
        } else if (TextUtils.isEmpty(mCodeView.getText())) {
            toast("请输入验证码");
        } else {
            HttpParams params = new HttpParams();
            params.put("tel", phone);
            params.put("code", mCodeView.getText().toString());
            // On success the callback shows a toast and closes the screen; it does not read the
            // answer.
            LoginActivity.login(this, params, dto -> {
                toast("验证成功");
                finish();
            });
        }
    }
}
