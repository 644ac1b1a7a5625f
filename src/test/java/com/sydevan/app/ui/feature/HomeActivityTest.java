/*
 * Checks HomeActivity in Robolectric. The manifest's launcher reaches it through a timed splash.
 * Its company list loads from the server and pages, and its three tabs switch by click or by a
 * TabChangedEvent on EventBus. The shortcut row and the all-services grid start
 * CompanyListActivity with a service id and name. The location label follows the permission
 * result, LocationManager updates read through the activity's Geocoder, and the city picker. The
 * shadows for location are set before the permission result is delivered, and the last test
 * destroys the activity to check that its location listeners are removed.
 */
package com.sydevan.app.ui.feature;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sydevan.app.R;
import com.sydevan.app.androidutilslocation.locationDemo1.LocationFeeder;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.testing.AppTest;
import com.sydevan.app.ui.fragment.HomeFragment;
import com.sydevan.app.ui.fragment.MineFragment;
import com.sydevan.app.ui.fragment.ReleaseRecordFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * The launcher to the home tab, the city label, the service shortcuts and all services.
 */
public class HomeActivityTest extends AppTest {

    @Test
    public void launcherShowsSplashThenHomeWithCompaniesAndTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher is resolved from the manifest as the system would, so the test follows
        // whatever activity is declared there.
        String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity splash = start(Class.forName(launcher).asSubclass(Activity.class), launch);
        assertEquals(View.GONE, splash.findViewById(R.id.tv_splash_debug).getVisibility());
        // The splash starts nothing at once; 1600 ms of main-looper time is enough for it to start
        // HomeActivity and finish.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(splash.isFinishing());

        // the server's ten busiest companies replace the placeholder rows
        HomeActivity home = next(splash, HomeActivity.class);
        RecyclerView rv = home.findViewById(R.id.rv_bottom);
        // Ten rows are not enough on their own: row 0 is read below, so its view holder must also
        // be bound.
        waitFor(() -> rows(rv).size() == 10 && rv.findViewHolderForAdapterPosition(0) != null);
        View row = row(rv, 0);
        // For example 已售12单: digits between 已售 and 单.
        assertTrue(text(row, R.id.tv_sold).matches("已售\\d+单"));
        row.findViewById(R.id.ll_company).performClick();
        // The detail screen receives the tapped row's displayed name as companyName.
        assertEquals(text(row, R.id.tv_name), nextStarted(home, CompanyDetailActivity.class).getStringExtra("companyName"));
        failLoadMore(rv, 10);
        // The counts 10, 20 and 30 are the row totals the list is expected to pass through while
        // paging on after the failed load.
        pagesToTheEnd(rv, 10, 20, 30);
        assertTabShown(home, 0);
        home.findViewById(R.id.tv_tab_mine).performClick();
        assertTabShown(home, 2);
        // A TabChangedEvent posted on the default EventBus switches to tab 1,
        // ReleaseRecordFragment, with no click.
        EventBus.getDefault().post(new TabChangedEvent(1));
        assertTabShown(home, 1);
    }

    /** A shortcut, and 更多 with every service, open the service's companies. */
    @Test
    public void shortcutsAndMoreOpenTheCompaniesOfTheirService() {
        HomeActivity home = start(HomeActivity.class);
        RecyclerView top = home.findViewById(R.id.rv_top);
        // Ten shortcuts, the last being 更多; position 2 opens service id 3.
        assertEquals(10, top.getAdapter().getItemCount());
        row(top, 2).performClick();
        assertOpens(home, 3, "家电维修");

        assertEquals("更多", text(row(top, 9), R.id.tv_title));
        row(top, 9).performClick();
        Activity all = next(home, MoreServiceActivity.class);
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        // The grid holds 12 services; its last, position 11, is 钟点工 with id 12.
        assertEquals(12, grid.getAdapter().getItemCount());
        row(grid, 11).performClick();
        assertOpens(all, 12, "钟点工");
    }

    @Test
    public void locationAfterPermissionAndPickedCityShowOnTheLabel() {
        // setup() runs create, start and resume; the controller is kept so the activity can be
        // paused, stopped and destroyed at the end.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TextView label = home.findViewById(R.id.tv_location);
        assertEquals("定位中...", label.getText().toString());
        // no permission yet: it is asked for
        assertEquals(ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        LocationManager lm = home.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(31.23, 121.47));
        // Provider, last fix and Geocoder answer are all in place before the result arrives, so
        // the first lookup after the grant finds a city; mGeocoder is the activity's own Geocoder,
        // read directly.
        shadowOf(home.mGeocoder).setFromLocation(List.of(address("上海市", "上海市")));
        shadowOf(home.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        // Fine location is denied and only coarse is granted, and that is enough for the label to
        // show the city and for it to be stored under sp_city_name.
        home.onRequestPermissionsResult(LocationFeeder.REQUEST_CODE,
                new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals("上海市", label.getText().toString());
        assertEquals("上海市", SPUtils.getInstance().getString("sp_city_name"));

        // an update without a city names its province
        shadowOf(home.mGeocoder).setFromLocation(List.of(address(null, "浙江省")));
        shadowOf(lm).simulateLocation(location(30.27, 120.15));
        idle();
        assertEquals("浙江省", label.getText().toString());

        // the label opens the picker; 取消 keeps the label, 确定 shows the chosen city
        label.performClick();
        Dialog picker = dialog();
        picker.findViewById(R.id.tv_cancel_dialog).performClick();
        assertFalse(picker.isShowing());
        assertEquals("浙江省", label.getText().toString());
        label.performClick();
        picker = dialog();
        ((NumberPicker) ((ViewGroup) picker.getWindow().getDecorView().findViewWithTag("optionspicker")).getChildAt(0)).setValue(3);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals(home.getResources().getStringArray(R.array.cities)[3], label.getText().toString());
        assertFalse(picker.isShowing());

        // the feeder stops with the screen
        controller.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    private static void assertOpens(Activity from, int serviceId, String name) {
        Intent list = nextStarted(from, CompanyListActivity.class);
        // Id and name are joined so one assertion checks both, for example "3 家电维修".
        assertEquals(serviceId + " " + name, list.getIntExtra("serviceId", 0) + " " + list.getStringExtra("serviceName"));
    }

    /** Only the tab's fragment is visible, and only its button has the selected colour. */
    private static void assertTabShown(HomeActivity home, int tab) {
        Class<?>[] kinds = {HomeFragment.class, ReleaseRecordFragment.class, MineFragment.class};
        // Exactly one fragment may be visible, and it must be the tab's.
        assertEquals(List.of(kinds[tab]), home.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).map(Object::getClass).toList());
        int[] buttons = {R.id.tv_tab_home, R.id.tv_tab_record, R.id.tv_tab_mine};
        // The selected colour is read from the tab's own button and every other button must differ
        // from it, so the check does not depend on the colour's value.
        int selected = ((TextView) home.findViewById(buttons[tab])).getCurrentTextColor();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == tab, ((TextView) home.findViewById(buttons[i])).getCurrentTextColor() == selected);
        }
    }

    private static Location location(double lat, double lng) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    private static Address address(String locality, String adminArea) {
        // Locale.CHINA matches the Chinese place names the Geocoder is given.
        Address a = new Address(Locale.CHINA);
        a.setLocality(locality);
        a.setAdminArea(adminArea);
        return a;
    }
}
