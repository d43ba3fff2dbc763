package com.ss.android.pull.support.api;

/**
 * Each method reports one analytics event. The JSON block above a method lists the keys that event
 * carries.
 */
public interface PullEventApi {

    /**
     * {
     * "last_not_shown_red_badge_day_interval_from_cur": <>
     * }
     *
     */
    void reportRedBadgeShowFailed(int lastDayInterval);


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
    void reportPullStart(long pullId, long requestId, int sceneId, int isRequest, String reason, int isActive);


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
     * "scene_id": <scene_id>,
     * "trigger_type":<>,
     * }
     */
    void reportRedBadgeShow(long pullId, long requestId, int redBadgeIsOpen, long ruleId, int number, String showType, int isForeground, int isActive, int sceneId, int triggerType);

    /**
     * {
     * "pull_id": <>,
     * "request_id": <>,
     * "last_request_time": <>,
     * "is_foreground": <>,
     * "is_active": <>,
     * "result": <>,
     * "reason": <>,
     * "scene_id": <scene_id>,
     * "trigger_type":<>,
     * "api_strategy": <api_strategy>,
     * }
     */

    void reportPullRequestResult(long pullId, long requestId, String last_request_time, int isForeground, int isActive, int result,
                                 String reason, int sceneId, int triggerType, int apiStrategy);


    /**
     * {
     * "pull_id": <>,
     * "request_id": <>,
     * "last_request_time": <>,
     * "expect_cur_request_time": <>,
     * "client_time": <>,
     * "is_foreground": <>,
     * "is_active": <>,
     * "scene_id": <scene_id>,
     * "api_strategy": <api_strategy>,
     * "trigger_type":<>,
     * }
     */
    void reportPullRequest(long pullId, long requestId, String lastRequestTime, String expectCurRequestTime, long clientTime, int isForeground, int isActive, int sceneId, int triggerType, int apiStrategy);

}
