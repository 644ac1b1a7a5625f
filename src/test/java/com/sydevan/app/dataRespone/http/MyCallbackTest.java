/*
 * Drives real requests through MyCallback and MyStringCallback and checks each outcome. An answer
 * to a stale token logs the user out and posts one login event; an HTML page in place of JSON, a
 * refused connection and a missing network each reach onError with their own toast.
 * MyStringCallback lets a plain HTML page through but refuses one containing "<div id=". The last
 * test leaves screens before their answers arrive and checks that no answer shows the
 * unknown-error toast.
 */
package com.sydevan.app.dataRespone.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.R;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.feature.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * How MyCallback routes real answers of the server stand-in, and the guards in front of it.
 */
public class MyCallbackTest extends AppTest {

    /** Records whether the screen's callback got an error (a success never sets it). */
    abstract static class Probe<T> extends MyCallback<T> {
        /**
         * Set only after MyCallback's own error handling has run, so waitFor on this flag sees the
         * toast and any logout already done.
         */
        boolean failed;

        /**
         * Probe is abstract, so each use below is an anonymous subclass with empty braces.
         */
        @Override
        public void onSuccess(T response) {
        }

        @Override
        public void onError(Response<T> response) {
            super.onError(response);
            failed = true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds isLogin() of each LoginStatusChangedEvent, in the order received.
     */
    private final List<Boolean> loginEvents = new ArrayList<>();

    /**
     * Nothing unregisters this subscriber; AppTest drops the default bus after every test.
     */
    @Subscribe
    public void onLoginChanged(LoginStatusChangedEvent event) {
        loginEvents.add(event.isLogin());
    }

    @Test
    public void statusTwoLogsOut() throws Exception {
        login("13800005001");
        // Registering after login() keeps anything posted while logging in out of loginEvents, so
        // exactly one false is expected.
        EventBus.getDefault().register(this);
        HttpParams params = new HttpParams();
        params.put("token", "stale");
        Probe<OrderListDTO> stale = new Probe<OrderListDTO>() {};
        Api.post(app, ApiUrl.ORDER_LIST, params, stale);
        waitFor(() -> stale.failed);
        assertEquals("登录已失效,请重新登录", toast());
        assertFalse(LoginHelper.isLogin());
        assertEquals(List.of(false), loginEvents);
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // an HTML page where JSON was expected
        Probe<ObjectDTO> page = new Probe<ObjectDTO>() {};
        Api.get(app, ApiUrl.USER_XIEYI, page);
        waitFor(() -> page.failed);
        assertEquals("Gson 解析异常", toast());

        // nobody listening
        int port;
        // Binding to port 0 takes a free port, and closing the socket leaves nothing listening
        // there, so the request below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Probe<ObjectDTO> refused = new Probe<ObjectDTO>() {};
        Api.getHeader(app, "http://127.0.0.1:" + port + "/v1/login", refused);
        waitFor(() -> refused.failed);
        assertEquals("网络连接失败,请检查网络", toast());

        // no network: nothing is sent, onError(null) at once
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HttpParams params = new HttpParams();
        params.put("tel", "13800005002");
        Probe<ObjectDTO> offline = new Probe<ObjectDTO>() {};
        Api.post(app, ApiUrl.SEND_CODE, params, offline);
        // No waitFor here: with no network, onError has already run by the time post returns.
        assertTrue(offline.failed);
        assertEquals("未检测到可用网络,请检查网络", toast());
        // No code was stored for this phone, which shows that the request never reached the
        // server.
        assertNull(SERVER.codes.get("13800005002"));
    }

    @Test
    public void stringCallbackRefusesHtmlPages() {
        List<String> got = new ArrayList<>();
        MyStringCallback callback = new MyStringCallback() {
            @Override
            public void onSuccess(String response) {
                got.add(response);
            }
        };
        // the agreement page has no "<div id=", so it goes through
        OkGo.<String>get(ApiUrl.USER_XIEYI).execute(callback);
        waitFor(() -> !got.isEmpty());
        assertTrue(got.get(0).contains("</html>"));

        // Fed straight to the callback; it contains "<div id=", so onSuccess refuses it, got stays
        // at one entry and a toast is shown instead.
        callback.onSuccess(new Response<>("<html><div id=\"app\"></div></html>", null, "OK"));
        assertEquals(1, got.size());
        assertEquals("后台接口返回了html标签", toast());
    }

    /** The lists and the detail, and the home tabs 首页 and 发布记录, left before their answers come. */
    @Test
    public void answersAfterTheScreenIsGoneTouchNoView() throws Exception {
        // Seeds this phone's purchases on the server with id 1, matching the ids in the extras
        // below.
        SERVER.purchases.put("13800005003", Set.of(1));
        login("13800005003");
        // One intent carrying every id is used to open each of the five screens.
        Intent extras = new Intent().putExtra("serviceId", 1).putExtra("companyId", 1).putExtra("categoryId", 1);
        for (Class<? extends Activity> screen : List.of(CompanyListActivity.class, CompanyDetailActivity.class,
                CommentListActivity.class, CourseCategoryActivity.class, CourseListActivity.class)) {
            leaveBeforeTheAnswers(() -> Robolectric.buildActivity(screen, extras).setup());
        }
        leaveBeforeTheAnswers(() -> {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            // Switching to the record tab makes that tab send its requests too before the screen
            // is left.
            home.get().findViewById(R.id.tv_tab_record).performClick();
            return home;
        });
    }
}
