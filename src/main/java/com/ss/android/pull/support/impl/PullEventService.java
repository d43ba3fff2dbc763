/*
 * Turns pull and red-badge milestones into analytics events. Each report method copies its
 * arguments into a JSON object under fixed keys and passes that object to sendEvent with an event
 * name. sendEvent adds the A/B version from the pull settings and the libra version from the app
 * info, logs the event, and hands it to the alliance service's onEventV3WithHttp.
 * reportPullRequest is the only asynchronous one: it waits for client features and sends from
 * inside that callback.
 */
package com.ss.android.pull.support.impl;

import android.text.TextUtils;

import com.bytedance.android.service.manager.PushServiceManager;
import com.bytedance.android.service.manager.push.client.intelligence.IFeatureCallBack;
import com.bytedance.common.base.JsonHelper;
import com.bytedance.common.base.api.LibraVersionProvider;
import com.bytedance.common.support.PushEnvironment;
import com.ss.android.pull.log.PullLog;
import com.ss.android.pull.support.PullServiceManager;
import com.ss.android.pull.support.api.PullEventApi;

import org.json.JSONObject;

/**
 * PullEventService
 */
public class PullEventService extends JsonHelper implements PullEventApi {

    private final String TAG = "PullEventServiceImpl";


    /**
     * {
     * "last_not_shown_red_badge_day_interval_from_cur": <>
     * }
     */
    @Override
    public void reportRedBadgeShowFailed(int lastDayInterval) {
        JSONObject params = new JSONObject();
        // Keys are added through the add helper inherited from JsonHelper.
        add(params, "last_not_shown_red_badge_day_interval_from_cur", lastDayInterval);
        // The interval is passed through as given, with no range check.
        sendEvent(false, "red_badge_show_failed", params);
    }

    /**
     * {
     * "is_request": <>,
     * "pull_id": <>,
     * "is_active": is_active,
     * "request_id": <>,
     * "reason": <>,
     * "scene_id": <scene_id>,
     * }
     */
    @Override
    public void reportPullStart(long pullId, long requestId, int sceneId, int isRequest, String reason, int isActive) {
        JSONObject params = new JSONObject();
        // The insertion order here differs from the documented layout. This is harmless because a
        // JSON object's keys carry no order.
        add(params, "pull_id", pullId);
        add(params, "request_id", requestId);
        add(params, "is_request", isRequest);
        // reason is a String here, unlike the int reason that PullRequestApi.requestPull takes.
        add(params, "reason", reason);
        add(params, "scene_id", sceneId);
        add(params, "is_active", isActive);
        sendEvent(false, "pull_start", params);
    }

    /**
     * {
     * "badge_number": <>,//红点数量
     * "pull_id": <>,
     * "request_id": <>,
     * "show_type": <>,//图标上推送数量显示类型
     * "rule_id": <>,//命中的规则id
     * "is_foreground": <>,//显示推送角标时应用是否在前台
     * "red_badge_is_open": <>,//显示角标时是否开启推送角标
     * "is_active": <>,//显示角标时应用是否为活跃状态
     * "scene_id": <>,
     * "trigger_type":<>,
     * }
     */
    @Override
    public void reportRedBadgeShow(long pullId, long requestId, int redBadgeIsOpen, long ruleId, int number, String showType, int isForeground, int isActive, int sceneId, int triggerType) {
        JSONObject params = new JSONObject();
        add(params, "red_badge_is_open", redBadgeIsOpen);
        add(params, "rule_id", ruleId);
        add(params, "pull_id", pullId);
        add(params, "request_id", requestId);
        add(params, "badge_number", number);
        add(params, "show_type", showType);
        add(params, "is_foreground", isForeground);
        add(params, "is_active", isActive);
        add(params, "scene_id", sceneId);
        add(params, "trigger_type", triggerType);
        sendEvent(false, "red_badge_show", params);
    }

