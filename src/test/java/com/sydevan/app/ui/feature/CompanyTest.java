package com.sydevan.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

/**
 * Jobs 5-7 against the server's data: service 1 has 14 companies; company 1 is verified with 13
 * comments, company 3 is not.
 */
public class CompanyTest extends AppTest {

    @Test
    public void companiesPageToTheEndAndRefreshStartsAgain() {
        Activity list = Robolectric.buildActivity(CompanyListActivity.class, new Intent()
                .putExtra("serviceId", 1).putExtra("serviceName", "保洁")).setup().get();
        assertEquals("保洁", list.getTitle());
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        pagesToTheEnd(rv, 10, 14);
        pull(rv);
        pagesToTheEnd(rv, 10, 14);

        rv.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.ll_company).performClick();
        Activity detail = Robolectric.buildActivity(CompanyDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(((TextView) row.findViewById(R.id.tv_name)).getText(), detail.getTitle());
    }

    @Test
    public void verifiedAgainstUnverifiedDetailSendButtonAndComments() throws Exception {
        Activity detail = openDetail(1, "洁净家政服务有限公司");
        assertEquals("010-65001001", text(detail, R.id.tv_company_number));
        assertEquals("用户评价 (13)", text(detail, R.id.tv_user_comment));
        assertEquals(3, rows(detail.findViewById(R.id.recycler_view)).size());
        assertEquals(R.mipmap.ic_yingyezhizhao, badge(detail));

        click(detail, R.id.tv_company_number);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:010-65001001", dial.getAction() + " " + dial.getData());

        click(detail, R.id.bt_send);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        ReleaseDemandTest.login("13700000101");
        click(detail, R.id.bt_send);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReleaseDemandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("companyId", -1));

        click(detail, R.id.rl_more);
        Activity comments = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        pagesToTheEnd(comments.findViewById(R.id.recycler_view), 10, 13);

        Activity other = openDetail(3, "小蜜蜂保洁服务部");
        assertEquals("", text(other, R.id.tv_company_number));
        assertEquals(View.GONE, other.findViewById(R.id.rl_more).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(R.mipmap.ic_yingyezhizhao_w, badge(other));
        click(other, R.id.bt_send);
        assertEquals("企业还未认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    private static Activity openDetail(int id, String name) {
        Activity detail = Robolectric.buildActivity(CompanyDetailActivity.class, new Intent()
                .putExtra("companyId", id).putExtra("companyName", name)).setup().get();
        waitFor(() -> text(detail, R.id.tv_title).equals(name));
        return detail;
    }

    private static int badge(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_yingyezhizhao)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the debounced buttons come back. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows, none while the skeleton stands in. */
    static List<?> rows(RecyclerView rv) {
        return rv.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()
                : Collections.emptyList();
    }

    /**
     * Waits for each page's row count, scrolling to the end for the next, then checks that the
     * empty page after them ended paging (reaching the end again starts no load-more).
     */
    static void pagesToTheEnd(RecyclerView rv, int... counts) {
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

    /** Scrolls the laid-out list to its end. */
    static void scrollDown(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollBy(0, 100000);
    }

    /** A downward drag from the top of the list. */
    static void pull(RecyclerView rv) {
        View refresh = (View) rv.getParent();
        rv.scrollBy(0, -100000);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300, 0));
    }
}
