/*
 * Pages the company list and a company's comments to the end, refreshes the list by pulling down,
 * and compares the detail screens of a verified and an unverified company. With 14 companies,
 * paging sees 10 rows, then 14, then an empty page that ends paging.
 */
package com.sydevan.app.ui.feature;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.app.R;
import com.sydevan.app.testing.AppTest;

import org.junit.Test;

/**
 * The server's data: service 1 has 14 companies; company 1 is verified with 13
 * comments, company 3 is not.
 */
public class CompanyTest extends AppTest {

    @Test
    public void companiesPageToTheEndAndRefreshStartsAgain() {
        Activity list = start(CompanyListActivity.class, new Intent()
                .putExtra("serviceId", 1).putExtra("serviceName", "保洁"));
        assertEquals("保洁", list.getTitle());
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The failed load-more runs while only the first 10 rows are in, before paging continues.
        failLoadMore(rv, 10);
        // Counts 10 and 14 make pagesToTheEnd wait for 10 rows, scroll and wait for 14, then
        // scroll once more for the empty page.
        pagesToTheEnd(rv, 10, 14);
        // a downward drag from the top
        View refresh = (View) rv.getParent();
        // Scrolls back to the top, then a drag from y 10 to y 300 pulls the refresh layout down.
        rv.scrollBy(0, -100000);
        refresh.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(obtain(0, 10, ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(obtain(0, 20, ACTION_UP, 10, 300, 0));
        // Only the first page is back after the refresh.
        waitFor(() -> rows(rv).size() == 10);
        row(rv, 0).findViewById(R.id.ll_company).performClick();
        assertEquals(text(row(rv, 0), R.id.tv_name), next(list, CompanyDetailActivity.class).getTitle());
        // Paging works again from the start after a refresh.
        pagesToTheEnd(rv, 10, 14);
    }

    @Test
    public void verifiedAgainstUnverifiedDetailSendButtonAndComments() throws Exception {
        Activity detail = openDetail(1, "洁净家政服务有限公司");
        View d = detail.getWindow().getDecorView();
        assertEquals("010-65001001", text(d, R.id.tv_company_number));
        assertEquals("用户评价 (13)", text(d, R.id.tv_user_comment));
        // The detail shows 3 comment rows although its heading counts 13.
        assertEquals(3, rows(d.findViewById(R.id.recycler_view)).size());
        assertEquals(R.mipmap.ic_yingyezhizhao, badge(d));

        click(d.findViewById(R.id.tv_company_number));
        confirmCall("010-65001001");

        // While logged out the send button opens the login screen; once logged in it opens the
        // demand form with this company's id.
        click(d.findViewById(R.id.bt_send));
        nextStarted(detail, LoginActivity.class);
        login("13700000101");
        click(d.findViewById(R.id.bt_send));
        assertEquals(1, nextStarted(detail, ReleaseDemandActivity.class).getIntExtra("companyId", -1));

        click(d.findViewById(R.id.rl_more));
        RecyclerView comments = next(detail, CommentListActivity.class).findViewById(R.id.recycler_view);
        // Comments page as 10, then 13, then an empty page.
        failLoadMore(comments, 10);
        pagesToTheEnd(comments, 10, 13);

        Activity other = openDetail(3, "小蜜蜂保洁服务部");
        View o = other.getWindow().getDecorView();
        // The unverified company shows no number, hides its comments and uses the other badge
        // image.
        assertEquals("", text(o, R.id.tv_company_number));
        assertEquals(View.GONE, o.findViewById(R.id.rl_more).getVisibility());
        assertEquals(View.GONE, o.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(R.mipmap.ic_yingyezhizhao_w, badge(o));
        click(o.findViewById(R.id.bt_send));
        assertEquals("企业还未认证", toast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    private static Activity openDetail(int id, String name) {
        Activity detail = start(CompanyDetailActivity.class, new Intent()
                .putExtra("companyId", id).putExtra("companyName", name));
        // The title text changing to the company's name marks the detail as loaded.
        waitFor(() -> name.equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        return detail;
    }

    private static int badge(View detail) {
        // The drawable's source resource id tells which badge image is shown.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_yingyezhizhao)).getDrawable()).getCreatedFromResId();
    }
}
