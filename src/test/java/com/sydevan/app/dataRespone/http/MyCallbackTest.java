package com.sydevan.app.dataRespone.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * How MyCallback routes real answers of the server stand-in, and the guards in front of it.
 */
public class MyCallbackTest extends AppTest {

    /** Records what reached the screen's callback. */
    abstract static class Probe<T> extends MyCallback<T> {
        T body;
        boolean failed;

        @Override
        public void onSuccess(T response) {
            body = response;
        }

        @Override
        public void onError(Response<T> response) {
            super.onError(response);
            failed = true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Boolean> loginEvents = new ArrayList<>();

    @Subscribe
    public void onLoginChanged(LoginStatusChangedEvent event) {
        loginEvents.add(event.isLogin());
    }

    private static HttpParams params(Object... keyValues) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        return params;
    }

    private <T> Probe<T> post(String url, HttpParams params, Probe<T> probe) {
        Api.post(app, url, params, probe);
        waitFor(() -> probe.body != null || probe.failed);
        return probe;
    }

    @Test
    public void statusZeroSucceedsAndStatusTwoLogsOut() {
        String tel = "13800005001";
        assertNotNull(post(ApiUrl.SEND_CODE, params("tel", tel), new Probe<ObjectDTO>() {}).body);
        LoginDTO login = post(ApiUrl.LOGIN, params("tel", tel, "code", SERVER.codes.get(tel)),
                new Probe<LoginDTO>() {}).body;
        LoginHelper.setLoginData(login);
        assertTrue(LoginHelper.isLogin());
        assertEquals(login.getData().getToken(), LoginHelper.getToken());
        assertEquals(login.getData().getUser_id(), LoginHelper.getUserId());

        EventBus.getDefault().register(this);
        Probe<OrderListDTO> orders = post(ApiUrl.ORDER_LIST,
                params("user_id", LoginHelper.getUserId(), "token", "stale"), new Probe<OrderListDTO>() {});
        assertTrue(orders.failed);
        assertNull(orders.body);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginHelper.isLogin());
        assertEquals("", LoginHelper.getToken());
        assertEquals(List.of(false), loginEvents);
    }

    @Test
    public void failuresReachOnError() throws Exception {
        // status 1: the server's message, still logged in
        Probe<CompanyDetailDTO> company = new Probe<CompanyDetailDTO>() {};
        Api.postHeader(app, ApiUrl.COMPANY_DETAIL, params("company_id", 987654), company);
        waitFor(() -> company.failed);
        assertNull(company.body);
        assertEquals("企业不存在", ShadowToast.getTextOfLatestToast());

        // an HTML page where JSON was expected
        Probe<ObjectDTO> page = new Probe<ObjectDTO>() {};
        Api.get(app, ApiUrl.USER_XIEYI, page);
        waitFor(() -> page.failed);
        assertEquals("Gson 解析异常", ShadowToast.getTextOfLatestToast());

        // nobody listening
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Probe<ObjectDTO> refused = new Probe<ObjectDTO>() {};
        Api.getHeader(app, "http://127.0.0.1:" + port + "/v1/login", refused);
        waitFor(() -> refused.failed);
        assertEquals("网络连接失败,请检查网络", ShadowToast.getTextOfLatestToast());

        // no network: nothing is sent, onError(null) at once
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        Probe<ObjectDTO> offline = new Probe<ObjectDTO>() {};
        Api.post(app, ApiUrl.SEND_CODE, params("tel", "13800005002"), offline);
        assertTrue(offline.failed);
        assertEquals("未检测到可用网络,请检查网络", ShadowToast.getTextOfLatestToast());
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
        // The agreement page has no "<div id=", so it goes through.
        OkGo.<String>get(ApiUrl.USER_XIEYI).execute(callback);
        waitFor(() -> !got.isEmpty());
        assertTrue(got.get(0).contains("</html>"));

        callback.onSuccess(new Response<>("<html><div id=\"app\"></div></html>", null, "OK"));
        assertEquals(1, got.size());
        assertEquals("后台接口返回了html标签", ShadowToast.getTextOfLatestToast());
    }
}
