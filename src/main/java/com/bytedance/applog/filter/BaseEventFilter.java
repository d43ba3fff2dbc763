/*
 * Decides whether an event_v3 event is dropped, using an event-name list plus optional per-event
 * parameter lists that either block or admit what they name. Filters come from three factories:
 * saveFromConfig parses a JSON config and persists it to SharedPreferences, loadFromPrefs rebuilds
 * a filter from those prefs, and fromEventList builds an event-only filter from a plain list. In
 * the first two, is_block above zero picks BlacklistFilter and anything else WhitelistFilter;
 * fromEventList takes a boolean instead. Subclasses supply only the two membership tests, and
 * isAllowed runs the shared decision order.
 */
package com.bytedance.applog.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.applog.AppLogInstance;
import com.bytedance.applog.monitor.MonitorKey;
import com.bytedance.applog.monitor.MonitorState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEventFilter implements EventFilter {
    protected final AppLogInstance appContext;
    /**
     * Event names the subclass tests against; when null or empty, isAllowed passes every non-empty
     * event name.
     */
    protected final HashSet<String> events;
    /**
     * Maps an event name to its parameter keys; null when built by fromEventList.
     */
    protected final HashMap<String, HashSet<String>> params;

    /**
     * True means the event is rejected outright.
     */
    protected abstract boolean matchesEvent(String event);

    protected abstract boolean matchesParam(HashSet<String> eventParams, String param);

    protected BaseEventFilter(AppLogInstance appContext, HashSet<String> events, HashMap<String, HashSet<String>> params) {
        this.appContext = appContext;
        this.events = events;
        this.params = params;
    }

    /**
     * Reads back the layout that saveFromConfig writes: key is_block holds an int, key events
     * holds a string set, and every other non-empty key is an event name whose value is its
     * parameter set. Returns null when the prefs are empty or unreadable, or when handling any
     * entry throws.
     */
    public static BaseEventFilter loadFromPrefs(AppLogInstance appContext, String prefs) {
        BaseEventFilter baseEventFilter = null;
        try {
            SharedPreferences sp = appContext.getContext().getSharedPreferences(prefs, Context.MODE_PRIVATE);
            HashSet<String> events = new HashSet<>();
            HashMap<String, HashSet<String>> params = new HashMap<>();
            int isBlock = 0;
            Map<String, ?> allPrefs = null;
            try {
                // A failing getAll is treated like an empty store, and the method returns null.
                allPrefs = sp.getAll();
            } catch (Throwable ignored) {
            }
            if (allPrefs != null) {
                if (allPrefs.size() > 0) {
                    Iterator<? extends Map.Entry<String, ?>> it = allPrefs.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry<String, ?> e = it.next();
                        if (e != null) {
                            try {
                                String key = e.getKey();
                                if ("is_block".equals(key)) {
                                    isBlock = sp.getInt("is_block", 0);
                                } else if ("events".equals(key)) {
                                    Set<String> rawEvents = null;
                                    try {
                                        // A value that isn't a set fails the cast and is skipped
                                        // rather than aborting the load.
                                        rawEvents = (Set) e.getValue();
                                    } catch (Throwable ignored) {
                                    }
                                    if (rawEvents != null && rawEvents.size() > 0) {
                                        events.addAll(rawEvents);
                                    }
                                } else if (!TextUtils.isEmpty(key)) {
                                    HashSet<String> evtParams = new HashSet<>();
                                    Set<String> pms = null;
                                    try {
                                        pms = (Set) e.getValue();
                                    } catch (Throwable ignored) {
                                    }
                                    if (pms != null && pms.size() > 0) {
                                        evtParams.addAll(pms);
                                    }
                                    if (evtParams.size() > 0) {
                                        params.put(key, evtParams);
                                    }
                                }
                            } catch (Throwable ignored) {
                                return null;
                            }
                        }
                    }
                    // Prefs holding only is_block still yield a filter, but with empty events, so
                    // it lets every named event through.
                    if (isBlock > 0) {
                        baseEventFilter = new BlacklistFilter(appContext, events, params);
                    } else {
                        baseEventFilter = new WhitelistFilter(appContext, events, params);
                    }
                }
            }
            return baseEventFilter;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Expects {"event_list": {"is_block": n, "events": [...], "params": {event: [...]}}}; blank
     * names are dropped, and events with no usable params are left out. Returns the matching
     * filter, or null when the config is null, has no event_list, or event_list isn't an object.
     */
    public static BaseEventFilter saveFromConfig(AppLogInstance appContext, String prefs, JSONObject cfg) {
        BaseEventFilter baseEventFilter = null;
        try {
            SharedPreferences.Editor editor = appContext.getContext().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();
            // The old contents are wiped and committed first, so every null return after this
            // point still leaves the prefs empty, and a later loadFromPrefs gives null.
            editor.clear().commit();
            if (cfg != null) {
                if (cfg.has("event_list")) {
                    JSONObject evtListCfg = cfg.optJSONObject("event_list");
                    if (evtListCfg == null) {
                        return null;
                    }
                    int isBlock = evtListCfg.optInt("is_block", 0);
                    editor.putInt("is_block", isBlock);
                    HashSet<String> events = new HashSet<>();
                    JSONArray evtArr = evtListCfg.optJSONArray("events");
                    if (evtArr != null && evtArr.length() > 0) {
                        for (int i = 0; i < evtArr.length(); i++) {
                            String evt = evtArr.optString(i);
                            if (!TextUtils.isEmpty(evt)) {
                                events.add(evt);
                            }
                        }
                    }
                    if (events.size() > 0) {
                        editor.putStringSet("events", events);
                    }
                    HashMap<String, HashSet<String>> params = new HashMap<>();
                    JSONObject paramListCfg = evtListCfg.optJSONObject("params");
                    if (paramListCfg != null) {
                        Iterator<String> keys = paramListCfg.keys();
                        while (keys.hasNext()) {
                            String evt = keys.next();
                            if (!TextUtils.isEmpty(evt)) {
                                HashSet<String> evtParams = new HashSet<>();
                                JSONArray pmsArr = paramListCfg.optJSONArray(evt);
                                if (pmsArr != null && pmsArr.length() > 0) {
                                    for (int j = 0; j < pmsArr.length(); j++) {
                                        String pm = pmsArr.optString(j);
                                        if (!TextUtils.isEmpty(pm)) {
                                            evtParams.add(pm);
                                        }
                                    }
                                }
                                if (evtParams.size() > 0) {
                                    params.put(evt, evtParams);
                                }
                            }
                        }
                    }
                    if (params.size() > 0) {
                        for (Map.Entry<String, HashSet<String>> entry : params.entrySet()) {
                            // Each param set is stored under its event name, beside is_block and
                            // events, which is the layout loadFromPrefs expects.
                            editor.putStringSet(entry.getKey(), entry.getValue());
                        }
                    }
                    editor.commit();
                    if (isBlock > 0) {
                        baseEventFilter = new BlacklistFilter(appContext, events, params);
                    } else {
                        baseEventFilter = new WhitelistFilter(appContext, events, params);
                    }
                    return baseEventFilter;
                }
            }
            return null;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Builds an event-only filter with null params, so isAllowed stops after the event test.
     * Returns null for a null or empty list, or for one holding only empty strings.
     */
    public static BaseEventFilter fromEventList(AppLogInstance appContext, List<String> events, boolean blacklist) {
        if (events != null) {
            if (!events.isEmpty()) {
                HashSet<String> evtSet = new HashSet<>();
                for (String evt : events) {
                    if (!TextUtils.isEmpty(evt)) {
                        evtSet.add(evt);
                    }
                }
                if (evtSet.isEmpty()) {
                    return null;
                }
                if (blacklist) {
                    return new BlacklistFilter(appContext, evtSet, (HashMap<String, HashSet<String>>) null);
                }
                return new WhitelistFilter(appContext, evtSet, (HashMap<String, HashSet<String>>) null);
            }
        }
        return null;
    }

    @Override // com.bytedance.applog.filter.EventFilter
    public boolean filterEvent(MonitorKey key, String evt, String pms) {
        if (!MonitorKey.event_v3.equals(key)) {
            return false;
        }
        boolean filtered = !isAllowed(evt, pms);
        if (filtered) {
            this.appContext.getMonitor().record(key, MonitorState.f_filter);
            this.appContext.getMonitor().record(MonitorKey.filtered_event, evt);
        }
        return filtered;
    }

    /**
     * The order matters: an empty name is rejected first, an empty event set admits everything,
     * then the subclass event test decides rejection. For example, a blacklist of {"login"}
     * rejects "login", while a whitelist of {"login"} rejects "pay". Every branch after the event
     * test returns true.
     */
    boolean isAllowed(String event, String paramsJson) {
        JSONObject json;
        if (TextUtils.isEmpty(event)) {
            return false;
        }
        if (this.events == null || this.events.size() <= 0) {
            return true;
        }
        if (matchesEvent(event)) {
            return false;
        }
        if (TextUtils.isEmpty(paramsJson)) {
            return true;
        }
        try {
            json = new JSONObject(paramsJson);
        } catch (JSONException e) {
            json = null;
        }
        if (json == null) {
            return true;
        }
        if (this.params == null || this.params.size() <= 0) {
            return true;
        }
        if (!this.params.containsKey(event)) {
            return true;
        }
        HashSet<String> evtParams = this.params.get(event);
        if (evtParams == null || evtParams.size() <= 0) {
            return true;
        }
        // Keys that matchesParam flags are removed from the parsed object through the iterator
        // itself, which keeps the loop valid while it removes them.
        Iterator<String> ps = json.keys();
        while (ps.hasNext()) {
            if (matchesParam(evtParams, ps.next())) {
                try {
                    ps.remove();
                } catch (Throwable th) {
                }
            }
        }
        return true;
    }
}
