/*
 * Buffers two kinds of playback report, the engine's onePlay JSON and the playSessionEvents JSON,
 * per session id, and uploads them as one "play_session_events" event when both halves meet or
 * alone otherwise. Both halves sit in a shared anti-lost manager keyed by session id. Each report
 * with a session id first polls one disk session and one ready session and uploads them before
 * handling its own payload. Merged output keeps onePlay values on key clashes, and the has_oneplay
 * and has_playsessionevents flags record which halves were present. Activity pause and destroy
 * callbacks, run on the SimContext executor, flush leftovers with one of two strategies chosen by
 * the minimum-report setting.
 */
package com.ss.android.ugc.aweme.simreporterdt.merge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.flow.butterfly.ApplicationContextProvider;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.SimContext;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现 onePlay 缓存 + playSessionEvents 缓存 + 多种策略上报
 */
public class SimMergeOnePlayHelper {
    /**
     * Lazily created singleton; the constructor also builds the cache manager and registers
     * lifecycle callbacks, so both happen once per process.
     */
    private static volatile SimMergeOnePlayHelper instance = null;
    /**
     * Set on the first onEngineOnePlayReport call so the disk cache is loaded at most once.
     */
    private static boolean reportInitialized = false;
    /**
     * Static, but assigned only in the private constructor, so it stays null until getInstance has
     * run once.
     */
    private static volatile SimMergeAntiLostManager antiLostManager;

    private SimMergeOnePlayHelper() {
        antiLostManager = SimMergeAntiLostManager.create();
        registerActivityLifecycle();
    }

    /**
     * Double-checked locking: the volatile instance field lets other threads see a fully built
     * object once it is non-null.
     */
    public static SimMergeOnePlayHelper getInstance() {
        if (instance == null) {
            synchronized (SimMergeOnePlayHelper.class) {
                if (instance == null) {
                    instance = new SimMergeOnePlayHelper();
                }
            }
        }

        return instance;
    }


    // 两个值都是Integer且其中有一个为1时返回true
    private Boolean isEitherValueOne(Object o1, Object o2) {
        // Example: (1, 0) gives true, (0, 0) gives false, and a Long 1 or a String "1" gives false
        // because only Integer is accepted.
        if (o1 instanceof Integer && o2 instanceof Integer) {
            return ((int) o1 == 1) || ((int) o2 == 1);
        }

        return false;
    }

    // 判断key是否为可合并的事件字段
    private Boolean isMergeableEvent(String event) {
        // Only these four keys get the "1 wins" rule in mergeSamePlaySessionEvents; all other
        // clashing keys take the cached value.
        return event != null &&
                (event.equals("video_play_end") ||
                        event.equals("video_request") ||
                        event.equals("video_play_quality") ||
                        event.equals("video_request_response"));
    }

    private void uploadPlaySessionEvents(JSONObject jsonObject) {
        IEvent event = SimContext.getEvent();
        if (event == null) {
            logError("MergeOnePlayDiffChecker", "event is null");
            return;
        }

        // The threshold is 2 because mergeEventsToJson always adds two flag keys, so a payload
        // holding only has_oneplay and has_playsessionevents (length 2) is logged instead of sent.
        if (jsonObject != null && jsonObject.length() > 2) {
            event.onEvent("play_session_events", jsonObject);
        } else {
            logError("SimMergeOnePlayHelper","null json no need to upload");
        }
    }

    // 把onePlay/playSessionEvent合并到totalJson，onePlay的优先级高
    private void mergeEventsToJson(JSONObject totalJson, JSONObject onePlay, JSONObject playSessionEvent) {
        // playSessionEvent is copied first and onePlay second, so a key present in both ends up
        // with the onePlay value.
        try {
            if (playSessionEvent != null && playSessionEvent.length() > 0) {
                Iterator<String> keys = playSessionEvent.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    totalJson.put(key, playSessionEvent.get(key));
                }
            }

            if (onePlay != null && onePlay.length() > 0) {
                Iterator<String> keys = onePlay.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    totalJson.put(key, onePlay.get(key));
                }
            }

