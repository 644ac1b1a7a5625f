/*
 * Walks the phone verification screen: committing without a code is refused, then a code is sent
 * to the logged-in phone and the code the server stored for that phone is accepted, which closes
 * the screen.
 */
package com.sydevan.app.ui.activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.sydevan.app.R;
import com.sydevan.app.testing.AppTest;
import com.sydevan.widget.view.CountdownView;

import org.junit.Test;

/**
 * The logged-in phone gets a code and the code is checked by the server (a wrong code:
 * LoginTest).
 */
public class PhoneVerifyTest extends AppTest {

    @Test
    public void verifiesTheLoggedInPhone() throws Exception {
        String tel = "13700110004";
        login(tel);
        PhoneVerifyActivity verify = start(PhoneVerifyActivity.class);
        CountdownView countdown = verify.findViewById(R.id.cv_phone_verify_countdown);
        View commit = verify.findViewById(R.id.btn_phone_verify_commit);
        assertEquals(tel, text(commit.getRootView(), R.id.tv_phone_verify_phone));

        click(commit);
        assertEquals("请输入验证码", toast());

        click(countdown);
        // Waits until the countdown has started, then enters the code the server recorded for this
        // phone.
        waitFor(() -> !countdown.isEnabled());
        ((EditText) verify.findViewById(R.id.et_phone_verify_code)).setText(SERVER.codes.get(tel));
        click(commit);
        waitFor(verify::isFinishing);
        assertEquals("验证成功", toast());
    }
}
