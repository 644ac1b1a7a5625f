package com.sydevan.app.ui.feature;

import static com.sydevan.app.ui.feature.CompanyTest.rows;
import static com.sydevan.app.ui.feature.CompanyTest.scrollDown;
import static com.sydevan.app.ui.feature.LoginTest.click;
import static com.sydevan.app.ui.feature.LoginTest.openMine;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CourseListDTO;
import com.sydevan.app.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Set;

/**
 * Jobs 16 and 17: 我的 → 在线学习, a category not bought, and a bought one's courses with the player
 * (category 1 has 12 courses; the server grants no purchase, so the tests record one).
 */
public class CourseTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void notBoughtAsksToBuyByPhoneAndBoughtOpensItsCourses() throws Exception {
        String tel = "13700160001";
        SERVER.purchases.put(tel, Set.of(1));
        ReleaseDemandTest.login(tel);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        click(openMine(home).findViewById(R.id.sb_zaixianxuexi));
        CourseCategoryActivity categories = Robolectric.buildActivity(CourseCategoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = categories.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rv).size() == 3);
        assertEquals("已购买", text(row(rv, 0), R.id.tv_state));
        assertEquals("未购买", text(row(rv, 1), R.id.tv_state));

        click(row(rv, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString().contains("400-800-1234"));
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-800-1234"), dial.getData());
        assertNull(shadowOf(categories).getNextStartedActivity());

        click(row(rv, 0));
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(CourseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("categoryId", -1));
    }

    @Test
    public void headerAndMarkFollowTheTappedCourseAndThePlayerGoesFullscreen() throws Exception {
        String tel = "13700160002";
        SERVER.purchases.put(tel, Set.of(1));
        ReleaseDemandTest.login(tel);
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class,
                new Intent().putExtra("categoryId", 1)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rv).size() == 10);
        assertEquals("新生儿洗澡护理", text(list.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("视频时长:8分钟", text(list.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("时长8分钟", text(row(rv, 0), R.id.tv_time));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_playing).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.tv_playing).getVisibility());

        click(row(rv, 1));
        assertEquals("脐带护理要点", text(list.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.tv_playing).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_playing).getVisibility());

        scrollDown(rv);
        waitFor(() -> rows(rv).size() == 12);

        // The player's media: a minute of video that is ready at once.
        String url = ((CourseListDTO.DataBeanX.DataBean) rows(rv).get(1)).getVideo_url();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        StandardGSYVideoPlayer player = list.findViewById(R.id.detail_player);
        Button play = button(player, "播放");
        click(play);
        VideoView video = (VideoView) player.getChildAt(0);
        waitFor(video::isPlaying);
        assertEquals("暂停", play.getText().toString());

        click(player.getFullscreenButton());
        ViewGroup content = list.findViewById(android.R.id.content);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, list.getRequestedOrientation());
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof StandardGSYVideoPlayer);
        list.onBackPressed();
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof StandardGSYVideoPlayer);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, list.getRequestedOrientation());
        assertFalse(list.isFinishing());
        assertTrue(video.isPlaying());

        click(list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }

    /** The player's button that reads the given text. */
    private static Button button(ViewGroup parent, String label) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
