/*
 * Exercises the settings rows of the 我的 tab in Robolectric: the cache size and its clearing, the
 * two web pages, the about screen, the support-call dialog and the update dialog. The update
 * dialog's download button is tried with a URL without a host, a scheme DownloadManager refuses
 * and a forced update. Each case is observed through the toast and the requests queued on the
 * shadow DownloadManager.
 */
package com.sydevan.app.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.activity.AboutActivity;
import com.sydevan.app.ui.activity.WebActivity;
import com.sydevan.app.ui.dialog.UpdateDialog;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.base.BaseDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The settings rows of 我的 (logging out: LoginTest).
 */
public class MineFragmentTest extends AppTest {

    @Test
    public void settingsRows() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        File file = new File(home.getCacheDir(), "cached.img");
        // 10 * 1024 bytes are written to the cache dir before 我的 opens, so its size row reads
        // 10KB.
        Files.write(file.toPath(), new byte[10 * 1024]);
        View mine = openMine(home);
        View cache = mine.findViewById(R.id.sb_setting_cache);
        assertEquals("10KB", text(cache, R.id.tv_setting_bar_right));
        click(cache);
        // After clearing, the row reads 0K, not 0KB, and the file is gone.
        assertEquals("0K", text(cache, R.id.tv_setting_bar_right));
        assertFalse(file.exists());

        click(mine.findViewById(R.id.sb_setting_agreement));
        assertEquals("https://docs.example/agreement", loaded(next(home, WebActivity.class)));
        click(mine.findViewById(R.id.sb_xieyishengming));
        assertEquals(ApiUrl.USER_XIEYI, loaded(next(home, WebActivity.class)));
        click(mine.findViewById(R.id.sb_setting_about));
        View about = next(home, AboutActivity.class).getWindow().getDecorView();
        assertEquals("服务市场", text(about, R.id.tv_about_name));
        // The about screen shows the app name and version 1.7.
        assertEquals("版本 1.7", text(about, R.id.tv_about_version));

        click(mine.findViewById(R.id.sb_kefu));
        assertEquals("拨打:400-800-1234", text(dialog().getWindow().getDecorView(), R.id.tv_message_message));
        confirmCall("400-800-1234");

        DownloadManager downloads = home.getSystemService(DownloadManager.class);
        click(mine.findViewById(R.id.sb_setting_update));
        Dialog update = dialog();
        View root = update.getWindow().getDecorView();
        assertEquals("v 2.0", text(root, R.id.tv_update_name));
        assertEquals("10 M", text(root, R.id.tv_update_size));
        assertTrue(text(root, R.id.tv_update_content).startsWith("到底更新了啥\n"));

        // MineFragment's URL has no host: a message, nothing queued, the dialog stays
        root.findViewById(R.id.tv_update_update).performClick();
        assertEquals("下载地址无效", toast());
        assertTrue(update.isShowing());
        root.findViewById(R.id.tv_update_close).performClick();
        assertFalse(update.isShowing());

        // a scheme that DownloadManager refuses
        ShadowToast.reset();
        new UpdateDialog.Builder(home).setDownloadUrl("ftp://127.0.0.1/app.apk").show()
                .findViewById(R.id.tv_update_update).performClick();
        assertEquals("下载地址无效", toast());
        // Neither refused URL was queued with DownloadManager.
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // forced: no close control, back does not cancel, the download leaves the dialog up
        String url = SERVER.getBaseUrl() + "/app.apk";
        BaseDialog forced = new UpdateDialog.Builder(home).setForceUpdate(true).setDownloadUrl(url).show();
        assertEquals(View.GONE, forced.findViewById(R.id.tv_update_close).getVisibility());
        forced.onBackPressed();
        // Back does not dismiss a forced update dialog.
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.tv_update_update).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Exactly one request is queued, for the given URL, and the forced dialog is still open
        // after it.
        assertEquals(Uri.parse(url), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        assertTrue(forced.isShowing());
    }

    /**
     * Returns the URL that the WebActivity's WebView loaded last.
     */
    private static String loaded(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl();
    }
}
