/*
 * Keeps pull state in the "pull_settings" preferences. Timestamps, failure counts, show counts and
 * the last record each sit under their own key, while server switches live as one JSON string
 * under "settings". applySettingsJson merges new switches into that string key by key, and every
 * getter reparses it on each call, so a read sees the latest merge. checkRequest and nextDelay
 * compare the stored success times with the intervals. saveRequestResult stamps those times and
 * clears failure counts, while setPullFlags counts failures, which nextDelay turns into short
 * retries.
 */
package com.ss.android.pull.support.impl;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.model.PullResult;
import com.bytedance.push.settings.client.model.ClientIntelligenceSettings;
import com.ss.android.pull.model.PullBody;
import com.ss.android.pull.model.PullRecord;
import com.ss.android.pull.model.RedBadgeTimeParams;
import com.ss.android.pull.support.api.PullSettings;

import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Pull's state in SharedPreferences, and the server's switches: the "settings" of each pull
 * answer and of the business side's configuration, merged into one stored object. Its keys:
 * pull_enable, pull_interval and local_push_pull_interval (s), retry_interval (s),
 * max_try_pull_times, request_flags, ab_version, red_badge_strategy, allow_new_api,
 * scene_enable_ID, enable_client_intelligence_local_push, check_client_status_interval (ms).
 */
public class PullSettingsImpl implements PullSettings {

    /**
     * One day in ms (86,400,000); getNotShownRedBadge divides elapsed time by it, so partial days
     * round down.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application application;
    private final SharedPreferences sp;

    public PullSettingsImpl(Application application) {
        this.application = application;
        this.sp = application.getSharedPreferences("pull_settings", Context.MODE_PRIVATE);
    }

    /**
     * A missing or unparsable value yields an empty object, so every getter falls back to its
     * default.
     */
    private JSONObject settings() {
        try {
            return new JSONObject(sp.getString("settings", "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    public void applySettingsJson(JSONObject object) {
        if (object == null) {
            return;
        }
        // Starting from the stored object keeps the keys the new one lacks; a key present in both
        // takes the new value.
        JSONObject merged = settings();
        Iterator<String> keys = object.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, object.get(key));
            }
        } catch (Exception ignored) {
        }
        // This is saved even if a put failed, holding the keys merged before the failure.
        sp.edit().putString("settings", merged.toString()).apply();
    }

    @Override
    public void applyComposeSettings(JSONObject settings) {
        applySettingsJson(settings);
    }

    @Override
    public boolean isAllowUseNewApi(int sceneId) {
        // Both the global switch and the scene's own switch must be on; a missing switch counts as
        // on.
        return settings().optBoolean("allow_new_api", true) && isSceneEnabled(sceneId);
    }

    @Override
    public boolean isSceneEnabled(int sceneId) {
        // For example, sceneId 3 reads "scene_enable_3".
        return settings().optBoolean("scene_enable_" + sceneId, true);
    }

    @Override
    public boolean isPullEnabled() {
        return settings().optBoolean("pull_enable", true);
    }

    @Override
    public PullResult checkRequest() {
        if (!isPullEnabled()) {
            return new PullResult(false, false, "pull is disabled");
        }
        long now = System.currentTimeMillis();
        // Each kind is due once its own interval has passed since its last success; with none
        // stored, the last time is 0.
        boolean redBadge = now - getLastPullTime() >= getPullInterval();
        boolean localPush = now - getLocalPushLastPullTime() >= getLocalPushPullInterval();
        return new PullResult(redBadge, localPush, redBadge || localPush ? "interval passed" : "interval not passed");
    }

    @Override
    public int getRequestFlags() {
        return settings().optInt("request_flags", 0x1111);
    }

    @Override
    public long getPullInterval() {
        // The interval is stored in seconds and returned in ms, so the default 3600 gives
        // 3,600,000.
        return settings().optLong("pull_interval", 3600) * 1000;
    }

    @Override
    public long getLocalPushPullInterval() {
        return settings().optLong("local_push_pull_interval", 3600) * 1000;
    }

    private long getRetryInterval() {
        // The default of 60 s gives 60,000 ms.
        return settings().optLong("retry_interval", 60) * 1000;
    }

    @Override
    public long getLastPullTime() {
        return sp.getLong("last_pull_time", 0);
    }

