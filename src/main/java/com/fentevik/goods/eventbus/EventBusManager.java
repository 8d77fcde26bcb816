/*
 * Wraps the default EventBus behind one shared instance, so every caller posts, registers and
 * unregisters on the same bus.
 */
package com.fentevik.goods.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus: a thin wrapper over EventBus's default bus.
 */
public class EventBusManager {
    private static final EventBusManager instance = new EventBusManager();

    public static EventBusManager getInstance() {
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void register(Object subscriber) {
        // Checking first makes a repeated register call harmless, because EventBus throws when a
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
