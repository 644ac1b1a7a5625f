package com.sydevan.app.ui.feature;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.fragment.ReleaseRecordFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The demand form for company 1 (its first service is 保洁), the success screen and the
 * paged 发布记录 tab.
 */
public class ReleaseDemandTest extends AppTest {

    @Test
    public void checksComeInOrderThenTheDemandIsPostedAndListedFirst() throws Exception {
        String tel = "13700000202";
        login(tel);
        for (int i = 1; i <= 11; i++) {
            post(ApiUrl.FABU_XUQIU, "token", LoginHelper.getToken(), "user_id", "" + LoginHelper.getUserId(),
                    "company_id", "1", "service_id", "1", "city", "地址" + i, "contacts", "王五", "tel", tel);
        }
        HomeActivity home = start(HomeActivity.class);
        // 发布记录 was seen with those eleven, then the user went back to 首页
        click(home.findViewById(R.id.tv_tab_record));
        RecyclerView rv = home.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rv).size() == 10);
        click(home.findViewById(R.id.tv_tab_home));
        Activity form = start(ReleaseDemandActivity.class, new Intent().putExtra("companyId", 1));
        // the loading dialog closes once the company's services are in
        waitFor(() -> !dialog().isShowing());
        View send = form.findViewById(R.id.bt_send);
        // each tap shows one message; the field after it is then filled
        Object[][] steps = {{"请填写服务地址", R.id.et_address, "朝阳区幸福路8号"}, {"请填写联系人", R.id.et_contact, "李四"},
                {"请填写手机号码", R.id.et_number, "12345"}, {"请填写正确的手机号码", R.id.et_number, "13700000202"},
                {"请选择服务类型", R.id.et_number, "13700000202"}};
        for (Object[] step : steps) {
            int shown = ShadowToast.shownToastCount();
            click(send);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(step[0], toast());
            ((EditText) form.findViewById((Integer) step[1])).setText((String) step[2]);
        }
        click(form.findViewById(R.id.ll_select));
        dialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("保洁", text(form.getWindow().getDecorView(), R.id.tv_select));
        click(send);
        waitFor(form::isFinishing);

        Activity success = next(form, ReleaseDemandSuccessActivity.class);
        assertTrue(text(success.getWindow().getDecorView(), R.id.two).contains("保洁"));
        success.onBackPressed();
        assertFalse(success.isFinishing());
        click(success.findViewById(R.id.bt_send));
        assertTrue(success.isFinishing());

        // 发布记录 is shown and refreshed: the new demand first, then paging to the end
        assertFalse(fragment(home, ReleaseRecordFragment.class).isHidden());
        waitFor(() -> rows(rv).size() == 10 && first(rv).getCity().equals("朝阳区幸福路8号"));
        assertEquals("保洁 洁净家政服务有限公司", first(rv).getService_name() + " " + first(rv).getCompany_name());
        failLoadMore(rv, 10);
        pagesToTheEnd(rv, 10, 12);
    }

    private static OrderListDTO.DataBeanX.DataBean first(RecyclerView rv) {
        return (OrderListDTO.DataBeanX.DataBean) rows(rv).get(0);
    }
}
