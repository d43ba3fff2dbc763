/*
 * Keeps playback events per session in memory, persists them through a fixed set of file-backed
 * anti-lost services, and hands out session ids to report. The put methods cache an event and mark
 * the session pending; once pending exceeds reportThreshold the excess moves to the ready deque.
 * write stores content in the service mapped to the session, claiming a free one on first use, and
 * flushRemaining writes every cached event that way. loadFromDisk must run first: it creates the
 * services and restores saved sessions. The poll and cancel methods remove a ready or restored id
 * and free its service.
 */
package com.ss.android.ugc.aweme.simreporterdt.merge;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.util.BoundedMap;
import com.ss.android.ugc.aweme.simreporterdt.service.ISimAntiLostService;
import com.ss.android.ugc.aweme.simreporterdt.service.SimAntiLostServiceImpl;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.util.MetricParser;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class SimMergeAntiLostManager {

    /**
     * Number of backing files and services loadFromDisk creates; also the ready count
     * pollReadySession waits for when no minimum is configured.
     */
    private int fileCount = 4;
    /**
     * Pending sessions allowed before trimPendingSessions moves the excess to ready; replaced by
     * the configured minimum when that is positive.
     */
    private int reportThreshold = 6;
    /**
     * Latest event JSON per session id for each of the two event names, both created with a
     * capacity of 20.
     */
    private final BoundedMap<String, JSONObject> playSessionEvents = new BoundedMap<>(20);
    private final BoundedMap<String, JSONObject> onePlayEvents = new BoundedMap<>(20);
    /**
     * Sessions with cached events not yet moved to ready or drained; the copy-on-write set lets
     * loops remove entries while iterating.
     */
    private final CopyOnWriteArraySet<String> pendingSessionIds = new CopyOnWriteArraySet<>();
    /**
     * Session ids restored from disk in load order, handed out by pollFirstDiskSession.
     */
    private final LinkedList<String> diskSessionIds = new LinkedList<>();
    /**
     * Sessions waiting to be reported, oldest first; write, trimPendingSessions and flushRemaining
     * append, while the poll, cancel and pick methods remove.
     */
    private final ConcurrentLinkedDeque<String> readySessionIds = new ConcurrentLinkedDeque<>();

    /**
     * Anti-lost services in file order, so position i holds the service for event_data_i.
     */
    private final LinkedList<ISimAntiLostService> services = new LinkedList<>();
    /**
     * Service position each session was written to or restored from.
     */
    private final BoundedMap<String, Integer> sessionServiceIndex = new BoundedMap<>(20);

    private SimMergeAntiLostManager() {
        MethodCollector.i(38534);
        // A non-positive setting keeps the default of 6.
        int threshold = PlayerSettingCenter.INSTANCE.getMinReportPlaySession();
        if (threshold > 0) {
            reportThreshold = threshold;
        }
        MethodCollector.o(38534);
    }

    public static SimMergeAntiLostManager create() {
        MethodCollector.i(38535);
        SimMergeAntiLostManager manager = new SimMergeAntiLostManager();
        MethodCollector.o(38535);
        return manager;
    }

    /**
     * Bounds-checked lookup, so the -1 from findAvailableServiceIndex maps to null here.
     */
    private @Nullable
    ISimAntiLostService getServiceAt(int index) {
        MethodCollector.i(39830);
        if (index >= 0 && index < services.size()) {
            ISimAntiLostService service = services.get(index);
            MethodCollector.o(39830);
            return service;
        }
        MethodCollector.o(39830);
        return null;
    }

    /**
     * Empty ids and negative indices are ignored, so a failed allocation never records a mapping.
     */
    private void recordSessionIndex(String sessionId, int index) {
        MethodCollector.i(39636);
        if(!TextUtils.isEmpty(sessionId) && index >=0) {
            sessionServiceIndex.put(sessionId, index);
        }
        MethodCollector.o(39636);
    }

    /**
     * Restores one saved event: data filed under PlaySessionEvents or OnePlay goes into its map
     * and marks the session pending; any other name, an empty id or null or empty data is ignored.
     * Unlike the put methods it does not trim pending.
     */
    @SuppressWarnings("ConstantConditions")
    private void cacheEvent(String sessionId, String eventName, JSONObject data) {
        MethodCollector.i(39433);
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(eventName) || data == null || data.length() == 0) {
            MethodCollector.o(39433);
            return;
        }
        if (eventName.equals(EventName.PlaySessionEvents.name())) {
            playSessionEvents.put(sessionId, data);
            pendingSessionIds.add(sessionId);
        } else if (eventName.equals(EventName.OnePlay.name())) {
            onePlayEvents.put(sessionId, data);
            pendingSessionIds.add(sessionId);
        }
        MethodCollector.o(39433);
    }

    /**
     * Input maps session id to event name to JSON text, as returned by a service's loadSessions;
     * entries with an empty id or no events are skipped.
     */
    private void restoreSessions(@Nullable HashMap<String, HashMap<String, String>> map) {
        MethodCollector.i(39389);
        if (map == null || map.isEmpty()) {
            MethodCollector.o(39389);
            return;
        }
        for (Map.Entry<String, HashMap<String, String>> map0 : map.entrySet()) {
            String sessionId = map0.getKey();
            HashMap<String, String> value1 = map0.getValue();
            // full fill map1
            if (TextUtils.isEmpty(sessionId) || value1 == null || value1.isEmpty()) {
                continue;
            }
            for (Map.Entry<String, String> map1 : value1.entrySet()) {
                // An unparsable value becomes null here and is then dropped by cacheEvent.
                cacheEvent(sessionId, map1.getKey(), parseJson(map1.getValue()));
            }
        }
        MethodCollector.o(39389);
    }

    /**
     * Logs to the Butterfly logger under the tag plus ->hook and to Logcat at error level,
     * returning the result of Log.e.
     */
    @SuppressWarnings("SameParameterValue")
    public static int logError(String tag, String msg) {
        MethodCollector.i(38733);
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        int result = Log.e(tag, msg);
        MethodCollector.o(38733);
        return result;
    }

    /**
     * Returns null for empty text or invalid JSON, logging the parse error in the latter case.
     */
    private JSONObject parseJson(String jsonString) {
        MethodCollector.i(39473);
        if (TextUtils.isEmpty(jsonString)) {
            MethodCollector.o(39473);
            return null;
        }
        final JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            logError("SimMergeAntiLostManager", "parse JSON error, " + e.toString());
            MethodCollector.o(39473);
            return null;
        }
        MethodCollector.o(39473);
        return jsonObject;
    }

    /**
     * Gives -1 for an empty id, an unmapped id, or a mapping whose value is null.
     */
    private int getSessionIndex(String sessionId) {
        MethodCollector.i(39552);
        if (!TextUtils.isEmpty(sessionId) && sessionServiceIndex.containsKey(sessionId)) {
            Integer index = sessionServiceIndex.get(sessionId);
            int result = index != null ? index : -1;
            MethodCollector.o(39552);
            return result;
        }
        MethodCollector.o(39552);
        return -1;
    }

    /**
     * Returns the tracking directory path with a trailing slash so file names can be appended
     * directly, creating it when missing; null if it cannot be created.
     */
    private @Nullable
    String getTrackingDir() {
        MethodCollector.i(38622);
        String dir = MetricParser.getStorageDir(SimApiCommon.getContext()).getPath() + "/video_one_play_merge/tracking/";
        File trackingDir = new File(dir);
        if (!trackingDir.exists()) {
            Log.d("SimMergeAntiLostManager", "dir: " + dir + " is not exist");
            if (!trackingDir.mkdirs()) {
                logError("SimMergeAntiLostManager", "created dir: " + dir + " failed");
                MethodCollector.o(38622);
                return null;
            }
        }
        MethodCollector.o(38622);
        return dir;
    }

    /**
     * Null when the session has no mapping or its index lies beyond the current service list.
     */
    private @Nullable
    ISimAntiLostService getServiceForSession(String sessionId) {
        MethodCollector.i(39715);
        if (TextUtils.isEmpty(sessionId)) {
            MethodCollector.o(39715);
            return null;
        }
        int index = getSessionIndex(sessionId);
        if (index >= 0 && index < services.size()) {
            ISimAntiLostService service = services.get(index);
            MethodCollector.o(39715);
            return service;
        }
        MethodCollector.o(39715);
        return null;
    }

    /**
     * Example: with threshold 6 and 8 pending ids, removeCount is 2, so the first two ids in
     * iteration order that are not already ready are appended to ready and dropped from pending.
     */
    private void trimPendingSessions() {
        MethodCollector.i(39015);
        int removeCount = pendingSessionIds.size() - reportThreshold;
        if (removeCount > 0) {
            Iterator<String> iterator = pendingSessionIds.iterator();
            while (removeCount > 0 && iterator.hasNext()) {
                String sessionId = iterator.next();
                // An id already in ready stays pending and does not count, so fewer than
                // removeCount ids may move.
                if (!readySessionIds.contains(sessionId)) {
                    readySessionIds.addLast(sessionId); // 放进ready
                    pendingSessionIds.remove(sessionId); // 从pending中移除
                    removeCount--;
                }
            }
        }
        MethodCollector.o(39015);
    }

    /**
     * First service that is valid and not in use, or -1 when none qualifies, including an empty
     * list.
     */
    private int findAvailableServiceIndex() {
        MethodCollector.i(39829);
        int index = -1;
        int i = 0;
        for (; i < services.size(); i++) { // 遍历列表看是否有可用的
            ISimAntiLostService service = services.get(i);
            if (service != null
                    && service.isStatusActive(ISimAntiLostService.Status.VALID_STATUS)
                    && !service.isStatusActive(ISimAntiLostService.Status.USING_STATUS)) {
                index = i;
                break;
            }
        }
        MethodCollector.o(39829);
        return index;
    }

    /**
     * Claims a free service for a new session and records the mapping; returns null without
     * recording anything when every service is invalid or in use.
     */
    private @Nullable
    ISimAntiLostService allocateService(String playSessionId) {
        MethodCollector.i(39750);
        int index = findAvailableServiceIndex();
        // 根据index取出对应的服务
        ISimAntiLostService availableService = getServiceAt(index);
        if (availableService == null) {
            Log.d("SimMergeAntiLostManager", "SimConvergeServiceImpl->write: [fatal] can not find an available anti-lost service");
            MethodCollector.o(39750);
            return null;
        }
        // 新sessionID与文件的映射关系
        recordSessionIndex(playSessionId, index);
        Log.d("SimMergeAntiLostManager", "SimConvergeServiceImpl->write: [FirstTime2Mem] sessionID = " + playSessionId + ", available index = " + index);
        MethodCollector.o(39750);
        return availableService;
    }

    /**
     * Persists one event's content for a session; empty id or content is ignored.
     */
    public void write(EventName eventName, String sessionId, String content) {
        MethodCollector.i(39866);
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(content)) {
            MethodCollector.o(39866);
            return;
        }
        // The session is queued for reporting before the service lookup, so it stays ready even
        // when no service is found and the content is not written.
        if (!readySessionIds.contains(sessionId)) { // 避免重复添加
            readySessionIds.addLast(sessionId);
        }

        // Reuses the session's existing service so all its events go to one file; only the first
        // write claims a new one.
        ISimAntiLostService service = getServiceForSession(sessionId);
        if (service == null) { // 第一次处理这个sessionId
            service = allocateService(sessionId);
        }
        if (service == null) {
            MethodCollector.o(39866);
            return;
        }
        Log.d("SimMergeAntiLostManager",
                "write data, sessionId:" + sessionId + ", event name:" + eventName.name() + ", service:" + service);
        service.writeData(sessionId, eventName.name(), content);
        MethodCollector.o(39866);
    }

    public boolean hasPlaySessionEvents(@NonNull String sessionId) {
        MethodCollector.i(38734);
        boolean result = !TextUtils.isEmpty(sessionId)
                && playSessionEvents.containsKey(sessionId);
        MethodCollector.o(38734);
        return result;
    }

    /**
     * Replaces any cached PlaySessionEvents for the session, marks it pending and may move older
     * pending ids to ready; false when the id or content is empty.
     */
    public boolean putPlaySessionEvents(@NonNull String sessionId, @NonNull JSONObject content) {
        MethodCollector.i(38826);
        if (TextUtils.isEmpty(sessionId) || content == null || content.length() == 0) {
            MethodCollector.o(38826);
            return false;
        }
        playSessionEvents.put(sessionId, content);
        pendingSessionIds.add(sessionId);
        trimPendingSessions();
        MethodCollector.o(38826);
        return true;
    }

    /**
     * Creates one service per file event_data_0 to event_data_3 under the tracking directory,
     * restores each file's sessions into memory and maps them to that file's index. If the
     * directory cannot be made, no services exist and write never finds one.
     */
    public void loadFromDisk() {
        MethodCollector.i(38579);
        String prefixDir = getTrackingDir();
        if (!TextUtils.isEmpty(prefixDir)) {
            for (int i = 0; i < fileCount; i++) {
                String mmapFilePath = prefixDir + "event_data_" + i;
                // The setting is multiplied by 1024; for example 64 gives 65536.
                int defSize = PlayerSettingCenter.INSTANCE.getOnePlayMergeFileMapBufferSize() * 1024;
                ISimAntiLostService simCacheService = new SimAntiLostServiceImpl(mmapFilePath, defSize, "01");
                Log.d("SimMergeAntiLostManager", "start to load from disk");
                HashMap<String, HashMap<String, String>> map0 = simCacheService.loadSessions();
                Set<String> keys;
                if (map0 == null) {
                    keys = new HashSet<>();
                } else {
                    keys = map0.keySet();
                }
                Log.d("SimMergeAntiLostManager", "path:" + mmapFilePath + ", load complete, sessions:" + keys.toString());
                restoreSessions(map0);
                // Appending in loop order keeps position i equal to the index recorded below only
                // if services started empty.
                services.addLast(simCacheService);
                diskSessionIds.addAll(keys);
                for (String key : keys) {
                    recordSessionIndex(key, i);
                }
            }
        }
        MethodCollector.o(38579);
    }

    public boolean hasOnePlayEvents(@NonNull String sessionId) {
        MethodCollector.i(38777);
        boolean result = !TextUtils.isEmpty(sessionId)
                && onePlayEvents.containsKey(sessionId);
        MethodCollector.o(38777);
        return result;
    }

    /**
     * Same rules as putPlaySessionEvents, for the OnePlay map.
     */
    public boolean putOnePlayEvents(@NonNull String sessionId, @NonNull JSONObject content) {
        MethodCollector.i(38860);
        if (TextUtils.isEmpty(sessionId) || content == null || content.length() == 0) {
            MethodCollector.o(38860);
            return false;
        }
        onePlayEvents.put(sessionId, content);
        pendingSessionIds.add(sessionId);
        trimPendingSessions();
        MethodCollector.o(38860);
        return true;
    }

    /**
     * Drains pending ids first, then ready ids, into one list without duplicates, so an id in both
     * appears once at its pending position. Example: pending [a, b] and ready [b, c] give [a, b,
     * c] and leave both empty.
     */
    public LinkedList<String> pickAllNoSendEvents() {
        MethodCollector.i(39088);
        LinkedList<String> readyIds = new LinkedList<>();
        // The count is taken up front, so ids added during the loop are left for a later call.
        int mTmpSessionIdLength = pendingSessionIds.size();
        Log.d("SimMergeAntiLostManager", "tryToPickAllNoSendEvent, mTmpSessionIds:" + pendingSessionIds);
        if (mTmpSessionIdLength > 0) {
            Iterator<String> iterator = pendingSessionIds.iterator();
            while (mTmpSessionIdLength > 0 && iterator.hasNext()) {
                String sessionId = iterator.next();
                if (!readyIds.contains(sessionId)) { // 确保不重复添加
                    readyIds.addLast(sessionId);
                }
                pendingSessionIds.remove(sessionId); // 从pending中移除
                mTmpSessionIdLength--;
            }
        }

        // The concurrent deque allows removal while iterating; ids already taken from pending are
        // still removed from ready.
        int mSessionIdListLength = readySessionIds.size();
        if (mSessionIdListLength > 0) {
            Iterator<String> iterator = readySessionIds.iterator();
            while (mSessionIdListLength > 0 && iterator.hasNext()) {
                String sessionId = iterator.next();
                if (!readyIds.contains(sessionId)) {
                    readyIds.addLast(sessionId);
                }
                readySessionIds.remove(sessionId);
                mSessionIdListLength--;
            }
        }
        MethodCollector.o(39088);
        return readyIds;
    }

    /**
     * Also drops the id from pending, even if a OnePlay event for it is still cached.
     */
    @Nullable
    public JSONObject removePlaySessionEvents(@NonNull String sessionId) {
        MethodCollector.i(38935);
        if (TextUtils.isEmpty(sessionId)) {
            MethodCollector.o(38935);
            return null;
        }
        pendingSessionIds.remove(sessionId);
        JSONObject removed = playSessionEvents.remove(sessionId);
        MethodCollector.o(38935);
        return removed;
    }

    /**
     * Takes the oldest restored session id and frees the service it maps to; null when none
     * remain.
     */
    @Nullable
    public String pollFirstDiskSession() {
        MethodCollector.i(39151);
        if (diskSessionIds.isEmpty()) {
            MethodCollector.o(39151);
            return null;
        }
        String firstSessionId = diskSessionIds.removeFirst();
        ISimAntiLostService service = getServiceForSession(firstSessionId);
        if(service != null) {
            service.free();
        }
        MethodCollector.o(39151);
        return firstSessionId;
    }

    /**
     * Also drops the id from pending, even if PlaySessionEvents for it are still cached.
     */
    @Nullable
    public JSONObject removeOnePlayEvents(@NonNull String sessionId) {
        MethodCollector.i(38983);
        if (TextUtils.isEmpty(sessionId)) {
            MethodCollector.o(38983);
            return null;
        }
        pendingSessionIds.remove(sessionId);
        JSONObject removed = onePlayEvents.remove(sessionId);
        MethodCollector.o(38983);
        return removed;
    }

    /**
     * Hands out the oldest ready session and frees its service, or returns null.
     */
    public String pollReadySession() {
        MethodCollector.i(39304);
        if (readySessionIds.isEmpty()) {
            MethodCollector.o(39304);
            return null;
        }
        // With a positive minimum-report setting any ready id is returned; otherwise at least
        // fileCount must wait. Example: setting 0 with 3 ready gives null, with 4 ready returns
        // the first.
        final int threshold = PlayerSettingCenter.INSTANCE.getMinReportPlaySession() > 0 ? 0 : fileCount;
        if (readySessionIds.size() >= threshold) {
            String sessionId = readySessionIds.removeFirst();
            ISimAntiLostService service = getServiceForSession(sessionId);
            if(service != null) {
                service.free();
            }
            MethodCollector.o(39304);
            return sessionId;
        }
        MethodCollector.o(39304);
        return null;
    }

    /**
     * Returns whether the id was ready; only then is it removed and its service freed.
     */
    public boolean cancelReadySession(@NonNull String sessionId) {
        MethodCollector.i(39227);
        if (TextUtils.isEmpty(sessionId)) {
            MethodCollector.o(39227);
            return false;
        }
        boolean contains = readySessionIds.contains(sessionId);
        if (contains) {
            readySessionIds.remove(sessionId);
            ISimAntiLostService service = getServiceForSession(sessionId);
            if (service != null) {
                service.free();
            }
        }
        MethodCollector.o(39227);
        return contains;
    }

    /**
     * Writes every non-empty cached event through write, OnePlay first, which also queues each
     * session as ready and may claim services; the caches themselves are left unchanged.
     */
    public void flushRemaining() {
        MethodCollector.i(39912);
        int n = onePlayEvents.size();
        int m = playSessionEvents.size();
        Log.d("SimMergeAntiLostManager", "save remaining data, onePlay remain:" + n + ", playSessionEvents remain:" + m);
        for (String sessionId : onePlayEvents.keySet()) {
            JSONObject value = onePlayEvents.get(sessionId);
            if (value != null && value.length() != 0) {
                write(EventName.OnePlay, sessionId, value.toString());
            }
        }
        for (String sessionId : playSessionEvents.keySet()) {
            JSONObject value = playSessionEvents.get(sessionId);
            if (value != null && value.length() != 0) {
                write(EventName.PlaySessionEvents, sessionId, value.toString());
            }
        }
        MethodCollector.o(39912);
    }

    /**
     * Constant names are compared with stored event names, so renaming one makes events saved
     * under the old name be ignored on restore.
     */
    enum EventName {
        PlaySessionEvents,
        OnePlay
    }
}
