/*
 * Forwards each onEventSent call to every registered EventSentListener, so the hub itself can be
 * registered as a single listener. Listeners live in a CopyOnWriteArraySet inside a volatile,
 * double-checked singleton. Adding the same listener twice keeps one entry, and a null add or
 * remove is ignored.
 */
package com.ss.android.common.applog;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventSentListenerHub implements EventSentListener {
    private static volatile EventSentListenerHub instance;
    private final CopyOnWriteArraySet<EventSentListener> listeners;

    @Override // com.ss.android.common.applog.EventSentListener
    public void onEventSent(String details, long value, boolean isMsSync) {
        MethodCollector.i(36970);
        // A copy-on-write iterator walks a snapshot, so listeners added or removed during dispatch
        // take effect only on the next event.
        Iterator<EventSentListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            EventSentListener listener = it.next();
            try {
                listener.onEventSent(details, value, isMsSync);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(36970);
    }

    private EventSentListenerHub() {
        MethodCollector.i(36946);
        this.listeners = new CopyOnWriteArraySet<>();
        MethodCollector.o(36946);
    }

    public static EventSentListenerHub getInstance() {
        MethodCollector.i(36874);
        if (instance == null) {
            synchronized (EventSentListenerHub.class) {
                try {
                    if (instance == null) {
                        instance = new EventSentListenerHub();
                    }
                } catch (Throwable e) {
                    // Closes the trace before rethrowing, so the i/o pair stays balanced.
                    MethodCollector.o(36874);
                    throw e;
                }
            }
        }
        EventSentListenerHub eventSentListenerHub = instance;
        MethodCollector.o(36874);
        return eventSentListenerHub;
    }

    public void addListener(EventSentListener l) {
        MethodCollector.i(37009);
        if (l != null) {
            this.listeners.add(l);
            MethodCollector.o(37009);
            return;
        }
        MethodCollector.o(37009);
    }

    public void removeListener(EventSentListener l) {
        MethodCollector.i(37043);
        if (l != null) {
            this.listeners.remove(l);
            MethodCollector.o(37043);
            return;
        }
        MethodCollector.o(37043);
    }
}
