package com.sydevan.app.ui.activity;

import static com.sydevan.app.ui.feature.LoginTest.click;
import static com.sydevan.app.ui.feature.LoginTest.logIn;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.sydevan.app.R;
import com.sydevan.app.testing.AppTest;
import com.sydevan.widget.view.CountdownView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 14: the logged-in phone gets a code and the code is checked by the server.
 */
public class PhoneVerifyTest extends AppTest {

    @Test
    public void verifiesTheLoggedInPhone() {
        String tel = "13700110004";
        logIn(tel);
        PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class).setup().get();
        EditText code = verify.findViewById(R.id.et_phone_verify_code);
        CountdownView countdown = verify.findViewById(R.id.cv_phone_verify_countdown);
        assertEquals(tel, ((TextView) verify.findViewById(R.id.tv_phone_verify_phone)).getText().toString());

        click(verify.findViewById(R.id.btn_phone_verify_commit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(countdown);
        waitFor(() -> !countdown.isEnabled());
        String right = SERVER.codes.get(tel);
        code.setText("000000".equals(right) ? "111111" : "000000");
        click(verify.findViewById(R.id.btn_phone_verify_commit));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());

        code.setText(right);
        click(verify.findViewById(R.id.btn_phone_verify_commit));
        waitFor(verify::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
    }
}
