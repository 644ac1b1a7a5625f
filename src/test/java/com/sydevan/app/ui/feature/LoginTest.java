/*
 * Tests logging in from the 我的 tab and logging out again, in Robolectric. A code is requested
 * through the CountdownView, read back from SERVER.codes and submitted through LoginActivity. Once
 * that activity finishes, the same 我的 views show the phone, the exit row and 在线学习. The second test
 * logs in beforehand and walks the exit confirmation dialog.
 */
package com.sydevan.app.ui.feature;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.activity.RegisterActivity;
import com.sydevan.widget.view.CountdownView;

import org.junit.Test;

import java.util.Set;

/**
 * 我的 → 点击登录 → code → login → 我的 shows the phone; exit logs out.
 */
public class LoginTest extends AppTest {

    @Test
    public void logInFromMine() {
        String tel = "13700110001";
        SERVER.purchases.put(tel, Set.of(1));
        HomeActivity home = start(HomeActivity.class);
        View mine = openMine(home);
        TextView name = mine.findViewById(R.id.tv_name);
        View exit = mine.findViewById(R.id.tv_exit);
        View learn = mine.findViewById(R.id.sb_zaixianxuexi);
        // Logged out, the exit row is hidden, and the name row opens login.
        assertEquals(View.GONE, exit.getVisibility());

        click(name);
        LoginActivity login = next(home, LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_login_phone);
        EditText code = login.findViewById(R.id.et_login_code);
        CountdownView countdown = login.findViewById(R.id.cv_login_countdown);
        View commit = login.findViewById(R.id.btn_login_commit);

        click(login.findViewById(R.id.tv_login_register));
        nextStarted(login, RegisterActivity.class);

        // a bad number is not sent
        phone.setText("1370011");
        // Seven digits fail the phone check: a message is shown and the countdown stays enabled,
        // so no code was requested.
        click(countdown);
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(countdown.isEnabled());

        phone.setText(tel);
        click(countdown);
        // The countdown disables itself once a code request starts; by then SERVER.codes holds
        // this phone's code.
        waitFor(() -> !countdown.isEnabled());
        String right = SERVER.codes.get(tel);

        // a wrong code: the server's refusal, still logged out, the form stays
        code.setText("000000".equals(right) ? "111111" : "000000");
        click(commit);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(LoginHelper.isLogin());
        // After the server's refusal the user stays logged out and the form stays open.
        assertFalse(login.isFinishing());

        code.setText(right);
        click(commit);
        // A good code finishes LoginActivity, and 我的, never reopened, already shows the phone; the
        // name is disabled so it no longer opens login.
        waitFor(login::isFinishing);
        assertEquals(tel, name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertEquals(View.VISIBLE, learn.getVisibility());
    }

    /** Exit asks first; 取消 keeps the login, 确认 clears it and resets 我的. */
    @Test
    public void exitLogsOutAndResetsMine() throws Exception {
        String tel = "13700110002";
        SERVER.purchases.put(tel, Set.of(1));
        login(tel);
        View mine = openMine(start(HomeActivity.class));
        TextView name = mine.findViewById(R.id.tv_name);
        View exit = mine.findViewById(R.id.tv_exit);
        View learn = mine.findViewById(R.id.sb_zaixianxuexi);
        assertEquals(View.VISIBLE, learn.getVisibility());
        // The first dialog is cancelled and the login survives; the second is confirmed.
        click(exit);
        Dialog dialog = dialog();
        dialog.findViewById(R.id.tv_dialog_menu_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(LoginHelper.isLogin());
        click(exit);
        dialog = dialog();
        dialog.findViewById(R.id.tv_que_ren).performClick();
        assertFalse(dialog.isShowing());
        // Confirming restores the logged-out 我的: the name reads 点击登录 and is enabled again, and the
        // exit row and 在线学习 are hidden.
        assertEquals("点击登录", name.getText().toString());
        assertTrue(name.isEnabled());
        assertEquals(View.GONE, exit.getVisibility());
        assertEquals(View.GONE, learn.getVisibility());
    }
}
