/*
 * Gathers playback events per session ID in memory and hands them out for reporting, backed by a
 * set of disk stores that keep events across restarts. newInstance builds the stores and queues
 * what they reloaded for reading. reportEvent keeps the three cacheable event kinds, moves aged
 * requests into the read queue, and writes request events straight to a store while the write-last
 * setting is off. getAllData and getData take a session's events out and free its store; init
 * copies held events into stores, and release queues every held session for reading. All state
 * sits in plain collections with no locking, shared by every one of these calls.
 */
package com.ss.android.ugc.aweme.simreporterdt.service;

import android.text.TextUtils;
import android.util.Log;

import com.ss.android.ugc.aweme.player.sdk.util.BoundedMap;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 一个实现类
 */
public class SimConvergeServiceImpl implements ISimConvergeService {
    /**
     * pendingRequests 表示正在请求中的请求数据
     * pendingSessions 表示等待读取的会话
     * antiLostServices 表示节点集合
     * sessionIndexes 表示请求和节点的映射
     * sessionEvents 表示请求和事件列表的映射
     * savedKeys 表示已被保存的数据
     * readKeys 表示已被读取的数据
     */
    private final LinkedList<String> pendingRequests;
    /**
     * FIFO of session IDs ready to be read; getCount reports its size and getAllData pops from its
     * head.
     */
    private final LinkedList<String> pendingSessions;
    /**
     * A store's position in this list is the index saved in sessionIndexes, so stores are only
     * appended, in newInstance, and never removed.
     */
    private final List<ISimAntiLostService> antiLostServices;
    /**
     * A session with no entry here, or an out-of-range one, has no store and is never freed or
     * written to disk.
     */
    private final BoundedMap<String, Integer> sessionIndexes;
    private final BoundedMap<String, HashMap<String, String>> sessionEvents;
    /**
     * Keyed by "<sessionID>_<eventName>" so that init writes each event of a session once while
     * its key is held.
     */
    private final BoundedMap<String, Boolean> savedKeys;
    private final BoundedMap<String, Boolean> readKeys;

    public SimConvergeServiceImpl() {
        this.pendingRequests = new LinkedList<>();
        this.pendingSessions = new LinkedList<>();
        this.antiLostServices = new LinkedList<>();
        this.sessionIndexes = new BoundedMap<>(20);
        this.sessionEvents = new BoundedMap<>(20);
        this.savedKeys = new BoundedMap<>(20);
        this.readKeys = new BoundedMap<>(20);
    }

    // 获取下标为i的节点
    private ISimAntiLostService getServiceAt(int i) {
        // Any out-of-range index, including the -1 that findAvailableIndex returns when no store
        // is free, gives null instead of throwing.
        return i >= 0 && i < this.antiLostServices.size() ? this.antiLostServices.get(i) : null;
    }

    // 生成一个新的实例，初始化
    public static ISimConvergeService newInstance(String str, int i, int i2, String str2) {
        SimConvergeServiceImpl instance = new SimConvergeServiceImpl();
        // An empty base path gives an instance with no stores, so findAvailableIndex returns -1
        // and events stay in memory only.
        if (TextUtils.isEmpty(str)) {
            return instance;
        }
        // Per-store size is clamped to 5120..307200; the manager passes 102400, which stays as it
        // is, while 1000 would become 5120.
        int min = Math.min(Math.max(5120, i2), 307200);
        // Store count is clamped to 2..32; the manager passes 4, so indexes 0 to 3 are built.
        int min2 = Math.min(Math.max(2, i), 32);
        for (int i3 = 0; i3 < min2; i3++) {
            // Each index gets its own suffixed path, so the same index opens the same data on
            // every launch.
            String str3 = str + "play_session_events_data_" + i3;
            ISimAntiLostService createService = new SimAntiLostServiceImpl(str3, min, str2);
            HashMap<String, HashMap<String, String>> sessions = createService.loadSessions();
            if (sessions != null && !sessions.isEmpty()) {
                Set<String> keySet = sessions.keySet();
                // Reloaded sessions go straight into the read queue, so events cached before the
                // last exit are read out before new ones.
                instance.sessionEvents.putAll(sessions);
                instance.pendingSessions.addAll(keySet);
                Iterator<String> it = keySet.iterator();
                // Only the first reloaded session ID is bound to this store; other sessions loaded
                // from it have no index, so reading them does not free it.
                if (it.hasNext()) {
                    instance.bindSessionIndex(it.next(), i3);
                }
                Log.d("SimEventsConverge", "SimConvergeServiceImpl->newInstance: [Load Cached Data Done] sessionID = " + Arrays.toString(sessions.keySet().toArray()));
            }
            // The binding above used i3, which matches this store's list position because each
            // loop pass appends exactly one store.
            instance.antiLostServices.add(createService);
        }
        Log.d("SimEventsConverge", "SimConvergeServiceImpl->newInstance: [Finally] the number of last all cached events: " + instance.pendingSessions.size());
        return instance;
    }

