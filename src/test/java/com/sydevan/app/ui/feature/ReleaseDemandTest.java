package com.sydevan.app.ui.feature;

import static com.sydevan.app.ui.feature.CompanyTest.click;
import static com.sydevan.app.ui.feature.CompanyTest.pagesToTheEnd;
import static com.sydevan.app.ui.feature.CompanyTest.pull;
import static com.sydevan.app.ui.feature.CompanyTest.rows;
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
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.adapter.ReleaseRecordAdapter;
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
 * Jobs 8-10: the demand form for company 1 (its first service is 保洁), the success screen and the
 * 发布记录 tab.
 */
public class ReleaseDemandTest extends AppTest {

    @Test
    public void checksComeInOrderOneMessageATap() throws Exception {
        login("13700000201");
        Activity form = openForm();
        // each tap shows one message; the field after it is then filled
        Object[][] steps = {{"请填写服务地址", R.id.et_address, "北京市朝阳区"}, {"请填写联系人", R.id.et_contact, "张三"},
                {"请填写手机号码", R.id.et_number, "12345"}, {"请填写正确的手机号码", R.id.et_number, "13700000201"},
                {"请选择服务类型", R.id.et_number, "13700000201"}};
        for (Object[] step : steps) {
            int shown = ShadowToast.shownToastCount();
            click(form, R.id.bt_send);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById((Integer) step[1])).setText((String) step[2]);
        }
    }

    @Test
    public void goodFormIsPostedAndListedInTheRecordTab() throws Exception {
        login("13700000202");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 发布记录 was seen empty before, then the user went back to 首页
        click(home, R.id.tv_tab_record);
        RecyclerView rv = records(home).getView().findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter() instanceof ReleaseRecordAdapter);
        click(home, R.id.tv_tab_home);
        Activity form = openForm();
        ((EditText) form.findViewById(R.id.et_address)).setText("朝阳区幸福路8号");
        ((EditText) form.findViewById(R.id.et_contact)).setText("李四");
        ((EditText) form.findViewById(R.id.et_number)).setText("13700000202");
        click(form, R.id.ll_select);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("保洁", ((TextView) form.findViewById(R.id.tv_select)).getText().toString());
        click(form, R.id.bt_send);
        waitFor(form::isFinishing);

        Activity success = Robolectric.buildActivity(ReleaseDemandSuccessActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) success.findViewById(R.id.two)).getText().toString().contains("保洁"));
        success.onBackPressed();
        assertFalse(success.isFinishing());
        click(success, R.id.bt_send);
        assertTrue(success.isFinishing());

        assertFalse(records(home).isHidden());
        waitFor(() -> rows(rv).size() == 1);
        OrderListDTO.DataBeanX.DataBean first = (OrderListDTO.DataBeanX.DataBean) rows(rv).get(0);
        assertEquals("保洁 洁净家政服务有限公司 朝阳区幸福路8号",
                first.getService_name() + " " + first.getCompany_name() + " " + first.getCity());
    }

    @Test
    public void recordTabPagesOnAndABadTokenLogsOut() throws Exception {
        String tel = "13700000203";
        LoginDTO login = login(tel);
        for (int i = 1; i <= 11; i++) {
            post(ApiUrl.FABU_XUQIU, "token", login.getData().getToken(), "user_id", "" + login.getData().getUser_id(),
                    "company_id", "1", "service_id", "1", "city", "地址" + i, "contacts", "王五", "tel", tel);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tv_tab_record);
        RecyclerView rv = records(home).getView().findViewById(R.id.recycler_view);
        pagesToTheEnd(rv, 10, 11);
        assertEquals("地址11", ((OrderListDTO.DataBeanX.DataBean) rows(rv).get(0)).getCity());

        // the same login with a token the server never gave
        String json = new Gson().toJson(login).replace(login.getData().getToken(), "expired");
        LoginHelper.setLoginData(new Gson().fromJson(json, LoginDTO.class));
        pull(rv);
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

    private static Fragment records(HomeActivity home) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReleaseRecordFragment).findFirst().get();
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
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }
}
