/*
 * Keeps per-crash-type lists in concurrent maps, plus entries, tags, events and callbacks; most
 * adders skip null input. listOf creates each list on first use, and Npth uses it for its own maps
 * too. merge folds one record into another, and getCallbacks combines a type's callbacks with
 * those registered for ALL. Several methods, such as the Alt and ByType ones, only forward to
 * another adder.
 */
package com.bytedance.crash;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a crash record carries besides its identity: user data and crash data by crash type, custom
 * entries, tags, events, and the callbacks, filter and config that the record's owner registered.
 */
public class CustomData {
    private final Map<CrashType, List<AttachUserData>> userData = new ConcurrentHashMap<>();
    private final Map<CrashType, List<CrashData>> crashData = new ConcurrentHashMap<>();
    private final Map<CrashType, List<ICrashCallback>> callbacks = new ConcurrentHashMap<>();
    private final Map<String, String> entries = new ConcurrentHashMap<>();
    private final Set<String> tags = ConcurrentHashMap.newKeySet();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<IOOMCallback> oomCallbacks = new CopyOnWriteArrayList<>();
    private final List<AnrCallback> anrCallbacks = new CopyOnWriteArrayList<>();
    private volatile ICrashFilter crashFilter;
    private volatile CrashConfig crashConfig;

    /**
     * Double-checked creation: the lock on the map makes two threads asking for a new type share
     * one list, so neither addition is lost. The copy-on-write lists let one thread iterate while
     * another adds. A null type fails in ConcurrentHashMap.get, so the adders check crashType for
     * null first.
     */
    static <T> List<T> listOf(Map<CrashType, List<T>> map, CrashType type) {
        List<T> list = map.get(type);
        if (list == null) {
            synchronized (map) {
                list = map.get(type);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    map.put(type, list);
                }
            }
        }
        return list;
    }

    public void addUserData(AttachUserData data, CrashType crashType) {
        if (data != null && crashType != null) {
            listOf(userData, crashType).add(data);
        }
    }

    /**
     * Same as addUserData, with the arguments swapped.
     */
    public void addUserDataByType(CrashType crashType, AttachUserData data) {
        addUserData(data, crashType);
    }

    /** Adds all that other holds; the filter and config of other win when set. */
    public void merge(CustomData other) {
        // Lists are appended, not replaced, so merging the same record twice adds its items twice;
        // entries and tags, being a map and a set, do not duplicate.
        for (Map.Entry<CrashType, List<AttachUserData>> e : other.userData.entrySet()) {
            listOf(userData, e.getKey()).addAll(e.getValue());
        }
        for (Map.Entry<CrashType, List<CrashData>> e : other.crashData.entrySet()) {
            listOf(crashData, e.getKey()).addAll(e.getValue());
        }
        for (Map.Entry<CrashType, List<ICrashCallback>> e : other.callbacks.entrySet()) {
            listOf(callbacks, e.getKey()).addAll(e.getValue());
        }
        // For a key both records hold, other's value replaces this one's.
        entries.putAll(other.entries);
        tags.addAll(other.tags);
        // Other's events go after this record's, and each side keeps its own order.
        events.addAll(other.events);
        oomCallbacks.addAll(other.oomCallbacks);
        anrCallbacks.addAll(other.anrCallbacks);
        if (other.crashFilter != null) {
            crashFilter = other.crashFilter;
        }
        if (other.crashConfig != null) {
            crashConfig = other.crashConfig;
        }
    }

    public void addCustomDataMap(Map<? extends String, ? extends String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<? extends String, ? extends String> e : map.entrySet()) {
            putCustomEntry(e.getKey(), e.getValue());
        }
    }

    /** A null key or value is left out. */
    public void putCustomEntry(String key, String value) {
        if (key != null && value != null) {
            entries.put(key, value);
        }
    }

    public void addCustomEntry(String key, String value) {
        putCustomEntry(key, value);
    }

    public void addTag(String tag) {
        if (tag != null) {
            tags.add(tag);
        }
    }

    /** An event as "type:event", in the order they came. */
    public void addEvent(int type, String event) {
        // A null event is stored as "type:null"; e.g. addEvent(3, "login") stores "3:login".
        events.add(type + ":" + event);
    }

    public void setCrashCallback(ICrashCallback callback, CrashType crashType) {
        if (callback != null && crashType != null) {
            listOf(callbacks, crashType).add(callback);
        }
    }

    public void setCrashCallbackAlt(ICrashCallback callback, CrashType crashType) {
        setCrashCallback(callback, crashType);
    }

    /**
     * Replaces any earlier filter; null clears it.
     */
    public void setCrashFilter(ICrashFilter filter) {
        crashFilter = filter;
    }

    public void setOomCallback(IOOMCallback callback) {
        // The contains check makes a second add of the same callback a no-op, so it is held only
        // once.
        if (callback != null && !oomCallbacks.contains(callback)) {
            oomCallbacks.add(callback);
        }
    }

    public void setOomCallbackAlt(IOOMCallback callback) {
        setOomCallback(callback);
    }

    /**
     * Removes the first match; an absent or null callback changes nothing.
     */
    public void removeOomCallback(IOOMCallback callback) {
        oomCallbacks.remove(callback);
    }

    public void clearOomCallback(IOOMCallback callback) {
        removeOomCallback(callback);
    }

    public void addCrashData(CrashData data, CrashType crashType) {
        if (data != null && crashType != null) {
            listOf(crashData, crashType).add(data);
        }
    }

    public void setCrashConfig(CrashConfig config) {
        crashConfig = config;
    }

    /** The callbacks for the type and those for every type. */
    public List<ICrashCallback> getCallbacks(CrashType crashType) {
        // Returns a copy, so changing it leaves the stored lists alone. The type's own callbacks
        // come first, then those for ALL: JAVA gives [JAVA..., ALL...], while ALL gives its own
        // list once.
        List<ICrashCallback> list = new ArrayList<>(listOf(callbacks, crashType));
        if (crashType != CrashType.ALL) {
            list.addAll(listOf(callbacks, CrashType.ALL));
        }
        return list;
    }

    public List<AnrCallback> getAnrCallbacks() {
        // Returns the live list itself, not a copy, so callers' changes reach the record.
        return anrCallbacks;
    }
}
