package com.sydevan.app.testing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.fragment.MineFragment;
import com.sydevan.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the app's tests: the API server stand-in (ApiUrl reads api.url), a clean store and a
 * fresh default EventBus for every test, and shared steps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final ApiServer SERVER;

    static {
        try {
            SERVER = ApiServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("api.url", SERVER.getBaseUrl());
    }

    @Before
    public void clearStore() {
        SPUtils.getInstance().clear(true);
    }

    /** The next test's application installs its own default bus. */
    @After
    public void dropEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds: answers from the server arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            LockSupport.parkNanos(10_000_000);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run: the bound views drop a click until it has. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent that from started last, checked to be for the expected screen (next: started). */
    public static Intent nextStarted(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, nextStarted(from, type));
    }

    public static Fragment fragment(HomeActivity home, Class<?> kind) {
        return home.getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get();
    }

    /** Shows tab 我的 of the home screen and gives its views. */
    public static View openMine(HomeActivity home) {
        click(home.findViewById(R.id.tv_tab_mine));
        return fragment(home, MineFragment.class).requireView();
    }

    /** Confirms the call dialog and checks that the dialer gets the number. */
    public static void confirmCall(String number) {
        dialog().findViewById(R.id.tv_message_confirm).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:" + number, dial.getAction() + " " + dial.getData());
    }

    /** Logs tel in through the server's send_code and login, keeping the answer as the app does. */
    public static void login(String tel) throws IOException {
        post(ApiUrl.SEND_CODE, "tel", tel);
        LoginHelper.setLoginData(new Gson().fromJson(post(ApiUrl.LOGIN, "tel", tel, "code", SERVER.codes.get(tel)), LoginDTO.class));
    }

    public static String post(String url, String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute().body().string();
    }

    /** The list's rows, none while the skeleton stands in. */
    public static List<?> rows(RecyclerView rv) {
        return rv.getAdapter() instanceof BaseQuickAdapter<?, ?> a ? a.getData() : List.of();
    }

    public static void scrollDown(RecyclerView rv) {
        idle();
        rv.scrollBy(0, 100000);
    }

    /**
     * Waits for each page's row count, scrolling to the end for the next, then checks that the
     * empty page after them ended paging (reaching the end again starts no load-more).
     */
    public static void pagesToTheEnd(RecyclerView rv, int... counts) {
        View refresh = (View) rv.getParent();
        for (int i = 0; i <= counts.length; i++) {
            if (i > 0) {
                scrollDown(rv);
            }
            int n = counts[Math.min(i, counts.length - 1)];
            waitFor(() -> rows(rv).size() == n && !ReflectionHelpers.<Boolean>getField(refresh, "loading"));
        }
        rv.scrollBy(0, -300);
        scrollDown(rv);
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "loading"));
    }

    /** Once rows are in, a load-more with no network fails; the network then comes back. */
    public static void failLoadMore(RecyclerView rv, int rowsIn) {
        waitFor(() -> rows(rv).size() == rowsIn);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo info = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        scrollDown(rv);
        assertEquals("未检测到可用网络,请检查网络", toast());
        shadowOf(network).setActiveNetworkInfo(info);
        rv.scrollBy(0, -300);
    }

    /** Opens the screen and leaves it while the server answers nothing, then delivers the answers: none may fail there. */
    public static void leaveBeforeTheAnswers(Supplier<ActivityController<?>> screen) {
        synchronized (SERVER) {
            screen.get().pause().stop().destroy();
        }
        Dispatcher requests = ReflectionHelpers.<OkHttpClient>getStaticField(com.lzy.okgo.request.base.Request.class, "CLIENT").dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0);
        assertNotEquals("  程序发生未知错误, 请退出重进", toast());
    }
}
