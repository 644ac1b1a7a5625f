/*
 * Drives the online-learning screens in Robolectric against SERVER, whose purchase table is seeded
 * for the test's phone before login so that category 1 is the bought one. The first test goes from
 * the 我的 tab to the category list, where a not-bought row only offers a phone call and the bought
 * row starts CourseListActivity with its id. The second opens that list directly and checks the
 * header, the playing mark, paging to all 12 courses, and playback through fullscreen and back.
 */
package com.sydevan.app.ui.feature;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CourseListDTO;
import com.sydevan.app.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Set;

/**
 * 我的 → 在线学习, a category not bought, and a bought one's courses with the player
 * (category 1 has 12 courses; the server grants no purchase, so the test records one).
 */
public class CourseTest extends AppTest {

    @Test
    public void notBoughtAsksToBuyByPhoneAndBoughtOpensItsCourses() throws Exception {
        String tel = "13700160001";
        SERVER.purchases.put(tel, Set.of(1));
        login(tel);
        HomeActivity home = start(HomeActivity.class);
        // Starting HomeActivity already records started intents, such as the location permission
        // request, so they are dropped here; the next started activity read below is then the one
        // the 在线学习 row opens.
        shadowOf(home).clearNextStartedActivities();
        View mine = openMine(home);
        // opened while logged in: the phone, and 在线学习 for have_class 1
        assertEquals(tel, text(mine, R.id.tv_name));
        View learn = mine.findViewById(R.id.sb_zaixianxuexi);
        assertEquals(View.VISIBLE, learn.getVisibility());
        click(learn);
        CourseCategoryActivity categories = next(home, CourseCategoryActivity.class);
        RecyclerView rv = categories.findViewById(R.id.recycler_view);
        // Rows come from the server, hence the wait; row 0 is category 1, the seeded purchase, and
        // row 1 is one this phone has not bought.
        waitFor(() -> rows(rv).size() == 3);
        assertEquals("已购买", text(row(rv, 0), R.id.tv_state));
        assertEquals("未购买", text(row(rv, 1), R.id.tv_state));

        click(row(rv, 1));
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tv_message_message)
                .contains("400-800-1234"));
        confirmCall("400-800-1234");
        // After the call is confirmed nothing else has been started, so a not-bought row never
        // opens its course list.
        assertNull(shadowOf(categories).getNextStartedActivity());
        click(row(rv, 0));
        // The default of 0 makes a missing extra fail; 1 is the bought category's id.
        assertEquals(1, nextStarted(categories, CourseListActivity.class).getIntExtra("categoryId", 0));
    }

    /** The bought category's courses, the first in the player's header. */
    @Test
    public void coursesMoveTheHeaderAndMarkAndThePlayerGoesFullscreen() throws Exception {
        String tel = "13700160002";
        SERVER.purchases.put(tel, Set.of(1));
        login(tel);
        CourseListActivity list = start(CourseListActivity.class, new Intent().putExtra("categoryId", 1));
        View top = list.getWindow().getDecorView();
        RecyclerView courses = list.findViewById(R.id.recycler_view);
        // Only the first page, 10 of the 12 courses, is in before scrolling, and the header starts
        // on course 0.
        waitFor(() -> rows(courses).size() == 10);
        assertEquals("新生儿洗澡护理", text(top, R.id.tv_title));
        // The header and the row format the same 8 minutes differently: 视频时长:8分钟 above, 时长8分钟 in
        // the row.
        assertEquals("视频时长:8分钟", text(top, R.id.tv_time));
        assertEquals("时长8分钟", text(row(courses, 0), R.id.tv_time));
        assertMarked(courses, 0);

        click(row(courses, 1));
        assertEquals("脐带护理要点", text(top, R.id.tv_title));
        assertMarked(courses, 1);

        // failLoadMore is applied at 10 rows before the scroll, yet the list must still end with
        // all 12, the last 2 courses added.
        failLoadMore(courses, 10);
        scrollDown(courses);
        waitFor(() -> rows(courses).size() == 12);

        // the player's media: a minute of video that is ready at once
        String url = ((CourseListDTO.DataBeanX.DataBean) rows(courses).get(1)).getVideo_url();
        // Row 1 is the course now in the header, so its URL is the one the player opens;
        // MediaInfo(60_000, 0) is a 60 000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        StandardGSYVideoPlayer player = list.findViewById(R.id.detail_player);
        // the stand-in's video view and play button
        VideoView video = (VideoView) player.getChildAt(0);
        Button play = (Button) player.getChildAt(4);
        click(play);
        waitFor(video::isPlaying);
        assertEquals("暂停", play.getText().toString());

        click(player.getFullscreenButton());
        ViewGroup content = list.findViewById(android.R.id.content);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, list.getRequestedOrientation());
        // Fullscreen adds the player as the last child of the content view and turns the screen
        // landscape; back undoes both without finishing the activity or stopping playback.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof StandardGSYVideoPlayer);
        list.onBackPressed();
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof StandardGSYVideoPlayer);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, list.getRequestedOrientation());
        assertFalse(list.isFinishing());
        assertTrue(video.isPlaying());

        click(list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }

    /** Only the given row of the first two shows the playing mark. */
    private static void assertMarked(RecyclerView rv, int playing) {
        // Only rows 0 and 1 are checked; a row that is not playing is INVISIBLE rather than GONE.
        for (int i = 0; i < 2; i++) {
            assertEquals(i == playing ? View.VISIBLE : View.INVISIBLE, row(rv, i).findViewById(R.id.tv_playing).getVisibility());
        }
    }
}