    /**
     * {
     * "pull_id": <>,
     * "request_id": <>,
     * "last_request_time": <>,
     * "is_foreground": <>,
     * "is_active": <>,
     * "result": <>,
     * "reason": <>,
     * "scene_id": <>,
     * "trigger_type":<>,
     * "api_strategy": <api_strategy>,
     * }
     */
    @Override
    public void reportPullRequestResult(long pullId, long requestId, String last_request_time, int isForeground, int isActive, int result, String reason, int sceneId, int triggerType, int apiStrategy) {
        JSONObject params = new JSONObject();
        add(params, "pull_id", pullId);
        add(params, "request_id", requestId);
        // The last request time arrives as a String and is stored as a string, not as a number.
        add(params, "last_request_time", last_request_time);
        add(params, "is_foreground", isForeground);
        add(params, "is_active", isActive);
        add(params, "result", result);
        add(params, "reason", reason);
        add(params, "scene_id", sceneId);
        add(params, "trigger_type", triggerType);
        add(params, "api_strategy", apiStrategy);
        sendEvent(false, "pull_request_result", params);
    }

    /**
     * {
     * "pull_id": <>,
     * "request_id": <>,
     * "last_request_time": <>,
     * "expect_cur_request_time": <>,
     * "client_time": <>,
     * "is_foreground": <>,
     * "is_active": <>,
     * "scene_id": <>,
     * "api_strategy": <api_strategy>,
     * "trigger_type":<>,
     * }
     */
    @Override
    public void reportPullRequest(long pullId, long requestId, String lastRequestTime, String expectCurRequestTime, long clientTime, int isForeground, int isActive, int sceneId, int triggerType, int apiStrategy) {
        JSONObject params = new JSONObject();
        add(params, "pull_id", pullId);
        add(params, "request_id", requestId);
        add(params, "last_request_time", lastRequestTime);
        add(params, "expect_cur_request_time", expectCurRequestTime);
        // clientTime is the only numeric timestamp among these fields. Both request times arrive
        // as strings.
        add(params, "client_time", clientTime);
        add(params, "is_foreground", isForeground);
        add(params, "is_active", isActive);
        add(params, "scene_id", sceneId);
        add(params, "trigger_type", triggerType);
        add(params, "api_strategy", apiStrategy);
        // Sending depends on the client-feature lookup. The event goes out only when
        // onFeatureCallBack runs, so if that callback never fires, no pull_request event is sent.
        PushServiceManager.get().getPushExternalService().getClientFeatureService().getClientFeatureAsync(new IFeatureCallBack() {
            @Override
            public void onFeatureCallBack(JSONObject features) {
                // A null feature object only omits client_feature; the event is still sent.
                if (features != null) {
                    // The callback captures params and finishes it here, possibly after
                    // reportPullRequest has already returned.
                    add(params, "client_feature", features);
                }
                sendEvent(false, "pull_request", params);
            }
        });
    }

    public void sendEvent(boolean isImmediately, String clientEvent, JSONObject params) {
        // Null params become an empty object, so an event can carry only the version fields.
        if (params == null) {
            params = new JSONObject();
        }
        LibraVersionProvider libraVersionProvider = PushEnvironment.getInstance().getConfigProvider().getAppInfo().libraVersionProvider;
        // A missing provider gives an empty string. A null version from the provider is turned
        // into an empty string on the line after next, so ab_version_libra is never null.
        String libraVersion = libraVersionProvider == null ? "" : libraVersionProvider.getLibraVersion();
        // The A/B version is fetched at send time, not when the report method was called. For
        // pull_request, that is after the feature callback.
        add(params, "ab_version", PullServiceManager.getInstance().getSettings().getAbVersion());
        add(params, "ab_version_libra", !TextUtils.isEmpty(libraVersion) ? libraVersion : "");
        PullLog.logInfo(TAG, "[on event] event name is " + clientEvent + " params is " + params.toString());
        // isImmediately is passed through unchanged. Every report method above passes false.
        PushServiceManager.get().getIAllianceService().onEventV3WithHttp(isImmediately, clientEvent, params);
    }
}