    @Override
    public long getLocalPushLastPullTime() {
        return sp.getLong("local_push_last_pull_time", 0);
    }

    @Override
    public long getLastPullRequestTime() {
        // This is the later of the two success times, whichever kind it was.
        return Math.max(getLastPullTime(), getLocalPushLastPullTime());
    }

    @Override
    public int getMaxTryPullTimes() {
        return settings().optInt("max_try_pull_times", 3);
    }

    /** Records a failed request for the kinds it asked for. */
    @Override
    public void setPullFlags(boolean redBadge, boolean localPush) {
        // Both counters go in one edit, so they are written together.
        SharedPreferences.Editor editor = sp.edit();
        if (redBadge) {
            editor.putInt("red_badge_fail_times", sp.getInt("red_badge_fail_times", 0) + 1);
        }
        if (localPush) {
            editor.putInt("local_push_fail_times", sp.getInt("local_push_fail_times", 0) + 1);
        }
        editor.apply();
    }

    @Override
    public void saveRequestResult(PullBody body, boolean redBadge, boolean localPush) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = sp.edit();
        if (redBadge) {
            // A success zeroes that kind's failure count, which ends any retry run in nextDelay.
            editor.putLong("last_pull_time", now).putInt("red_badge_fail_times", 0);
        }
        if (localPush) {
            editor.putLong("local_push_last_pull_time", now).putInt("local_push_fail_times", 0);
        }
        // The first success of a new calendar day, or the first ever, since isSameDay rejects 0,
        // zeroes pull_count_today; pull_count keeps a running total.
        if (!isSameDay(sp.getLong("last_success_time", 0), now)) {
            editor.putInt("pull_count_today", 0);
        }
        editor.putLong("last_success_time", now).putInt("pull_count", getPullCount() + 1).apply();
    }

    /** Delay (ms) to the next red badge request: a retry after a failure, else the interval. */
    @Override
    public long getRequestIntervalFor(long now) {
        return nextDelay(now, getLastPullTime(), getPullInterval(), "red_badge_fail_times");
    }

    /** Delay (ms) to the next local push request, as for the red badge. */
    @Override
    public long getLastRequestTime(long now) {
        return nextDelay(now, getLocalPushLastPullTime(), getLocalPushPullInterval(), "local_push_fail_times");
    }

    /**
     * Failure counts from 1 up to the max give the retry interval. A count above the max is reset
     * and the full interval is used, so the next failure starts a new run of retries. With no
     * failures the delay is the time left until lastTime + interval, or one whole interval if that
     * is already past. For example, with a last success at 10:00 and a 1 h interval, 10:20 gives
     * 40 min and 11:30 gives 1 h.
     */
    private long nextDelay(long now, long lastTime, long interval, String failKey) {
        int failTimes = sp.getInt(failKey, 0);
        if (failTimes > 0) {
            if (failTimes <= getMaxTryPullTimes()) {
                return getRetryInterval();
            }
            sp.edit().putInt(failKey, 0).apply();
            return interval;
        }
        long due = lastTime + interval - now;
        return due > 0 ? due : interval;
    }

    @Override
    public int getPullCount() {
        return sp.getInt("pull_count", 0);
    }

    @Override
    public boolean isFirstPullToday() {
        // This is also true when no success has ever been stored, because isSameDay treats 0 as no
        // day.
        return !isSameDay(sp.getLong("last_success_time", 0), System.currentTimeMillis());
    }

    @Override
    public void saveLastPullRecord(PullRecord record) {
        // Putting null removes the key in SharedPreferences, so getLastPullRecord then returns
        // null.
        sp.edit().putString("last_pull_record", record == null ? null : record.toJson().toString()).apply();
    }

    @Override
    public PullRecord getLastPullRecord() {
        String text = sp.getString("last_pull_record", null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The 0 is only a fallback; the stored JSON carries its own request_time.
            return new PullRecord(new JSONObject(text), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onRedBadgeShown() {
        long now = System.currentTimeMillis();
        // The old last time moves down one slot before now replaces it, so the two keys hold the
        // latest two shows.
        sp.edit().putLong("last_last_badge_time", getLastRedBadgeTime()).putLong("last_badge_time", now)
                .putInt("show_count", getShowCount() + 1).apply();
    }

    @Override
    public long getLastRedBadgeTime() {
        return sp.getLong("last_badge_time", 0);
    }

    @Override
    public long getLastShowTime() {
        return getLastRedBadgeTime();
    }

    @Override
    public int getShowCount() {
        return sp.getInt("show_count", 0);
    }

    @Override
    public boolean isRedBadgeShown(int reason) {
        // This is true only when the last show fell on today's calendar day.
        return isSameDay(getLastRedBadgeTime(), System.currentTimeMillis());
    }

    @Override
    public RedBadgeTimeParams getRedBadgeTimeParam() {
        return new RedBadgeTimeParams(getShowCount(), getLastRedBadgeTime(), sp.getLong("last_last_badge_time", 0));
    }

    @Override
    public boolean hasNotShownRedBadge() {
        return sp.getLong("not_shown_since", 0) > 0;
    }

    @Override
    public void setHasNotShownRedBadge(boolean notShown) {
        // False clears the mark. True sets it only when unset, so the count runs from the first
        // unshown time.
        if (!notShown) {
            sp.edit().remove("not_shown_since").apply();
        } else if (!hasNotShownRedBadge()) {
            sp.edit().putLong("not_shown_since", System.currentTimeMillis()).apply();
        }
    }

    @Override
    public int getNotShownRedBadge() {
        long since = sp.getLong("not_shown_since", 0);
        // This gives whole days since the mark (50 hours gives 2), or 0 when unmarked.
        return since <= 0 ? 0 : (int) ((System.currentTimeMillis() - since) / DAY);
    }

    @Override
    public void setSceneId(int sceneId) {
        sp.edit().putInt("scene_id", sceneId).apply();
    }

    @Override
    public void clearPullCache() {
        sp.edit().remove("last_pull_record").remove("not_shown_since").apply();
    }

    @Override
    public void setPullStrategy(int pullStrategy) {
        sp.edit().putInt("pull_strategy", pullStrategy).apply();
    }

    @Override
    public void setRedBadgeOpen(boolean isOpen) {
        sp.edit().putBoolean("red_badge_open", isOpen).apply();
    }

    @Override
    public void setAbVersion(String pullAbVersion) {
        // Going through the merge keeps the other stored switches.
        applySettingsJson(new JSONObject(java.util.Collections.singletonMap("ab_version", pullAbVersion)));
    }

    @Override
    public String getAbVersion() {
        return settings().optString("ab_version");
    }

    @Override
    public String getRedBadgeStrategy(int sceneId) {
        JSONObject settings = settings();
        // A scene-specific strategy wins over the general key.
        return settings.optString("red_badge_strategy_" + sceneId, settings.optString("red_badge_strategy"));
    }

    @Override
    public boolean isBackgroundPull() {
        return settings().optBoolean("background_pull", true);
    }

    @Override
    public boolean isNotificationEnabled() {
        NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager counts as disabled.
        return nm != null && nm.areNotificationsEnabled();
    }

    @Override
    public boolean isDebugMode() {
        return settings().optBoolean("debug_mode", false);
    }

    @Override
    public boolean isPushEnabled() {
        // Both the stored badge switch (on by default) and the system notification setting must
        // allow it.
        return sp.getBoolean("red_badge_open", true) && isNotificationEnabled();
    }

    @Override
    public ClientIntelligenceSettings getClientIntelligenceSettings() {
        JSONObject settings = settings();
        ClientIntelligenceSettings result = new ClientIntelligenceSettings();
        result.enableClientIntelligenceLocalPush = settings.optBoolean("enable_client_intelligence_local_push", false);
        // The model's own default is kept when the key is absent.
        result.checkClientStatusInterval = settings.optLong("check_client_status_interval", result.checkClientStatusInterval);
        result.maxTryPullTimes = getMaxTryPullTimes();
        return result;
    }

    @Override
    public boolean isFeatureEnabled(int featureId) {
        return settings().optBoolean("feature_enable_" + featureId, false);
    }

    @Override
    public PullResult getPullModel() {
        return checkRequest();
    }

    private static boolean isSameDay(long a, long b) {
        // A non-positive time counts as no day, so two unset times never match.
        if (a <= 0 || b <= 0) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        // The comparison uses the device's default time zone and calendar.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
