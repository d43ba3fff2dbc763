/*
 * Bundles one download's DownloadInfo with everything that listens to it or is asked about it: a
 * Listener, per-ListenerType listener lists, a single listener per type, void listeners and
 * several remote hooks set through setters that return the task for chaining. Each type's list is
 * created on first request and stays the same object, so callers that add to it change the task
 * directly. The single listener of a type is kept both in singleListeners and inside that type's
 * list, and listener ids are hash codes. Methods that touch the two listener maps synchronize on
 * the task.
 */
package com.ss.android.socialbase.downloader.model;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.depend.DownloadSettings;
import com.ss.android.socialbase.downloader.depend.JsonListener;
import com.ss.android.socialbase.downloader.depend.RemoteBooleanProvider;
import com.ss.android.socialbase.downloader.depend.RemoteFailureListener;
import com.ss.android.socialbase.downloader.depend.RemotePermissionCallback;
import com.ss.android.socialbase.downloader.depend.RemoteProgressListener;
import com.ss.android.socialbase.downloader.depend.RemoteVoidListener;
import com.ss.android.socialbase.downloader.depend.TaskDetail;
import com.ss.android.socialbase.downloader.depend.TaskInfoSnapshot;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A download as the app hands it over: its info, the listener that hears of it, and what one run
 * of it keeps (its times and per-run state).
 */
public class DownloadTask {
    private final DownloadInfo downloadInfo;
    /**
     * volatile so a listener set on one thread is seen by another.
     */
    private volatile Listener listener;
    private final RunInfo runInfo = new RunInfo();
    private final RunState runState = new RunState();
    /**
     * Empty until getListeners fills an entry for a type.
     */
    private final Map<ListenerType, List<DownloadListener>> listeners = new EnumMap<>(ListenerType.class);
    /**
     * At most one per type; the same object is also an element of that type's list in listeners.
     */
    private final Map<ListenerType, DownloadListener> singleListeners = new EnumMap<>(ListenerType.class);
    /**
     * Indexed in add order; getVoidListener with an index out of range throws
     * IndexOutOfBoundsException.
     */
    private final List<RemoteVoidListener> voidListeners = new CopyOnWriteArrayList<>();
    /**
     * This hook and those below start null and are only replaced by their setters.
     */
    private DownloadSettings downloadSettings;
    private RemoteBooleanProvider booleanProvider;
    private RemoteFailureListener failureListener;
    private JsonListener jsonListener;
    private RemotePermissionCallback permissionCallback;
    private RemoteProgressListener progressListener;
    private TaskDetail taskDetail;
    private TaskInfoSnapshot taskInfoSnapshot;

    /**
     * The listener field starts null and each type's list is absent until asked for.
     */
    public DownloadTask(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public Listener getListener() {
        return listener;
    }

    public DownloadTask setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** The listeners registered on the task by id, of one type. */
    public synchronized List<DownloadListener> getListeners(ListenerType type) {
        List<DownloadListener> list = listeners.get(type);
        // A CopyOnWriteArrayList lets callers iterate while another thread adds or removes
        // listeners.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(type, list);
        }
        return list;
    }

    /**
     * Puts the listeners of one type in place of those there: the type's single listener stays, and each of byId
     * joins. A listener's id on a task is its hash code.
     */
    public synchronized DownloadTask setListeners(Map<Integer, DownloadListener> byId, ListenerType type) {
        List<DownloadListener> list = getListeners(type);
        // The new order is built apart and then copied in: the single listener first, then byId's
        // values in map order, each once by equals; listeners in the old list but not in byId are
        // dropped.
        List<DownloadListener> next = new ArrayList<>();
        if (singleListeners.get(type) != null) {
            next.add(singleListeners.get(type));
        }
        for (DownloadListener listener : byId.values()) {
            if (!next.contains(listener)) {
                next.add(listener);
            }
        }
        list.clear();
        list.addAll(next);
        return this;
    }

