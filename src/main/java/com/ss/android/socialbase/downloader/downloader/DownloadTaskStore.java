/*
 * Keeps this process's DownloadInfo records in a SparseArray keyed by id, and a separate set of
 * ids the download process has taken. Every access locks the collection it touches, so reads and
 * writes from different threads do not interleave. The records themselves are shared, not copied,
 * and find hands back the same objects. cancel, pause and resume forward to the handler of the
 * Downloader singleton.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The downloads of this process, by id.
 */
public class DownloadTaskStore {
    /**
     * Volatile is what makes the double-checked locking in getInstance work: no thread sees a
     * half-built instance.
     */
    private static volatile DownloadTaskStore instance;
    private final SparseArray<DownloadInfo> infos = new SparseArray<>();
    private final SparseBooleanArray processTasks = new SparseBooleanArray();

    private DownloadTaskStore() {
    }

    public static DownloadTaskStore getInstance(Context context) {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (DownloadTaskStore.class) {
                if (instance == null) {
                    instance = new DownloadTaskStore();
                }
            }
        }
        return instance;
    }

    /** A new download for the app to describe; its download() starts it. */
    public static DownloadTaskBuilder with(Context context) {
        return Downloader.with(context);
    }

    /** Cancels the download id. */
    public void cancel(int id) {
        // Passes the stored context back through Downloader.getInstance, which stores it again; a
        // null there is ignored.
        Downloader.getInstance(DownloadAppContext.getAppContext()).handler().cancelTask(id);
    }

    public void pause(int id) {
        // force is false, as in the other non-forced pause paths.
        Downloader.getInstance(DownloadAppContext.getAppContext()).handler().pauseTask(id, false);
    }

    public void resume(int id) {
        Downloader.getInstance(DownloadAppContext.getAppContext()).handler().resumeTask(id, false);
    }

    public DownloadInfo getDownloadInfo(int id) {
        synchronized (infos) {
            return infos.get(id);
        }
    }

    public void updateDownloadInfo(DownloadInfo info) {
        synchronized (infos) {
            // put replaces any record under the same id, so the last write wins.
            infos.put(info.getId(), info);
        }
    }

    public List<DownloadInfo> getDownloadsByUrl(String url) {
        return find(info -> info.getUrl().equals(url));
    }

    /** The records that match, in id order. */
    public List<DownloadInfo> find(Predicate<DownloadInfo> filter) {
        List<DownloadInfo> result = new ArrayList<>();
        // The filter runs while the lock is held, so a slow filter holds up every other reader and
        // writer of the records.
        synchronized (infos) {
            // SparseArray keeps its keys sorted, so walking by index gives records in ascending id
            // order.
            for (int i = 0; i < infos.size(); i++) {
                if (filter.test(infos.valueAt(i))) {
                    result.add(infos.valueAt(i));
                }
            }
        }
        return result;
    }

    public void removeDownloadInfo(int id) {
        synchronized (infos) {
            infos.remove(id);
        }
    }

    public void clear() {
        synchronized (infos) {
            infos.clear();
        }
    }

    /** The download process has taken the task id. */
    public void addTask(int id) {
        synchronized (processTasks) {
            // removeTask deletes the entry rather than writing false, so the array holds only ids
            // that are taken.
            processTasks.put(id, true);
        }
    }

    /** The download process has let the task id go. */
    public void removeTask(int id) {
        synchronized (processTasks) {
            processTasks.delete(id);
        }
    }
}
