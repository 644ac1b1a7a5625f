package com.sydevan.app.ui.feature;

import static com.sydevan.app.ui.feature.CompanyTest.click;
import static com.sydevan.app.ui.feature.CompanyTest.pull;
import static com.sydevan.app.ui.feature.CompanyTest.rows;
import static com.sydevan.app.ui.feature.CompanyTest.scrollDown;
import static com.sydevan.app.ui.feature.CompanyTest.loading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.fragment.ReleaseRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Jobs 8-10: the demand form, its success screen and the 发布记录 tab (company 1 offers 保洁 first).
 */
public class ReleaseDemandTest extends AppTest {

    @Test
    public void checksComeInOrderOneMessageATap() throws Exception {
        login("13700000201");
        Activity form = openForm();
        String[][] steps = {{"请填写服务地址", null}, {"请填写联系人", "北京市朝阳区"}, {"请填写手机号码", "张三"},
                {"请填写正确的手机号码", "12345"}, {"请选择服务类型", "13700000201"}};
        int[] fields = {0, R.id.et_address, R.id.et_contact, R.id.et_number, R.id.et_number};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                ((EditText) form.findViewById(fields[i])).setText(steps[i][1]);
            }
            int shown = ShadowToast.shownToastCount();
            click(form, R.id.bt_send);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void goodFormIsPostedAndListedFirstInTheRecordTab() throws Exception {
        login("13700000202");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity form = openForm();
        ((EditText) form.findViewById(R.id.et_address)).setText("朝阳区幸福路8号");
        ((EditText) form.findViewById(R.id.et_contact)).setText("李四");
        ((EditText) form.findViewById(R.id.et_number)).setText("13700000202");
        click(form, R.id.ll_select);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("保洁", ((TextView) form.findViewById(R.id.tv_select)).getText().toString());
        click(form, R.id.bt_send);
        waitFor(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Activity success = Robolectric.buildActivity(ReleaseDemandSuccessActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) success.findViewById(R.id.two)).getText().toString().contains("保洁"));
        success.onBackPressed();
        assertFalse(success.isFinishing());
        click(success, R.id.bt_send);
        assertTrue(success.isFinishing());

        Fragment records = records(home);
        assertFalse(records.isHidden());
        RecyclerView rv = records.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows(rv).size() == 1);
        OrderListDTO.DataBeanX.DataBean first = (OrderListDTO.DataBeanX.DataBean) rows(rv).get(0);
        assertEquals("保洁", first.getService_name());
        assertEquals("朝阳区幸福路8号", first.getCity());
        assertEquals("洁净家政服务有限公司", first.getCompany_name());
    }

    @Test
    public void recordTabPagesOnAndABadTokenLogsOut() throws Exception {
        String tel = "13700000203";
        LoginDTO login = login(tel);
        for (int i = 1; i <= 11; i++) {
            post(ApiUrl.FABU_XUQIU, "token", login.getData().getToken(), "user_id", "" + login.getData().getUser_id(),
                    "company_id", "1", "service_id", "1", "city", "地址" + i, "contacts", "王五", "tel", tel);
        }
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tv_tab_record);
        Fragment records = records(home);
        RecyclerView rv = records.getView().findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = records.getView().findViewById(R.id.refreshLayout);
        waitFor(() -> rows(rv).size() == 10);
        assertEquals("地址11", ((OrderListDTO.DataBeanX.DataBean) rows(rv).get(0)).getCity());
        scrollDown(rv);
        waitFor(() -> rows(rv).size() == 11);
        scrollDown(rv);
        waitFor(() -> !loading(refresh));
        rv.scrollBy(0, -300);
        scrollDown(rv);
        assertFalse(loading(refresh));

        // the same login with a token the server never gave
        String json = new Gson().toJson(login).replace(login.getData().getToken(), "expired");
        LoginHelper.setLoginData(new Gson().fromJson(json, LoginDTO.class));
        pull(rv, refresh);
        waitFor(() -> !LoginHelper.isLogin());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    private static Activity openForm() {
        Activity form = Robolectric.buildActivity(ReleaseDemandActivity.class,
                new Intent().putExtra("companyId", 1)).setup().get();
        // the loading dialog closes once the company's services are in
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }

    private static Fragment records(Activity home) {
        for (Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ReleaseRecordFragment) {
                return f;
            }
        }
        throw new AssertionError("no 发布记录 tab");
    }

    /** Logs tel in through the server's send_code and login, and keeps the answer as the app does. */
    static LoginDTO login(String tel) throws IOException {
        post(ApiUrl.SEND_CODE, "tel", tel);
        LoginDTO login = new Gson().fromJson(post(ApiUrl.LOGIN, "tel", tel, "code", SERVER.codes.get(tel)), LoginDTO.class);
        LoginHelper.setLoginData(login);
        return login;
    }

    private static String post(String url, String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }
}
