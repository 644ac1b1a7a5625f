package com.sydevan.app.helper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * Registers with the default EventBus only the objects that subscribe to something, since
 * EventBus throws for a class without subscriber methods.
 */
public final class EventBusManager {

    public static void register(Object subscriber) {
        if (isSubscriber(subscriber) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (isSubscriber(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * True when the object's class, or one of its own superclasses, has a @Subscribe method.
     */
    private static boolean isSubscriber(Object subscriber) {
        for (Class<?> clazz = subscriber.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            if (clazz.getName().startsWith("android")) {
                return false;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusManager event) {
    }
}