            // 统计本次合并事件中是否有 oneplay 和 playSessionEvents
            int hasOnePlay = (onePlay != null && onePlay.length() > 0) ? 1 : 0;
            int hasPlaySessionEvents = (playSessionEvent != null && playSessionEvent.length() > 0) ? 1 : 0;
            totalJson.put("has_oneplay", hasOnePlay);
            totalJson.put("has_playsessionevents", hasPlaySessionEvents);

        } catch (JSONException e) {
            logError("SimMergeOnePlayHelper", "mergeEventsToJsonObject throw exception, info: " + e.toString());
        }
    }

    /**
     * Writes to the Butterfly logger under the tag with "->hook" appended and to logcat, returning
     * Log.e's result.
     */
    public static int logError(String tag, String msg) {
        ApplicationContextProvider.ButterflyLogger.error(tag + "->hook", msg);
        return Log.e(tag, msg);
    }

    private void cleanPlaySessionEvents(JSONObject playSessionEvents) {
        if (playSessionEvents == null) {
            return;
        }
        // Mutates the caller's object in place; play_url is always stripped, the next three keys
        // only when the report-optimize setting is on.
        playSessionEvents.remove("play_url");

        if (PlayerSettingCenter.INSTANCE.getEnableOnePlayPlaySessionEventsReportOptimize()) {
            playSessionEvents.remove("cdn_records");
            playSessionEvents.remove("video_meta");
            playSessionEvents.remove("req_phase_t");
        }

        // Each key is removed and re-put under a new name; remove returns null for an absent key,
        // so nothing is added in that case.
        Object engineState = playSessionEvents.remove("engine_state");
        Object playType = playSessionEvents.remove("play_type");
        Object audioBitrate = playSessionEvents.remove("audio_bitrate");
        try {
            if (engineState != null) {
                playSessionEvents.put("engine_state_quality", engineState);
            }

            if (playType != null) {
                playSessionEvents.put("player_media_type", playType);
            }

            if (audioBitrate != null) {
                playSessionEvents.put("audio_bitrate_server", audioBitrate);
            }
        } catch (Exception e) {
            logError("MergeOnePlayDiffChecker", "process playSess throw exception, e: " + e.toString());
        }
    }

    private void reportCurrentSession() {
        // An empty or null id means nothing is pending, so no cache lookup is done.
        String currentSessionId = antiLostManager.pollFirstDiskSession();
        if (TextUtils.isEmpty(currentSessionId)) {
            return;
        }

        // Both halves are removed before uploading, so they are gone from the cache even if the
        // merge turns out empty and nothing is sent.
        JSONObject tempOnePlay = antiLostManager.removeOnePlayEvents(currentSessionId);
        JSONObject tempPlaySess = antiLostManager.removePlaySessionEvents(currentSessionId);
        JSONObject jsonObject = new JSONObject();
        mergeEventsToJson(jsonObject, tempOnePlay, tempPlaySess);
        // After a normal merge the object holds at least the two flag keys, so emptiness is mostly
        // caught by the length check in uploadPlaySessionEvents.
        if(jsonObject.length()==0) {
            return;
        }

        uploadPlaySessionEvents(jsonObject);
    }

    /**
     * Folds the cached playSessionEvents for this session into the new object. Example: new
     * {video_request:0, bitrate:5}, cached {video_request:1, bitrate:3} gives video_request 1 via
     * the mergeable rule and bitrate 3 from the cached value.
     */
    private void mergeSamePlaySessionEvents(String sessionId, JSONObject newPlaySessionEvents) {
        if (newPlaySessionEvents == null) {
            return;
        }

        // Removing the cached copy here means a later hasPlaySessionEvents check for this session
        // is false, so the combined object can be cached in its place.
        JSONObject oldPlaySessionEvents = antiLostManager.removePlaySessionEvents(sessionId);
        if (oldPlaySessionEvents == null) {
            return;
        }

        try {
            Iterator<String> keys = oldPlaySessionEvents.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                Object value = oldPlaySessionEvents.get(key);
                //已经存在，可合并且有一个值为1时：取1
                if (newPlaySessionEvents.has(key)) {
                    if (isMergeableEvent(key) && isEitherValueOne(newPlaySessionEvents.get(key), value)) {
                        logError("SimMergeOnePlayHelper", "mergeSamePlaySessionEvents overwrite new playsessionevents, sessionid = " + sessionId +
                                " ,key = " + key + ", new:" + value + ", old:" + newPlaySessionEvents.get(key) + ", use 1 as value");
                        newPlaySessionEvents.put(key, 1);
                        continue;
                    }
                    //否则：记录日志后用旧值覆盖
                    else {
                        logError("SimMergeOnePlayHelper", "mergeSamePlaySessionEvents overwrite new playsessionevents, sessionid = " + sessionId +
                                ", is equal=" + value.equals(newPlaySessionEvents.get(key)) +
                                " ,key = " + key + ", new:" + value + ", old:" + newPlaySessionEvents.get(key));
                    }
                }

                //写入旧值
                newPlaySessionEvents.put(key, value);
            }
        } catch (Exception e) {
            // An exception ends the loop part way, leaving the new object only partly merged.
            logError("SimMergeOnePlayHelper", "merge playSessionEvents error: " + e.toString());
        }
    }

    private void reportOtherSession() {
        // Same flow as reportCurrentSession, but takes a session from the manager's ready queue.
        String otherSessionId = antiLostManager.pollReadySession();
        if (TextUtils.isEmpty(otherSessionId)) {
            return;
        }

        JSONObject tempOnePlay = antiLostManager.removeOnePlayEvents(otherSessionId);
        JSONObject tempPlaySess = antiLostManager.removePlaySessionEvents(otherSessionId);
        JSONObject jsonObject = new JSONObject();
        mergeEventsToJson(jsonObject, tempOnePlay, tempPlaySess);
        if(jsonObject.length()==0) {
            return;
        }

        uploadPlaySessionEvents(jsonObject);
    }

    // 上报所有未发送的session，遇到合并结果为空时停止
    private void reportRemainingSessions() {
        List<String> remains = antiLostManager.pickAllNoSendEvents();
        for (String remain : remains) {
            // Each session's halves are removed before merging, so a session is never reported
            // twice by this loop.
            JSONObject oneplay = antiLostManager.removeOnePlayEvents(remain);
            JSONObject playSession = antiLostManager.removePlaySessionEvents(remain);
            JSONObject totalJson = new JSONObject();
            mergeEventsToJson(totalJson, oneplay, playSession);
            if(totalJson.length()==0) {
                return;
            }

            Log.d("SimMergeOnePlayHelper","sendRemainAll event, sessionId = "+remain);
            uploadPlaySessionEvents(totalJson);
        }
    }

    private void registerActivityLifecycle() {
        // Registered on the Application, so these callbacks fire for every activity in the app,
        // not only player screens.
        SimContext.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d("SimMergeOnePlayHelper", "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("SimMergeOnePlayHelper", "onActivityStarted");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("SimMergeOnePlayHelper", "onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d("SimMergeOnePlayHelper", "onActivityPaused");
                // Runs on the SimContext executor instead of inside the lifecycle callback;
                // getMinReportPlaySession() > 0 selects strategy B.
                SimContext.getExecutor().execute(() -> {
                    if (PlayerSettingCenter.INSTANCE.getMinReportPlaySession() > 0) {
                        //策略B：上报所有剩余
                        reportRemainingSessions();
                    } else {
                        //策略A
                        //上报最旧项，然后清除缓存
                        SimMergeOnePlayHelper.getInstance().reportCurrentSession();
                        // Called after reportCurrentSession, so one disk session is uploaded first
                        // and the manager then handles the rest.
                        antiLostManager.flushRemaining();
                    }
                });
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d("SimMergeOnePlayHelper", "onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d("SimMergeOnePlayHelper", "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d("SimMergeOnePlayHelper", "onActivityDestroyed");
                // On destroy, strategy A uploads one disk session and one ready session and does
                // not call flushRemaining.
                SimContext.getExecutor().execute(() -> {
                    if (PlayerSettingCenter.INSTANCE.getMinReportPlaySession() > 0) {
                        //策略B：上报所有剩余
                        reportRemainingSessions();
                    } else {
                        //策略A
                        //上报最旧项和已就绪项
                        SimMergeOnePlayHelper.getInstance().reportCurrentSession();
                        SimMergeOnePlayHelper.getInstance().reportOtherSession();
                    }
                });
            }

        });
    }

    /**
     * 1. 没有id:立即上报
     * 2. 有id:
     * 2.1 如果有playsessionEvents-> merge立即上报
     * 2.2 如果reportLastOneplay为true，先上报缓存的onePlay
     * 2.3 开启聚合时暂存onePlay，否则立即上报
     */
    public void onEngineOnePlayReport(String sessionId, JSONObject json) {
        try {
            // 如果是oneplay，给json增加标记
            if (json != null) {
                // The flags mark the payload as onePlay-only in case it is uploaded without
                // merging; a merge recomputes them.
                json.put("has_oneplay", 1);
                json.put("has_playsessionevents", 0);
            }
        } catch (JSONException e) {
            logError("SimMergeOnePlayHelper", "add has_oneplay throw exception, info: " + e.toString());
        }

        //首次调用时加载磁盘缓存
        if (!reportInitialized) {
            // The disk cache is loaded only under strategy A (setting ≤ 0), the same condition the
            // lifecycle callbacks use to pick strategy A.
            if (PlayerSettingCenter.INSTANCE.getMinReportPlaySession() <= 0) {
                antiLostManager.loadFromDisk();
            }
            reportInitialized = true;
        }

        // Without a session id nothing can be matched, so a non-empty payload is uploaded at once
        // and never cached.
        if (TextUtils.isEmpty(sessionId)) {
            if (json != null && json.length() > 0) {
                uploadPlaySessionEvents(json);
            } else {
                Log.d("SimMergeOnePlayHelper", "onEngineOnePlayReport, sessionId is null, onePlay is null");
            }
            return;
        }

        //上报磁盘中最旧的session和已就绪的session
        reportCurrentSession();
        reportOtherSession();

        //先判断有无playSessionEvents，有则合并后立即上报
        if (antiLostManager.hasPlaySessionEvents(sessionId)) {
            // The session's ready mark is cancelled before its playSessionEvents are removed and
            // merged, which stops reportOtherSession from picking it up on a later call.
            SimMergeOnePlayHelper.getInstance().antiLostManager.cancelReadySession(sessionId);

            JSONObject temp = new JSONObject();
            // The new onePlay is passed as the onePlay argument, so its values override the cached
            // playSessionEvents on clashes.
            mergeEventsToJson(temp, json, SimMergeOnePlayHelper.getInstance().antiLostManager.removePlaySessionEvents(sessionId));
            //立即上报
            uploadPlaySessionEvents(temp);
        } else {
            if (json != null && json.length() > 0) {
                // optLong returns 0 for a missing key. Example: ps_t 1200 with pt_new absent
                // passes the check and is uploaded directly without touching the cache.
                long isOffPlay = json.optLong("ps_t");
                long hasPlayNew = json.optLong("pt_new");
                //ps_t>0且pt_new<=0时直接上报，不参与antiLost流程
                if (isOffPlay > 0 && hasPlayNew <= 0) {
                    uploadPlaySessionEvents(json);
                    return;
                }
            }

            // With reportLastOneplay on, an older onePlay still cached for this session is
            // uploaded alone so the new one can take its slot.
            if (PlayerSettingCenter.INSTANCE.getReportLastOneplay() && SimMergeOnePlayHelper.getInstance().antiLostManager.hasOnePlayEvents(sessionId)) {
                JSONObject oneplay = SimMergeOnePlayHelper.getInstance().antiLostManager.removeOnePlayEvents(sessionId);
                //立即上报缓存的onePlay
                if (oneplay != null) {
                    uploadPlaySessionEvents(oneplay);
                }
            }

            if (PlayerSettingCenter.INSTANCE.getEnableEventsConverge()) {
                //先放在缓存等待命中
                boolean suc = SimMergeOnePlayHelper.getInstance().antiLostManager.putOnePlayEvents(sessionId, json);
                Log.d("SimMergeOnePlayHelper", "onEngineOnePlayReport, store onePlay temporarily, ret = " + suc + ", sessionId = " + sessionId);
            } else {
                //不聚合了立即上报
                uploadPlaySessionEvents(json);
            }
        }
    }

    /**
     * 1. 无id，按配置清理后立即上报，不缓存
     * 2. 有id，与缓存的onePlay合并上报或暂存
     */
    public void onPlaySessionEventsReport(String sessionId, JSONObject json, boolean lastSend) {
        try {
            // 如果是playsessionevents，给json增加标记
            if (json != null) {
                // Marks the payload as playSessionEvents-only; a later merge with onePlay
                // recomputes both flags.
                json.put("has_playsessionevents", 1);
                json.put("has_oneplay", 0);
            }

        } catch (JSONException e) {
            logError("SimMergeOnePlayHelper", "add has_playsessionevents throw exception, info: " + e.toString());
        }

        if (TextUtils.isEmpty(sessionId)) {
            // When the setting is off, a payload with no session id is dropped without upload.
            if (PlayerSettingCenter.INSTANCE.getNeedSendPlaySessionEventsWhenSessionEmpty()) {
                // clean+upload
                cleanPlaySessionEvents(json);
                uploadPlaySessionEvents(json);
            }
            return;
        }

        //上报磁盘中最旧的session和已就绪的session
        reportCurrentSession();
        reportOtherSession();

        // The merge runs before cleanPlaySessionEvents, so keys coming from the cached copy are
        // also stripped and renamed.
        if (PlayerSettingCenter.INSTANCE.getEnableMergeSamePlaySessionEvents() && SimMergeOnePlayHelper.getInstance().antiLostManager.hasPlaySessionEvents(sessionId)) {
            //合并同一session已缓存的playSessionEvents
            mergeSamePlaySessionEvents(sessionId, json);
            Log.d("SimMergeOnePlayHelper", "merge same playSessionEvents, sessionId = " + sessionId);
        }

        cleanPlaySessionEvents(json);

        //1.session仍活跃：尝试与缓存的onePlay合并后发送
        if (SessionManager.getInstance().isSessionActive(sessionId)) {
            // For an active session that already has a cached onePlay, the two are merged and
            // uploaded at once and the ready mark is cancelled.
            if (SimMergeOnePlayHelper.getInstance().antiLostManager.hasOnePlayEvents(sessionId)) {
                SimMergeOnePlayHelper.getInstance().antiLostManager.cancelReadySession(sessionId);

                JSONObject onePlay = SimMergeOnePlayHelper.getInstance().antiLostManager.removeOnePlayEvents(sessionId);
                JSONObject oneHolder = new JSONObject();
                mergeEventsToJson(oneHolder, onePlay, json);
                uploadPlaySessionEvents(oneHolder);
            } else if (lastSend && json != null && json.length() > 0) {
                //最后一次发送，直接上报
                uploadPlaySessionEvents(json);
                Log.d("SimMergeOnePlayHelper", "onPlaySessionEventsReport, last send write to mmap, sessionId = " + sessionId);
            } else {
                //暂存
                if (!SimMergeOnePlayHelper.getInstance().antiLostManager.hasPlaySessionEvents(sessionId)) {
                    // Only one playSessionEvents object is kept per session; a second arriving
                    // while one is cached is uploaded alone, unless merge-same removed the cached
                    // copy first.
                    SimMergeOnePlayHelper.getInstance().antiLostManager.putPlaySessionEvents(sessionId, json);
                } else {
                    //已有缓存则立即上报
                    uploadPlaySessionEvents(json);
                }
            }
        }
        //2.否则直接上报
        else {
            // For an inactive session no onePlay is awaited, so the cleaned payload is uploaded
            // immediately.
            uploadPlaySessionEvents(json);
        }
    }


    /**
     * 单独上报playSessionEvents，不参与合并
     */
    public void reportPlaySessionEventsOnly(String action, JSONObject jsonObject) {
        // Bypasses the cache and the session polling entirely; the payload is flagged, cleaned
        // like the other playSessionEvents paths and uploaded.
        try {
            if (jsonObject != null) {
                jsonObject.put("has_playsessionevents", 1);
                jsonObject.put("has_oneplay", 0);
                if (PlayerSettingCenter.INSTANCE.getAddReportRepeatSessionEventFlag()) {
                    // Added only when the repeat-flag setting is on, marking the payload as a
                    // repeated session event.
                    jsonObject.put("repeat_session_event", 1);
                }
            }

        } catch (JSONException e) {
            logError("SimMergeOnePlayHelper", "add has_playsessionevents throw exception, info: " + e.toString());
        }

        cleanPlaySessionEvents(jsonObject);
        uploadPlaySessionEvents(jsonObject);
    }

}
