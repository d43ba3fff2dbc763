/*
 * Builds and sends the pull_compose_data request. The query parameters combine the common
 * parameters with values from the pull configuration and settings. The POST body carries a
 * red-badge section built by buildRedBadgeRequestBody. requestPull makes the network call on the
 * calling thread. It reports the raw response through the callback's onSuccess, or a PullResult
 * through onFailed. buildRedBadgeRequestBody catches every Throwable and never returns null; on
 * any error it returns an empty object.
 */
package com.ss.android.pull.support.impl;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.android.service.manager.PushServiceManager;
import com.bytedance.android.service.manager.pull.PullConfiguration;
import com.bytedance.common.base.api.PullCallback;
import com.bytedance.common.model.AppInfo;
import com.bytedance.common.model.PullResult;
import com.bytedance.common.support.PushEnvironment;
import com.bytedance.common.support.network.NetworkClient;
import com.bytedance.common.utility.h;
import com.ss.android.message.util.MessageProcessUtils;
import com.ss.android.pull.log.ParseUtils;
import com.ss.android.pull.log.PullLog;
import com.ss.android.pull.model.PullBody;
import com.ss.android.pull.model.RedBadgeTimeParams;
import com.ss.android.pull.support.PullServiceManager;
import com.ss.android.pull.support.api.PullRequestApi;
import com.ss.android.pushmanager.PushUrlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PullRequestService
 */
public class PullRequestService implements PullRequestApi {

    private final String TAG = "PullRequestServiceImpl";

