/*
 * Holds the pull module's switches and state: settings JSON, pull and red-badge timing, counts and
 * records, scene and feature gates, and the A/B version. PullRequestService reads the red-badge
 * strategy and time statistics from it when building a request. PullEventService reads the A/B
 * version from it into every event it sends.
 */
package com.ss.android.pull.support.api;

import com.bytedance.common.model.PullResult;
import com.bytedance.push.settings.client.model.ClientIntelligenceSettings;
import com.ss.android.pull.model.PullBody;
import com.ss.android.pull.model.PullRecord;
import com.ss.android.pull.model.RedBadgeTimeParams;

import org.json.JSONObject;

public interface PullSettings {

    void applySettingsJson(JSONObject object);

    void setPullFlags(boolean isRetain, boolean isInstallSuccess);

    void setPullStrategy(int pullStrategy);

    boolean isSceneEnabled(int sceneId);

    void setRedBadgeOpen(boolean isOpen);

    long getLastPullRequestTime();

    int getPullCount();

    long getLastPullTime();

    PullRecord getLastPullRecord();

    long getLastShowTime();

    long getLastRedBadgeTime();

    void clearPullCache();

    boolean isPullEnabled();

    long getRequestIntervalFor(long expectInterval);

    int getMaxTryPullTimes();

    long getLastRequestTime(long pullId);

    boolean isRedBadgeShown(int reason);

    boolean isFirstPullToday();

    void saveRequestResult(PullBody body, boolean canAddPullCount, boolean checkLastPullTime);

    int getShowCount();

    void setAbVersion(String pullAbVersion);

    /**
     * PullEventService reads this at send time and adds it as ab_version to every event.
     */
    String getAbVersion();

    /**
     * PullRequestService calls this with the configured scene id twice. The result goes into the
     * red_badge_strategy query parameter and also into pull_strategy inside the red-badge body.
     */
    String getRedBadgeStrategy(int sceneId);

    /**
     * PullRequestService calls toString() and getters on the result without a null check. A null
     * here therefore makes the whole red-badge body fall back to an empty object.
     */
    RedBadgeTimeParams getRedBadgeTimeParam();

    void saveLastPullRecord(PullRecord record);

    boolean isBackgroundPull();

    boolean isNotificationEnabled();

    boolean isDebugMode();

    boolean isPushEnabled();

    /**
     * ClientIntelligenceLocalPushService reads this once in its constructor and keeps the returned
     * object for all later checks.
     */
    ClientIntelligenceSettings getClientIntelligenceSettings();

    boolean isFeatureEnabled(int featureId);

    PullResult getPullModel();

    /** Whether a pull may go out now, and for which kinds (red badge, local push). */
    PullResult checkRequest();

    /** The kinds a request asks for, as bits: 0x1010 local push, 0x101 red badge. */
    int getRequestFlags();

    long getPullInterval();

    long getLocalPushLastPullTime();

    long getLocalPushPullInterval();

    void onRedBadgeShown();

    boolean hasNotShownRedBadge();

    void setHasNotShownRedBadge(boolean notShown);

    /** Days since a badge was first left unshown. */
    int getNotShownRedBadge();

    void setSceneId(int sceneId);

    void applyComposeSettings(JSONObject settings);

    boolean isAllowUseNewApi(int sceneId);
}
