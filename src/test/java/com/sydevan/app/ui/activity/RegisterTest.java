/*
 * Commits the register form after each change to its fields and expects one specific toast per
 * failed check, in order: phone, code, each password field, then matching passwords. The final
 * commit succeeds and leaves the new phone as the logged-in user.
 */
package com.sydevan.app.ui.activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.testing.AppTest;
import com.sydevan.widget.view.CountdownView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The register form's checks, one message each and in order, then the login it makes.
 */
public class RegisterTest extends AppTest {

    private View commit;

    /**
     * Clearing toasts first means a commit that shows nothing yields null rather than an older
     * toast.
     */
    private void commitSays(String message) {
        ShadowToast.reset();
        click(commit);
        assertEquals(message, toast());
    }

    @Test
    public void checksInOrderThenLogsIn() {
        String tel = "13700110003";
        RegisterActivity register = start(RegisterActivity.class);
        EditText phone = register.findViewById(R.id.et_register_phone);
        EditText password1 = register.findViewById(R.id.et_register_password1);
        CountdownView countdown = register.findViewById(R.id.cv_register_countdown);
        commit = register.findViewById(R.id.btn_register_commit);

        // Ten digits, starting with 2, fails the phone check.
        phone.setText("2370011000");
        commitSays("请输入正确的手机号码");
        phone.setText(tel);
        click(countdown);
        waitFor(() -> !countdown.isEnabled());
        commitSays("请输入验证码");
        ((EditText) register.findViewById(R.id.et_register_code)).setText(SERVER.codes.get(tel));
        // Filling only the first password, then only the second, gives the same message both
        // times, so both fields are required.
        password1.setText("abc123");
        commitSays("请输入密码");
        password1.setText("");
        ((EditText) register.findViewById(R.id.et_register_password2)).setText("abc123");
        commitSays("请输入密码");
        // Both passwords filled but different.
        password1.setText("abc124");
        commitSays("两次密码不一致");

        password1.setText("abc123");
        click(commit);
        waitFor(register::isFinishing);
        assertEquals(tel, LoginHelper.getLoginData().getData().getPhone());
    }
}