    // 当请求事件的时候，把这个事件加入正在请求列表，否则忽略
    private void addPendingRequest(EventName eventName, String str) {
        // Only VIDEO_REQUEST with a non-empty ID is queued here; the same ID reported twice is
        // appended twice.
        if (eventName != EventName.VIDEO_REQUEST || TextUtils.isEmpty(str)) {
            return;
        }
        this.pendingRequests.addLast(str);
    }

    // 绑定事件和节点
    private void bindSessionIndex(String str, int i) {
        if (TextUtils.isEmpty(str) || i < 0) {
            return;
        }
        this.sessionIndexes.put(str, i);
    }

    // 添加请求事件，一个sessionID对应一个事件列表
    private void putEvent(String str, String str2, String str3) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3)) {
            return;
        }
        HashMap<String, String> sessionEvents = getSessionEvents(str);
        // The first event of a session creates its map; a later event with the same name
        // overwrites the earlier value.
        if (sessionEvents == null) {
            HashMap<String, String> hashMap = new HashMap<>();
            putSessionEvents(str, hashMap);
            sessionEvents = hashMap;
            Log.d("SimEventsConverge", "SimConvergeServiceImpl->write: [FirstTime2HashMap] sessionID = " + str + ", name = " + str2);
        }
        sessionEvents.put(str2, str3);
    }

    // 添加一个事件列表映射
    private void putSessionEvents(String str, HashMap<String, String> hashMap) {
        if (TextUtils.isEmpty(str) || hashMap == null) {
            return;
        }
        this.sessionEvents.put(str, hashMap);
    }

    private void setSaved(String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.savedKeys.put(str, z);
    }

    // 检测是否需要立即储存该事件
    private boolean isWriteLastEvent(EventName eventName) {
        // True only for VIDEO_REQUEST, and only while the write-last setting is off.
        return matchesWriteLast(eventName.name());
    }

    // 给sessionID分配一个节点，然后返回这个节点
    private ISimAntiLostService allocateService(String str) {
        int findAvailableIndex = findAvailableIndex();
        ISimAntiLostService serviceAt = getServiceAt(findAvailableIndex);
        if (serviceAt == null) {
            Log.d("SimEventsConverge", "SimConvergeServiceImpl->write: [fatal] can not find an available anti-lost service");
            return null;
        }
        // Binding lets later events of this session reuse the same store through
        // getServiceForSession.
        bindSessionIndex(str, findAvailableIndex);
        Log.d("SimEventsConverge", "SimConvergeServiceImpl->write: [FirstTime2Mem] sessionID = " + str + ", available index = " + findAvailableIndex);
        return serviceAt;
    }

    // 当请求超过一定数量，把超过的部分移入待读取队列
    private void trimPendingRequests(int i) {
        // Example: with a limit of 3 and 5 queued requests, the two oldest move to the tail of
        // pendingSessions, leaving 3; a limit of 0 or less turns trimming off.
        int size = this.pendingRequests.size();
        if (i > 0 && size > i) {
            while (true) {
                int i2 = size - 1;
                if (size <= i) {
                    return;
                }
                String first = this.pendingRequests.getFirst();
                // An empty head stays in place but still uses up one pass, so the loop ends after
                // size - i passes.
                if (!TextUtils.isEmpty(first)) {
                    this.pendingRequests.remove(0);
                    this.pendingSessions.addLast(first);
                }
                size = i2;
            }
        }
    }

    private void setRead(String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.readKeys.put(str, z);
    }

    // 判断该事件是否需要缓存
    private boolean isCacheableEvent(EventName eventName) {
        // Any other event kind is dropped by reportEvent before any state changes.
        switch (eventName) {
            case VIDEO_REQUEST:
            case VIDEO_REQUEST_RESPONSE:
            case VIDEO_PLAY_QUALITY:
                return true;
            default:
                return false;
        }
    }

    // 根据sessionID，获取一个事件列表
    private HashMap<String, String> getSessionEvents(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (!this.sessionEvents.containsKey(str)) {
            return null;
        }
        return this.sessionEvents.get(str);
    }

    // 根据sessionID，删除其事件列表
    private void removeSessionEvents(String str) {
        if (TextUtils.isEmpty(str) || !this.sessionEvents.containsKey(str)) {
            return;
        }
        this.sessionEvents.remove(str);
    }

    private int findAvailableIndex() {
        for (int i = 0; i < this.antiLostServices.size(); i++) {
            ISimAntiLostService iSimAntiLostService = this.antiLostServices.get(i);
            // A store qualifies only if it is VALID and not USING; the first such store in list
            // order is taken.
            if (iSimAntiLostService != null && iSimAntiLostService.isStatusActive(ISimAntiLostService.Status.VALID_STATUS) && !iSimAntiLostService.isStatusActive(ISimAntiLostService.Status.USING_STATUS)) {
                return i;
            }
        }
        return -1;
    }

    private int getSessionIndex(String str) {
        if (TextUtils.isEmpty(str) || !this.sessionIndexes.containsKey(str)) {
            return -1;
        }
        Integer num = this.sessionIndexes.get(str);
        if (num != null) {
            return num;
        }
        return -1;
    }

    private ISimAntiLostService getServiceForSession(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int sessionIndex = getSessionIndex(str);
        // Guards against an index that no longer matches a store in the list.
        if (sessionIndex < 0 || sessionIndex >= this.antiLostServices.size()) {
            return null;
        }
        return this.antiLostServices.get(sessionIndex);
    }

    // 是否满足“立即储存的事件的”条件
    private boolean matchesWriteLast(String str) {
        // The setting is read on every call, so changing it at runtime changes which events
        // reportEvent writes at once and which ones init writes later.
        return !PlayerSettingCenter.INSTANCE.getEnableAntiLostWriteLast() && EventName.VIDEO_REQUEST.name().equals(str);
    }

    // 条件筛选是否是立即储存事件
    private boolean isWriteLastKey(String str) {
        // Same test applied to an event-name key; init uses it to skip the events reportEvent
        // already wrote.
        return matchesWriteLast(str);
    }

    private void removePendingRequest(String str) {
        if (TextUtils.isEmpty(str) || !this.pendingRequests.contains(str)) {
            return;
        }
        this.pendingRequests.remove(str);
    }

    // 该事件是否已被保存
    private boolean isSaved(String str) {
        // A missing key and a stored false both count as not saved.
        return !TextUtils.isEmpty(str) && this.savedKeys.containsKey(str) && Boolean.TRUE.equals(this.savedKeys.get(str));
    }

    // 通过sessionID，获取其是否已被读取
    private boolean isRead(String str) {
        return !TextUtils.isEmpty(str) && this.readKeys.containsKey(str) && Boolean.TRUE.equals(this.readKeys.get(str));
    }

    // 通过sessionID，获取其是否在待读取队列中
    private boolean isPending(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Linear scan of the read queue; reportEvent calls it on each event of a session that
        // getData has read.
        for (int i = 0; i < this.pendingSessions.size(); i++) {
            if (TextUtils.equals(str, this.pendingSessions.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override // com.ss.android.ugc.aweme.simreporterdt.service.ISimConvergeService
    public Boolean checkEvent(String str, EventName eventName) {
        HashMap<String, String> sessionEvents = getSessionEvents(str);
        // False when the session holds no events, or when its map has no entry under this event's
        // name.
        return sessionEvents == null ? false : Boolean.valueOf(sessionEvents.containsKey(eventName.name()));
    }

    // 取出第一个待读取会话的数据
    @Override // com.ss.android.ugc.aweme.simreporterdt.service.ISimConvergeService
    public HashMap<String, String> getAllData() {
        // Returns null when no session is queued.
        if (this.pendingSessions.isEmpty()) {
            return null;
        }
        String first = this.pendingSessions.getFirst();
        this.pendingSessions.remove(0);
        // The map may be null if getData already removed this session's events; the session is
        // still dequeued, and null is returned.
        HashMap<String, String> sessionEvents = getSessionEvents(first);
        ISimAntiLostService serviceForSession = getServiceForSession(first);
        // 释放该会话占用的节点
        if (serviceForSession != null) {
            serviceForSession.free();
        }
        removeSessionEvents(first);
        Log.d("SimEventsConverge", "SimConvergeServiceImpl->read: " + " [api-2] sessionID = " + first + ", the number of events = " + (sessionEvents != null ? sessionEvents.size() : -1) + ", keyset = " + (sessionEvents != null ? sessionEvents.keySet() : -1));

        return sessionEvents;
    }

    @Override // com.ss.android.ugc.aweme.simreporterdt.service.ISimConvergeService
    public HashMap<String, String> getData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        HashMap<String, String> sessionEvents = getSessionEvents(str);
        if (sessionEvents == null) {
            return null;
        }
        // Takes a session out by ID wherever it sits, but leaves any copy in pendingSessions where
        // it is.
        removePendingRequest(str);
        removeSessionEvents(str);
        // Marking it read makes reportEvent queue the session again if more events arrive for it.
        setRead(str, true);
        ISimAntiLostService serviceForSession = getServiceForSession(str);
        if (serviceForSession != null) {
            serviceForSession.free();
        }
        Log.d("SimEventsConverge", "SimConvergeServiceImpl->read: " + " [api-1] sessionID = " + str + ", the number of events = " + sessionEvents.size() + ", event keyset:" + sessionEvents.keySet());
        return sessionEvents;
    }

    @Override // com.ss.android.ugc.aweme.simreporterdt.service.ISimConvergeService
    public void reportEvent(EventName eventName, String str, String str2) {
        if (!isCacheableEvent(eventName)) {
            return;
        }
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return;
        }
        // Trimming runs before the new request is added, so the request being reported is never
        // moved to the read queue in the same call.
        trimPendingRequests(PlayerSettingCenter.INSTANCE.getMinNoStopEventCheckSize());
        addPendingRequest(eventName, str);
        putEvent(str, eventName.name(), str2);
        // A session already read through getData that gets more events is queued once more, and
        // not again while it is still queued.
        if (isRead(str) && !isPending(str)) {
            this.pendingSessions.addLast(str);
        }
        if (!isWriteLastEvent(eventName)) {
            return;
        }
        // Reuse the session's store or take a free one; if none is free, the event stays only in
        // memory.
        ISimAntiLostService serviceForSession = getServiceForSession(str);
        if (serviceForSession == null) {
            serviceForSession = allocateService(str);
        }
        if (serviceForSession == null) {
            return;
        }
        serviceForSession.writeData(str, eventName.name(), str2);
    }

    @Override // com.ss.android.ugc.aweme.simreporterdt.service.ISimConvergeService
    public int getCount() {
        return this.pendingSessions.size();
    }

    @Override // com.ss.android.ugc.aweme.simreporterdt.service.ISimConvergeService
    public void init() {
        Log.d("SimEventsConverge", "SimConvergeServiceImpl->saveLeftOver: [save] start to save leftover data");
        // Copies each held session's events into its store, keeping them in memory as well.
        for (String str : this.sessionEvents.keySet()) {
            ISimAntiLostService serviceForSession = getServiceForSession(str);
            // A store is allocated here only while write-last is on; while it is off, only
            // sessions that got a store from reportEvent's immediate VIDEO_REQUEST write are
            // saved.
            if (serviceForSession == null && PlayerSettingCenter.INSTANCE.getEnableAntiLostWriteLast()) {
                serviceForSession = allocateService(str);
            }
            if (serviceForSession != null && serviceForSession.isStatusActive(ISimAntiLostService.Status.VALID_STATUS)) {
                HashMap<String, String> sessionEvents = getSessionEvents(str);
                if (sessionEvents != null && !sessionEvents.isEmpty()) {
                    for (String str2 : sessionEvents.keySet()) {
                        // With write-last off, VIDEO_REQUEST is skipped because reportEvent
                        // already wrote it.
                        if (!isWriteLastKey(str2)) {
                            String str3 = sessionEvents.get(str2);
                            if (str3 != null && !str3.isEmpty()) {
                                // Example: session "abc" and event VIDEO_PLAY_QUALITY give the key
                                // "abc_VIDEO_PLAY_QUALITY".
                                String str4 = str + "_" + str2;
                                if (!isSaved(str4)) {
                                    // The key is marked before the write, so a value that is not
                                    // valid JSON throws inside the try, is not written, and is not
                                    // tried again on later calls.
                                    setSaved(str4, true);
                                    if (PlayerSettingCenter.INSTANCE.getAddSaveTag()) {
                                        try {
                                            JSONObject jSONObject = new JSONObject(str3);
                                            jSONObject.put("isSaveTag", "1");
                                            serviceForSession.writeData(str, str2, jSONObject.toString());
                                        } catch (Exception unused) {
                                        }
                                    } else {
                                        serviceForSession.writeData(str, str2, str3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override // com.ss.android.ugc.aweme.simreporterdt.service.ISimConvergeService
    public void release() {
        Log.d("SimEventsConverge", "SimConvergeServiceImpl->driveOut: [driveOut] start to driveOut leftover");
        // Every held session is appended whether or not it is already queued, and the events stay
        // in sessionEvents for getAllData to take.
        for (String str : this.sessionEvents.keySet()) {
            if (!TextUtils.isEmpty(str)) {
                this.pendingSessions.addLast(str);
            }
        }
    }
}
