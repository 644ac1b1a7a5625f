package com.sydevan.app.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.brivania.app.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: readies utilcode and the default EventBus with the subscriber index.
 */
public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }
}
