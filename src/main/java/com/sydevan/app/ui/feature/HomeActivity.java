package com.sydevan.app.ui.feature;

import android.location.Address;
import android.location.Geocoder;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.sydevan.app.R;
import com.sydevan.app.androidutilslocation.locationDemo1.LocationFeeder;
import com.sydevan.app.androidutilslocation.locationDemo1.LocationHelper;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.event.LocationSuccessEvent;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.ui.fragment.HomeFragment;
import com.sydevan.app.ui.fragment.MineFragment;
import com.sydevan.app.ui.fragment.ReleaseRecordFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.List;

/**
 * The main screen: three tabs (首页, 发布记录, 我的) over a bottom bar, and the device's location
 * turned into the city that the home tab shows.
 */
public final class HomeActivity extends MyActivity implements LocationHelper {

    private Fragment[] mFragments;
    private TextView[] mTabs;
    private LocationFeeder mLocationFeeder;
    /** One geocoder for every fix; package-private so that a test can feed its answers. */
    Geocoder mGeocoder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mFragments = new Fragment[]{HomeFragment.newInstance(), ReleaseRecordFragment.newInstance(),
                MineFragment.newInstance()};
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_record),
                findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < mTabs.length; i++) {
            int tab = i;
            mTabs[i].setOnClickListener(v -> showTab(tab));
        }
        showTab(0);
    }

    @Override
    protected void initData() {
        mGeocoder = new Geocoder(this);
        mLocationFeeder = new LocationFeeder(this, this);
        mLocationFeeder.start();
    }

    /**
     * Adds the tab's fragment the first time, hides the others and shows it. Runs at once, and
     * also while the screen is in the background (a later screen may ask for a tab).
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            Fragment fragment = mFragments[i];
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_home_container, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.text_gray));
        }
        transaction.commitNowAllowingStateLoss();
    }

    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        showTab(event.getTab());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LocationFeeder.REQUEST_CODE && mLocationFeeder.hasPermission()) {
            mLocationFeeder.start();
        }
    }

    @Override
    public void UpdateLocation(Location location) {
        saveCity(location);
    }

    @Override
    public void UpdateLastLocation(Location location) {
        saveCity(location);
    }

    @Override
    public void UpdateGPSStatus(GpsStatus gpsStatus) {
    }

    @Override
    public void UpdateStatus(String s, int status, Bundle bundle) {
    }

    /**
     * Stores the location's city (or its province when the city is unknown) under
     * "sp_city_name" and tells the home tab.
     */
    private void saveCity(Location location) {
        try {
            List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
            if (city == null) {
                return;
            }
            SPUtils.getInstance().put("sp_city_name", city);
            EventBus.getDefault().post(new LocationSuccessEvent());
        } catch (IOException e) {
            // No geocoder answer: the label keeps what it shows.
        }
    }

    @Override
    protected void onDestroy() {
        mLocationFeeder.stop();
        super.onDestroy();
    }
}
