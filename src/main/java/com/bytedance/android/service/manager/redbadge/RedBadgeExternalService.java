/*
 * Publishes the icon badge count by broadcast and keeps its state in private preferences.
 * applyCount sends the broadcast, then stores the count and, for a positive count, adds the
 * current time to a JSON-array history. getRedBadgeRequestBody reads the stored count back for the
 * pull request, and getRedBadgeShowHistoryList turns the stored array into a list; both reach the
 * preferences through the same helpers.
 */
package com.bytedance.android.service.manager.redbadge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sets the launcher badge through the badge broadcast that launchers listen to, and keeps the
 * current count and the times badges were shown.
 */
public class RedBadgeExternalService implements IRedBadgeExternalService {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    private static final String SP_NAME = "push_red_badge";
    private static final String KEY_COUNT = "badge_count";
    private static final String KEY_HISTORY = "show_history";
    /**
     * The history keeps at most the 50 newest show times.
     */
    private static final int MAX_HISTORY = 50;

    @Override
    public void applyCount(Context context, int count) {
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The launcher activity's class name is added only when the app has one; the package name
        // is always sent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component != null) {
            intent.putExtra("badge_count_class_name", component.getClassName());
        }
        context.sendBroadcast(intent);
        SharedPreferences sp = sp(context);
        JSONArray history = readHistory(sp);
        // A count of zero or less still goes out in the broadcast and is stored, but it adds no
        // time to the history.
        if (count > 0) {
            history.put(System.currentTimeMillis());
            // The oldest times go first: with 50 stored, a 51st show removes index 0.
            while (history.length() > MAX_HISTORY) {
                history.remove(0);
            }
        }
        // apply updates the in-memory preferences at once, so later reads in this process see the
        // new count.
        sp.edit().putInt(KEY_COUNT, count).putString(KEY_HISTORY, history.toString()).apply();
    }

    @Override
    public JSONObject getRedBadgeRequestBody(Context context, boolean isBackground) {
        JSONObject body = new JSONObject();
        try {
            // Reads 0 when no count was ever applied.
            body.put("badge_number", sp(context).getInt(KEY_COUNT, 0));
            body.put("is_background", isBackground);
        } catch (Exception ignored) {
        }
        return body;
    }

    @Override
    public List<Long> getRedBadgeShowHistoryList(Context context) {
        JSONArray history = readHistory(sp(context));
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < history.length(); i++) {
            list.add(history.optLong(i));
        }
        return list;
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static JSONArray readHistory(SharedPreferences sp) {
        try {
            // Stored text that is not a JSON array yields an empty history instead of an
            // exception.
            return new JSONArray(sp.getString(KEY_HISTORY, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
