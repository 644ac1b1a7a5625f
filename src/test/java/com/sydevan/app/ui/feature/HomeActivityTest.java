package com.sydevan.app.ui.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import com.sydevan.app.ui.adapter.HomeBottomAdapter;
import com.sydevan.app.ui.fragment.HomeFragment;
import com.sydevan.app.ui.fragment.MineFragment;
import com.sydevan.app.ui.fragment.ReleaseRecordFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

/**
 * Jobs 1-4: the launcher to the home tab, the city label, the service shortcuts and all services.
 */
public class HomeActivityTest extends AppTest {

    @Test
    public void launcherShowsSplashThenHomeWithCompaniesAndTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.tv_splash_debug).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(splash.isFinishing());
        Intent next = nextStarted(splash, HomeActivity.class);

        // the server's ten busiest companies replace the placeholder rows
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView rvBottom = home.findViewById(R.id.rv_bottom);
        waitFor(() -> rvBottom.getAdapter() instanceof HomeBottomAdapter && rvBottom.getAdapter().getItemCount() == 10
                && rvBottom.findViewHolderForAdapterPosition(0) != null);
        View row = rvBottom.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        assertTrue(((TextView) row.findViewById(R.id.tv_sold)).getText().toString().matches("已售\\d+单"));
        row.findViewById(R.id.ll_company).performClick();
        assertEquals(name, nextStarted(home, CompanyDetailActivity.class).getStringExtra("companyName"));
        assertTabShown(home, 0);

        home.findViewById(R.id.tv_tab_mine).performClick();
        assertTabShown(home, 2);
        EventBus.getDefault().post(new TabChangedEvent(1));
        assertTabShown(home, 1);
        EventBus.getDefault().post(new TabChangedEvent(0));
        assertTabShown(home, 0);
    }

    @Test
    public void locationAfterPermissionAndPickedCityShowOnTheLabel() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TextView label = home.findViewById(R.id.tv_location);
        assertEquals("定位中...", label.getText().toString());
        // no permission yet: it is asked for, and nothing is located
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());

        LocationManager lm = (LocationManager) home.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(31.23, 121.47));
        shadowOf(home.mGeocoder).setFromLocation(Collections.singletonList(address("上海市", "上海市")));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        home.onRequestPermissionsResult(LocationFeeder.REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("上海市", label.getText().toString());
        assertEquals("上海市", SPUtils.getInstance().getString("sp_city_name"));

        // an update without a city names its province
        shadowOf(home.mGeocoder).setFromLocation(Collections.singletonList(address(null, "浙江省")));
        shadowOf(lm).simulateLocation(location(30.27, 120.15));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省", label.getText().toString());

        // the label opens the picker; 取消 keeps the label, 确定 shows the chosen city
        label.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_cancel_dialog).performClick();
        assertFalse(picker.isShowing());
        assertEquals("浙江省", label.getText().toString());
        label.performClick();
        picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.getWindow().getDecorView()
                .findViewWithTag("optionspicker")).getChildAt(0);
        wheel.setValue(3);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals(home.getResources().getStringArray(R.array.cities)[3], label.getText().toString());
        assertFalse(picker.isShowing());

        // the feeder stops with the screen
        controller.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void shortcutsAndMoreOpenTheCompanyListOfTheirService() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rvTop = home.findViewById(R.id.rv_top);
        assertEquals(10, rvTop.getAdapter().getItemCount());
        rvTop.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent list = nextStarted(home, CompanyListActivity.class);
        assertEquals(3, list.getIntExtra("serviceId", 0));
        assertEquals("家电维修", list.getStringExtra("serviceName"));

        View more = rvTop.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("更多", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        more.performClick();
        Activity all = Robolectric.buildActivity(MoreServiceActivity.class, nextStarted(home, MoreServiceActivity.class)).setup().get();
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(11).itemView.performClick();
        list = nextStarted(all, CompanyListActivity.class);
        assertEquals(12, list.getIntExtra("serviceId", 0));
        assertEquals("钟点工", list.getStringExtra("serviceName"));
    }

    private static Intent nextStarted(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Only the tab's fragment is visible, and only its button has the selected colour. */
    private static void assertTabShown(HomeActivity home, int tab) {
        Class<?>[] kinds = {HomeFragment.class, ReleaseRecordFragment.class, MineFragment.class};
        int[] buttons = {R.id.tv_tab_home, R.id.tv_tab_record, R.id.tv_tab_mine};
        int visible = 0;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass() == kinds[tab], f.isVisible());
            visible += f.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);
        int selected = ((TextView) home.findViewById(buttons[tab])).getCurrentTextColor();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == tab, ((TextView) home.findViewById(buttons[i])).getCurrentTextColor() == selected);
        }
    }

    private static Location location(double lat, double lng) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static Address address(String locality, String adminArea) {
        Address a = new Address(Locale.CHINA);
        a.setLocality(locality);
        a.setAdminArea(adminArea);
        return a;
    }
}
