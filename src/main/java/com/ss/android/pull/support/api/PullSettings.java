package com.ss.android.pull.support.api;

import com.bytedance.common.model.PullResult;
import com.bytedance.push.settings.client.model.ClientIntelligenceSettings;
import com.ss.android.pull.model.PullBody;
import com.ss.android.pull.model.PullRecord;
import com.ss.android.pull.model.RedBadgeTimeParams;

import org.json.JSONObject;

/**
 * Persisted pull state and server-driven switches, read by the request, event and
 * client-intelligence services.
 */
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
     * PullEventService attaches this value as ab_version to every event it sends.
     */
    String getAbVersion();

    /**
     * The result is used twice: as the red_badge_strategy query parameter and as pull_strategy in
     * the red badge body.
     */
    String getRedBadgeStrategy(int sceneId);

    RedBadgeTimeParams getRedBadgeTimeParam();

    void saveLastPullRecord(PullRecord record);

    boolean isBackgroundPull();

    boolean isNotificationEnabled();

    boolean isDebugMode();

    boolean isPushEnabled();

    /**
     * ClientIntelligenceLocalPushService fetches this once in its constructor and keeps that
     * object.
     */
    ClientIntelligenceSettings getClientIntelligenceSettings();

    boolean isFeatureEnabled(int featureId);

    PullResult getPullModel();
}