    /** The ids (hash codes) of the type's listeners but its single one. */
    public synchronized int[] getListenerIds(ListenerType type) {
        List<Integer> ids = new ArrayList<>();
        for (DownloadListener listener : getListeners(type)) {
            // Compared by identity, so only the single object is skipped: for a list [single, A,
            // B] the result is A's and B's hash codes.
            if (listener != singleListeners.get(type)) {
                ids.add(listener.hashCode());
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    /** The type's listener of that id, or null. */
    public synchronized DownloadListener getListener(ListenerType type, int id) {
        for (DownloadListener listener : getListeners(type)) {
            // The first listener in list order whose hash code equals id wins, and the single
            // listener can be found this way too.
            if (listener.hashCode() == id) {
                return listener;
            }
        }
        return null;
    }

    public synchronized DownloadListener getSingleListener(ListenerType type) {
        return singleListeners.get(type);
    }

    /**
     * setMainListener, setSubListener and setNotificationListener differ only in the ListenerType
     * they pass.
     */
    public DownloadTask setMainListener(int id, DownloadListener listener) {
        return setSingleListener(ListenerType.MAIN, id, listener);
    }

    public DownloadTask setSubListener(int id, DownloadListener listener) {
        return setSingleListener(ListenerType.SUB, id, listener);
    }

    public DownloadTask setNotificationListener(int id, DownloadListener listener) {
        return setSingleListener(ListenerType.NOTIFICATION, id, listener);
    }

    /** The type's one listener; it hears the task with the type's others, in place of any listener of that id. */
    private synchronized DownloadTask setSingleListener(ListenerType type, int id, DownloadListener listener) {
        List<DownloadListener> list = getListeners(type);
        // Trace: list [S1, A] with A.hashCode() == id and new listener S2: removing A leaves [S1],
        // removing S1 leaves [], and S2 is then stored and appended, giving [S2].
        list.remove(getListener(type, id));
        list.remove(singleListeners.get(type));
        singleListeners.put(type, listener);
        // The new listener goes at the end of the list, after the type's other listeners.
        list.add(listener);
        return this;
    }

    public DownloadTask addVoidListener(RemoteVoidListener listener) {
        voidListeners.add(listener);
        return this;
    }

    public List<RemoteVoidListener> getVoidListeners() {
        return voidListeners;
    }

    public RemoteVoidListener getVoidListener(int index) {
        return voidListeners.get(index);
    }

    public DownloadSettings getDownloadSettings() {
        return downloadSettings;
    }

    public DownloadTask setDownloadSettings(DownloadSettings downloadSettings) {
        this.downloadSettings = downloadSettings;
        return this;
    }

    public RemoteBooleanProvider getBooleanProvider() {
        return booleanProvider;
    }

    public DownloadTask setBooleanProvider(RemoteBooleanProvider booleanProvider) {
        this.booleanProvider = booleanProvider;
        return this;
    }

    public RemoteFailureListener getFailureListener() {
        return failureListener;
    }

    public DownloadTask setFailureListener(RemoteFailureListener failureListener) {
        this.failureListener = failureListener;
        return this;
    }

    public JsonListener getJsonListener() {
        return jsonListener;
    }

    public DownloadTask setJsonListener(JsonListener jsonListener) {
        this.jsonListener = jsonListener;
        return this;
    }

    public RemotePermissionCallback getPermissionCallback() {
        return permissionCallback;
    }

    public DownloadTask setPermissionCallback(RemotePermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        return this;
    }

    public RemoteProgressListener getProgressListener() {
        return progressListener;
    }

    public DownloadTask setProgressListener(RemoteProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public TaskDetail getTaskDetail() {
        return taskDetail;
    }

    public DownloadTask setTaskDetail(TaskDetail taskDetail) {
        this.taskDetail = taskDetail;
        return this;
    }

    public TaskInfoSnapshot getTaskInfoSnapshot() {
        return taskInfoSnapshot;
    }

    public DownloadTask setTaskInfoSnapshot(TaskInfoSnapshot taskInfoSnapshot) {
        this.taskInfoSnapshot = taskInfoSnapshot;
        return this;
    }

    /**
     * The same RunInfo and RunState objects serve the task's whole life, since both fields are
     * final.
     */
    public RunInfo getRunInfo() {
        return runInfo;
    }

    public RunState getRunState() {
        return runState;
    }

    /** What the app hears of a task, on the handler's thread. */
    public interface Listener {
        void onStart(DownloadInfo info);

        void onProgress(DownloadInfo info);

        void onSuccessed(DownloadInfo info);

        void onFailed(DownloadInfo info, BaseException e);

        void onPause(DownloadInfo info);

        void onCanceled(DownloadInfo info);
    }

    /** When the current run started and ended. */
    public static class RunInfo {
        /**
         * Public and volatile, so a write on one thread is seen by readers on others.
         */
        public volatile long startTime;
        public volatile long endTime;

        /**
         * endTime is wall-clock milliseconds from System.currentTimeMillis, overwritten on each
         * call.
         */
        public void finish() {
            endTime = System.currentTimeMillis();
        }
    }

    /** Values the steps of one run hand each other; cleared when the run ends. */
    public static class RunState {
        /**
         * A plain HashMap; every access goes through the synchronized methods below, so each put,
         * get or clear is atomic on its own.
         */
        private final Map<String, Object> values = new HashMap<>();

        public synchronized void put(String key, Object value) {
            values.put(key, value);
        }

        /**
         * Returns null both for an absent key and for a key stored with null.
         */
        public synchronized Object get(String key) {
            return values.get(key);
        }

        public synchronized void clear() {
            values.clear();
        }
    }
}
