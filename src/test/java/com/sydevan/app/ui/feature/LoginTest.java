package com.sydevan.app.ui.feature;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.activity.RegisterActivity;
import com.sydevan.app.ui.fragment.MineFragment;
import com.sydevan.widget.view.CountdownView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 11: 我的 → 点击登录 → code → login → 我的 shows the phone.
 */
public class LoginTest extends AppTest {

    /**
     * Clicks and lets the main looper run: the bound views drop a click until it has.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows tab 我的 of the home screen and gives its views. */
    public static View openMine(HomeActivity home) {
        click(home.findViewById(R.id.tv_tab_mine));
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
    }

    /** Logs the number in through LoginActivity with the code that the server texted. */
    public static void logIn(String tel) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CountdownView countdown = login.findViewById(R.id.cv_login_countdown);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(tel);
        click(countdown);
        waitFor(() -> !countdown.isEnabled());
        ((EditText) login.findViewById(R.id.et_login_code)).setText(SERVER.codes.get(tel));
        click(login.findViewById(R.id.btn_login_commit));
        waitFor(login::isFinishing);
    }

    @Test
    public void loginFromMine() {
        String tel = "13700110001";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = openMine(home);
        TextView name = mine.findViewById(R.id.tv_name);
        View exit = mine.findViewById(R.id.tv_exit);
        assertEquals("点击登录", name.getText().toString());
        assertEquals(View.GONE, exit.getVisibility());

        click(name);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        EditText phone = login.findViewById(R.id.et_login_phone);
        EditText code = login.findViewById(R.id.et_login_code);
        CountdownView countdown = login.findViewById(R.id.cv_login_countdown);
        View commit = login.findViewById(R.id.btn_login_commit);

        click(login.findViewById(R.id.tv_login_register));
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A bad number is not sent.
        phone.setText("1370011");
        click(countdown);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(countdown.isEnabled());

        phone.setText(tel);
        click(countdown);
        waitFor(() -> !countdown.isEnabled());
        String right = SERVER.codes.get(tel);

        // A wrong code: the server's refusal, still logged out, the form stays.
        code.setText("000000".equals(right) ? "111111" : "000000");
        click(commit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginHelper.isLogin());
        assertFalse(login.isFinishing());

        code.setText(right);
        click(commit);
        waitFor(login::isFinishing);
        assertEquals(tel, LoginHelper.getLoginData().getData().getPhone());
        assertEquals(tel, name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(View.VISIBLE, exit.getVisibility());
    }
}
