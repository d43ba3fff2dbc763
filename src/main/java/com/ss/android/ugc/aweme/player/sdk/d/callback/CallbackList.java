/*
 * Keeps an ordered list of listeners of one type, refusing null and duplicate entries, so that
 * subclasses can pass a single event on to every registered listener through forEachNonNull. Each
 * method brackets its work with a matching MethodCollector i/o pair using the same number.
 */
package com.ss.android.ugc.aweme.player.sdk.d.callback;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.playerkit.function.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackList<T> {
    protected final List<T> items;

    public CallbackList() {
        MethodCollector.i(39971);
        // A copy-on-write list lets forEachNonNull walk a snapshot, so a listener added or removed
        // during a dispatch causes no ConcurrentModificationException and only shows up from the
        // next event on.
        items = new CopyOnWriteArrayList<>();
        MethodCollector.o(39971);
    }

    public void clear() {
        MethodCollector.i(40050);
        items.clear();
        MethodCollector.o(40050);
    }

    protected void forEachNonNull(Consumer<T> fn) {
        MethodCollector.i(39972);
        for (T item : items) {
            if (item != null) {
                fn.accept(item);
            }
        }
        MethodCollector.o(39972);
    }

    public void add(final T listener) {
        MethodCollector.i(40061);

        if (listener == null) {
            // Each early return first calls o with the method's number so that every trace opened
            // by i is closed.
            MethodCollector.o(40061);
            return;
        }
        // contains compares with equals, so registering an equal listener twice leaves one entry
        // and it is notified once per event.
        if (items.contains(listener)){
            MethodCollector.o(40061);
            return;
        }
        items.add(listener);

        MethodCollector.o(40061);
    }

    public void remove(final T listener) {
        MethodCollector.i(40157);

        if (listener == null) {
            MethodCollector.o(40157);
            return;
        }
        // Removes the first equal entry; removing a listener that was never added changes nothing.
        items.remove(listener);

        MethodCollector.o(40157);
    }
}
