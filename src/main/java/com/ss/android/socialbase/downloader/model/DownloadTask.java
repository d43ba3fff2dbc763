package com.ss.android.socialbase.downloader.model;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.DownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;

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
    private volatile Listener listener;
    private final RunInfo runInfo = new RunInfo();
    private final RunState runState = new RunState();
    private final Map<ListenerType, List<DownloadListener>> listeners = new EnumMap<>(ListenerType.class);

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
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(type, list);
        }
        return list;
    }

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
        public volatile long startTime;
        public volatile long endTime;

        public void finish() {
            endTime = System.currentTimeMillis();
        }
    }

    /** Values the steps of one run hand each other; cleared when the run ends. */
    public static class RunState {
        private final Map<String, Object> values = new HashMap<>();

        public synchronized void put(String key, Object value) {
            values.put(key, value);
        }

        public synchronized Object get(String key) {
            return values.get(key);
        }

        public synchronized void clear() {
            values.clear();
        }
    }
}
