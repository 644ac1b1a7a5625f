package com.sydevan.app.ui.feature;

import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.model.HttpParams;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.ui.activity.RegisterActivity;
import com.sydevan.widget.view.CountdownView;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by phone number and SMS code; also the home of the code and login requests that the
 * register and verify screens share.
 */
public final class LoginActivity extends MyActivity {

    private EditText mPhoneView;
    private EditText mCodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        mPhoneView = findViewById(R.id.et_login_phone);
        mCodeView = findViewById(R.id.et_login_code);
        CountdownView countdownView = findViewById(R.id.cv_login_countdown);
        countdownView.setOnClickListener(v -> sendCode(this, mPhoneView.getText().toString(), countdownView));
        findViewById(R.id.btn_login_commit).setOnClickListener(v -> {
            HttpParams params = new HttpParams();
            params.put("tel", mPhoneView.getText().toString());
            params.put("code", mCodeView.getText().toString());
            login(this, params, dto -> onLogin(this, dto));
        });
        findViewById(R.id.tv_login_register).setOnClickListener(v -> startActivity(RegisterActivity.class));
    }

    @Override
    protected void initData() {
    }

    /**
     * Asks the server to text a code to a valid number and starts the countdown once it has.
     */
    public static void sendCode(MyActivity activity, String phone, CountdownView countdownView) {
        if (!RegexUtils.isMobileSimple(phone)) {
            activity.toast("请输入正确的手机号码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("tel", phone);
        Api.post(activity, ApiUrl.SEND_CODE, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO response) {
                countdownView.start();
            }
        });
    }

    /**
     * Sends LOGIN; a refusal is shown by MyCallback with the server's message.
     */
    public static void login(MyActivity activity, HttpParams params, OnLoginListener listener) {
        Api.post(activity, ApiUrl.LOGIN, params, new MyCallback<LoginDTO>() {
            @Override
            public void onSuccess(LoginDTO response) {
                listener.onLogin(response);
            }
        });
    }

    /**
     * Keeps the login, tells the screens and closes the form.
     */
    public static void onLogin(MyActivity activity, LoginDTO dto) {
        LoginHelper.setLoginData(dto);
        EventBus.getDefault().post(new LoginStatusChangedEvent(true));
        activity.finish();
    }

    public interface OnLoginListener {
        void onLogin(LoginDTO dto);
    }
}