    public JSONObject buildRedBadgeRequestBody(int sceneId, boolean isBackground) {
        JSONObject jsonObject;
        try {
            Application context = PushEnvironment.getInstance().getConfigProvider().getAppInfo().application;
            jsonObject = PushServiceManager.get().getIRedBadgeExternalService().getRedBadgeRequestBody(context, isBackground);
            // A null base body is replaced with an empty object so the keys below can still be
            // added.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            PullLog.logInfo(TAG, "redBadgeRequestBody from RedBadgeExternalService is " + jsonObject.toString());

            // 角标展示历史
            List<Long> showTimeList = PushServiceManager.get().getIRedBadgeExternalService().getRedBadgeShowHistoryList(context);
            JSONArray array = new JSONArray();
            long curTime = System.currentTimeMillis();
            // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
            long timeInterval = 24 * 60 * 60L * 1000;
            // A null history list throws here and sends the method to the catch, which yields an
            // empty body.
            for (long item : showTimeList) {
                // Keeps shows from the last day, boundary included. With curTime 100,000,000, an
                // entry at 13,600,000 differs by exactly 86,400,000 and is kept, while one at
                // 13,599,999 is dropped. Future timestamps give a negative difference and are also
                // kept.
                if (curTime - item <= timeInterval) {
                    array.put(item);
                }
            }
            jsonObject.put("red_badge_show_time_daily", array);

            // 当前拉活策略
            jsonObject.put("pull_strategy", PullServiceManager.getInstance().getSettings().getRedBadgeStrategy(sceneId));

            // 应用角标统计结果
            RedBadgeTimeParams redBadgeTimeParam = PullServiceManager.getInstance().getSettings().getRedBadgeTimeParam();
            PullLog.logInfo(TAG, "redBadgeTimeParam is " + redBadgeTimeParam.toString());
            jsonObject.put("badge_show_times", redBadgeTimeParam.getBadgeShowTimes());
            // Any keys the external service already put in last_time_paras are kept; only badge is
            // set or overwritten.
            JSONObject lastTimeParam = jsonObject.optJSONObject("last_time_paras");
            if (lastTimeParam == null) {
                lastTimeParam = new JSONObject();
            }
            lastTimeParam.put("badge", redBadgeTimeParam.getLastBadge());
            jsonObject.put("last_time_paras", lastTimeParam);
            JSONObject lastLastTimeParam = jsonObject.optJSONObject("last_last_time_paras");
            if (lastLastTimeParam == null) {
                lastLastTimeParam = new JSONObject();
            }
            lastLastTimeParam.put("badge", redBadgeTimeParam.getLastLastBadge());
            jsonObject.put("last_last_time_paras", lastLastTimeParam);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    @Override
    public void requestPull(long pullId, boolean isBackground, int reason, PullCallback<PullBody> callback) {
        Map<String, String> params = PushEnvironment.getInstance().getCommonParamsProvider().getCommonParams();

        // 业务侧拉活配置
        PullConfiguration config = PullServiceManager.getInstance().getConfigApi().getConfiguration();
        // Failures before the try block, such as a null configuration or a null parameter map,
        // throw to the caller and never reach the callback.
        params.put("scene_id", String.valueOf(config.getSceneId()));
        params.put("pull_aid_and_dids", config.getPullAidAndDids());

        // 业务侧透传 did
        String did = config.getDid();
        // device_id is set only when the configured value is non-empty. It then replaces any
        // device_id the common parameters already hold.
        if (!TextUtils.isEmpty(did)) {
            params.put("device_id", did);
        }
        // The int reason becomes api_strategy and is also passed to the request monitor.
        params.put("api_strategy", String.valueOf(reason));
        params.put("red_badge_strategy", PullServiceManager.getInstance().getSettings().getRedBadgeStrategy(config.getSceneId()));
        // pull_id comes from the config service, not from the pullId argument. That argument is
        // used only for the PullBody handed to onSuccess.
        params.put("pull_id", String.valueOf(PullServiceManager.getInstance().getConfigApi().getPullId()));
        params.put("is_background", String.valueOf(ParseUtils.boolToInt(isBackground)));

        AppInfo appInfo = PushEnvironment.getInstance().getConfigProvider().getAppInfo();
        // App debug mode forces is_background to 1, whatever the isBackground argument was.
        if (appInfo.debugMode) {
            params.put("debug_mode", "true");
            params.put("is_background", "1");
        }

        // A debuggable build sets debug_mode but leaves is_background as it is.
        if (MessageProcessUtils.isDebuggable()) {
            params.put("debug_mode", "true");
        }

        String url = PushUrlHelper.getUrl("/cloudpush/pull_compose_data/");
        h.a_2 requestConfig = new h.a_2();
        requestConfig.a = false;
        // Every collected parameter goes into the URL query. Only the red-badge data travels in
        // the body.
        url = MessageProcessUtils.addUrlParams(url, params);
        try {
            JSONObject body = new JSONObject();
            // The red-badge section is told it is in the background whenever this isn't the worker
            // process, independent of this method's isBackground argument.
            JSONObject redBadge = buildRedBadgeRequestBody(config.getSceneId(), !PushServiceManager.get().getPushExternalService().curIsWorkerProcess(appInfo.application));
            body.put("red_badge", redBadge);
            List<Pair<String, String>> itemList = new ArrayList<>();
            // The body is sent as a single form field named data, holding the JSON text
            // {"red_badge": {...}}.
            itemList.add(new Pair<>("data", body.toString()));
            PushEnvironment.getInstance().getMonitor().monitorRequest("post_compose", reason, config.getSceneId());
            // post returns the response text. onSuccess receives that text unparsed, wrapped
            // together with pullId.
            String content = NetworkClient.getInstance().post(url, itemList, MessageProcessUtils.buildHeaders((Map<String, String>) null), requestConfig);
            // An exception thrown by onSuccess also lands in the catch below, so onFailed can run
            // after onSuccess.
            callback.onSuccess(new PullBody(content, pullId));
        } catch (Throwable t) {
            // errorCode stays -100 unless t is a b_2, in which case its a() value is used instead.
            int networkErrorCode = -100;
            if (t instanceof com.bytedance.common.utility.b_2) {
                networkErrorCode = ((com.bytedance.common.utility.b_2) t).a();
            }
            String msg = t.getMessage();
            // Every failure carries result -1. The message comes from getMessage() and may be
            // null.
            callback.onFailed(new PullResult().setResult(-1).setErrorCode(networkErrorCode).setMessage(msg));
            PullLog.logDebug(TAG, "request pull failed, error is  " + msg);
            t.printStackTrace();
        }
    }
}
