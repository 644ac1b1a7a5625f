package com.sydevan.app.ui.fragment;

import static com.sydevan.app.ui.feature.LoginTest.click;
import static com.sydevan.app.ui.feature.LoginTest.logIn;
import static com.sydevan.app.ui.feature.LoginTest.openMine;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.activity.AboutActivity;
import com.sydevan.app.ui.activity.WebActivity;
import com.sydevan.app.ui.dialog.UpdateDialog;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.base.BaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

/**
 * Jobs 12 and 15: logging out of 我的, and its settings rows.
 */
public class MineFragmentTest extends AppTest {

    private HomeActivity home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a row and starts the screen it asked for. */
    private <T extends android.app.Activity> T open(View row, Class<T> type) {
        click(row);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void logOutResetsMine() {
        String tel = "13700110002";
        SERVER.purchases.put(tel, Set.of(1));
        logIn(tel);
        View mine = openMine(home);
        View exit = mine.findViewById(R.id.tv_exit);
        View learn = mine.findViewById(R.id.sb_zaixianxuexi);
        assertEquals(tel, text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, learn.getVisibility());

        click(exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_menu_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(LoginHelper.isLogin());

        click(exit);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_que_ren).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(LoginHelper.isLogin());
        assertEquals("点击登录", text(mine, R.id.tv_name));
        assertTrue(mine.findViewById(R.id.tv_name).isEnabled());
        assertEquals(View.GONE, exit.getVisibility());
        assertEquals(View.GONE, learn.getVisibility());
    }

    @Test
    public void cacheRowShowsSizeAndClears() throws Exception {
        File file = new File(home.getCacheDir(), "cached.img");
        Files.write(file.toPath(), new byte[10 * 1024]);
        View mine = openMine(home);
        View row = mine.findViewById(R.id.sb_setting_cache);
        assertEquals("10KB", text(row, R.id.tv_setting_bar_right));
        click(row);
        assertEquals("0K", text(row, R.id.tv_setting_bar_right));
        assertFalse(file.exists());
    }

    @Test
    public void updateDialog() {
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        click(openMine(home).findViewById(R.id.sb_setting_update));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertEquals("v 2.0", text(root, R.id.tv_update_name));
        assertEquals("10 M", text(root, R.id.tv_update_size));
        assertTrue(text(root, R.id.tv_update_content).startsWith("到底更新了啥\n"));

        // MineFragment's URL has no host: a message, nothing queued, the dialog stays.
        root.findViewById(R.id.tv_update_update).performClick();
        assertEquals("下载地址无效", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(downloads).getRequestCount());
        assertTrue(dialog.isShowing());
        root.findViewById(R.id.tv_update_close).performClick();
        assertFalse(dialog.isShowing());

        // A scheme that DownloadManager refuses.
        ShadowToast.reset();
        new UpdateDialog.Builder(home).setDownloadUrl("ftp://127.0.0.1/app.apk").show()
                .findViewById(R.id.tv_update_update).performClick();
        assertEquals("下载地址无效", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // Forced: no close control, back does not cancel, the download leaves the dialog up.
        String url = SERVER.getBaseUrl() + "/app.apk";
        BaseDialog forced = new UpdateDialog.Builder(home).setForceUpdate(true).setDownloadUrl(url).show();
        assertEquals(View.GONE, forced.findViewById(R.id.tv_update_close).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.tv_update_update).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(url), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        assertTrue(forced.isShowing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        View mine = openMine(home);
        WebActivity web = open(mine.findViewById(R.id.sb_setting_agreement), WebActivity.class);
        assertEquals("https://docs.example/agreement",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        web = open(mine.findViewById(R.id.sb_xieyishengming), WebActivity.class);
        assertEquals(ApiUrl.USER_XIEYI, shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        AboutActivity about = open(mine.findViewById(R.id.sb_setting_about), AboutActivity.class);
        assertEquals("服务市场", text(about.getWindow().getDecorView(), R.id.tv_about_name));
        assertEquals("版本 1.7", text(about.getWindow().getDecorView(), R.id.tv_about_version));

        click(mine.findViewById(R.id.sb_kefu));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("拨打:400-800-1234", text(root, R.id.tv_message_message));
        root.findViewById(R.id.tv_message_confirm).performClick();
        Intent dial = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-800-1234"), dial.getData());
    }
}
