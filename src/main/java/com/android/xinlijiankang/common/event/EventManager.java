/*
 * Keeps one shared registry that maps an event type string to a set of listeners, and routes
 * posted DataEvent objects to them through the default EventBus. post hands the event to EventBus.
 * Because the singleton registered itself in its constructor, EventBus then calls onMessageEvent
 * on the main thread, which looks up the listeners for the event's type and calls each one. Adding
 * and removing listeners edits a plain HashMap with no locking.
 */
package com.android.xinlijiankang.common.event;

import com.android.xinlijiankang.common.event.eventdata.DataEvent;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 唯一事件管理器
 * <br><br>post方法发送事件
 * <br>addListener方法进行注册
 * <br>removeListener方法进行反注册
 *
 */

public class EventManager {
    public static final String TAG = EventManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance finds it already set and returns it.
     */
    private static EventManager instance = new EventManager();
    /**
     * Each value is a HashSet, so adding the same listener twice for one type keeps a single
     * entry.
     */
    protected Map<String, Collection<IEventListener>> listeners =
            new HashMap<String, Collection<IEventListener>>();

    // Private constructor suppresses generation of a (public) default constructor
    private EventManager() {
        // Registering here is what lets onMessageEvent receive every posted DataEvent, including
        // its subclasses.
        EventBus.getDefault().register(this);
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    /**
     * MAIN mode makes every listener callback run on the Android main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataEvent dataEvent) {
        update(dataEvent);
    }

    public void post(DataEvent data) {
        EventBus.getDefault().post(data);
    }

    public void addListener(final String eventType, final IEventListener listener) {
        // The set for a type is created on first use; later calls reuse it.
        if (this.listeners.get(eventType) == null) {
            this.listeners.put(eventType, new HashSet<IEventListener>());
        }

        this.listeners.get(eventType).add(listener);
    }

    public void removeListener(final String eventType, final IEventListener listener) {
        // An unknown type or an empty set returns early, so removing a listener that was never
        // added does nothing.
        if (this.listeners.get(eventType) == null
                || this.listeners.get(eventType).size() == 0) {
            return;
        }

        this.listeners.get(eventType).remove(listener);
    }

    public void addListeners(String[] eventTypes, IEventListener listener) {
        for (String s : eventTypes) {
            addListener(s, listener);
        }
    }

    public void removeListeners(String[] eventTypes, IEventListener listener) {
        for (String s : eventTypes) {
            removeListener(s, listener);
        }
    }

    private void update(DataEvent data) {
        // Events whose type has no listeners are dropped quietly.
        if (EventManager.getInstance().listeners.get(data.type) == null
                || (EventManager.getInstance().listeners.get(data.type).size() == 0)) {
            return;
        }
        {
            // A copy is walked, so a listener may add or remove listeners while it is called.
            Iterator<IEventListener> it = new HashSet<>(this.listeners.get(data.type)).iterator();
            while (it.hasNext()) {
                IEventListener listener = it.next();
                if (listener != null) {
                    listener.onEventResponse(data);
                } else {
                    // A null listener stored by addListener is removed from the live set, not from
                    // the copy being walked.
                    this.listeners.get(data.type).remove(null);
                }
            }
        }
    }
}
