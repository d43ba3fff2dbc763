/*
 * Inverts both membership tests, so an event missing from the list is rejected, and a parameter
 * key missing from its event's set is flagged.
 */
package com.bytedance.applog.filter;

import com.bytedance.applog.AppLogInstance;

import java.util.HashMap;
import java.util.HashSet;

public class WhitelistFilter extends BaseEventFilter {
    protected WhitelistFilter(AppLogInstance appContext, HashSet<String> events, HashMap<String, HashSet<String>> params) {
        super(appContext, events, params);
    }

    @Override // com.bytedance.applog.filter.BaseEventFilter
    protected boolean matchesEvent(String event) {
        return !this.events.contains(event);
    }

    @Override // com.bytedance.applog.filter.BaseEventFilter
    protected boolean matchesParam(HashSet<String> evtParams, String param) {
        return !evtParams.contains(param);
    }
}
