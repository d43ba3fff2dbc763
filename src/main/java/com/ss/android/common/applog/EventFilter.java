/*
 * Declares one check: whether a given JSONObject matches this filter.
 */
package com.ss.android.common.applog;

import org.json.JSONObject;

public interface EventFilter {

    boolean matches(JSONObject data);
}
