/*
 * Records, when the class loads, which subscriber methods five classes expose and which event type
 * each one takes, so EventBus can look them up here instead of scanning those classes by
 * reflection. The static block fills one map through putIndex before any lookup can happen, and
 * getSubscriberInfo only reads that map.
 */
package com.brivania.app;

import com.sydevan.app.event.LocationSuccessEvent;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.helper.EventBusManager;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.fragment.HomeFragment;
import com.sydevan.app.ui.fragment.MineFragment;
import com.sydevan.app.ui.fragment.ReleaseRecordFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus 订阅者索引类
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class and holding one SubscriberInfo per class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Every entry passes true so superclasses are checked too, and only the EventBusManager
        // method asks for main-thread delivery. HomeActivity and ReleaseRecordFragment both
        // subscribe to TabChangedEvent under the same method name.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        //MineFragment
        putIndex(new SimpleSubscriberInfo(MineFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onLoginChangedEvent", LoginStatusChangedEvent.class),
                }));

        //HomeFragment
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onLocationSuccessEvent", LocationSuccessEvent.class),
                }));

        //EventBusManager
        putIndex(new SimpleSubscriberInfo(EventBusManager.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventBus", EventBusManager.class, ThreadMode.MAIN),
                }));

        //HomeActivity
        putIndex(new SimpleSubscriberInfo(HomeActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
                }));

        //ReleaseRecordFragment
        putIndex(new SimpleSubscriberInfo(ReleaseRecordFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onTabSwitchEvent", TabChangedEvent.class),
                }));


    }

    /**
     * A second call for the same subscriber class replaces the first entry, since a HashMap keeps
     * one value per key.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not registered in the static block.
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
