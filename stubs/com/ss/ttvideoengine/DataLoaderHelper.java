// Stand-in for the video engine's media data loader (com.ss.ttvideoengine.DataLoaderHelper and the
// native loader behind it; served by no registry). It fetches the first bytes of a video ahead of
// play into its cache folder, through OkHttp for http(s) urls and by copying for file urls, up to
// four tasks at a time (a slow server holds up no other), and answers how much of a key is cached. It tells its listeners (the host's
// DataLoaderListener, the media loader's LoaderListener) as a task starts, loads and ends.
package com.ss.ttvideoengine;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.ss.mediakit.medialoader.LoaderEventInfo;
import com.ss.mediakit.medialoader.LoaderListener;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DataLoaderHelper {
    private static final DataLoaderHelper INSTANCE = new DataLoaderHelper();

    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "data-loader");
        thread.setDaemon(true);
        return thread;
    });
    private volatile File cacheDir;
    private volatile OkHttpClient client;
    /** The whole size of each key's file, as its server told it. */
    private final Map<String, Long> mediaSizes = new ConcurrentHashMap<>();
    /** The CDN requests of each key that no listener was told of, till asked for (getCDNLog). */
    private final Map<String, Queue<JSONObject>> cdnLogs = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> intOptions = new ConcurrentHashMap<>();
    private final Map<String, String> backupIps = new ConcurrentHashMap<>();
    private volatile String[] cacheDirs = new String[0];
    private volatile long[] cacheDirSizes = new long[0];
    private volatile String[] protectedDirs = new String[0];
    private volatile DataLoaderListener listener;
    private volatile LoaderListener loaderListener;

    private DataLoaderHelper() {
    }

    /** What a load task of the loader has cached of one key: task type 1 is a play, else a preload. */
    public static class DataLoaderTaskProgressInfo {
        public String mVideoId;
        public int mTaskType;
        public String mKey;
        public long mMediaSize;
        public long mCacheSizeFromZero;

        /** Bytes cached from the file's start. */
        public long getCacheSize() {
            return mCacheSizeFromZero;
        }
    }

    /** The progress of one load task of a video, over each key it loads. */
    public static class DataLoaderTaskLoadProgress {
        public String mVideoId;
        public int mTaskType;
        public java.util.List<DataLoaderTaskProgressInfo> mCacheInfos = new java.util.ArrayList<>();

        /** Bytes cached over all keys of the task. */
        public long getTotalCacheSize() {
            long total = 0;
            for (DataLoaderTaskProgressInfo info : mCacheInfos) {
                total += info.getCacheSize();
            }
            return total;
        }
    }

    /** What the cache holds of one key: the file's whole size and the bytes cached from its start. */
    public static class DataLoaderCacheFileInfo {
        public String mKey;
        public long mMediaSize;
        public long mCacheSizeFromZero;
    }

    public static DataLoaderHelper getDataLoader() {
        return INSTANCE;
    }

    public void start(Context context) {
        File dir = new File(context.getCacheDir(), "video_cache");
        dir.mkdirs();
        cacheDir = dir;
        DataLoaderListener current = listener;
        if (current != null) {
            current.onStartComplete();
        }
    }

    public void setListener(DataLoaderListener listener) {
        this.listener = listener;
    }

    public void setLoaderListener(LoaderListener loaderListener) {
        this.loaderListener = loaderListener;
    }

    /** The client to fetch with (the host's, when it gives one). */
    public void setOkHttpClient(OkHttpClient client) {
        this.client = client;
    }

    private OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void setIntValue(int key, int value) {
        intOptions.put(key, value);
    }

    public int getIntValue(int key) {
        Integer value = intOptions.get(key);
        return value == null ? 0 : value;
    }

    /** The cache folders the host keeps and their sizes in bytes. */
    public void setCacheInfoLists(String[] dirs, long[] sizes) {
        cacheDirs = dirs;
        cacheDirSizes = sizes;
    }

    /** Folders the loader must not clear when it trims its cache. */
    public void setProtectCacheDirsAvoidClear(String[] dirs) {
        protectedDirs = dirs;
    }

    public String[] getProtectCacheDirs() {
        return protectedDirs;
    }

    /** The ip to reach the domain at when its DNS lookup fails. */
    public void setBackUpIP(String domain, String ip) {
        if (domain != null && ip != null) {
            backupIps.put(domain, ip);
        }
    }

    public String getBackUpIP(String domain) {
        return domain == null ? null : backupIps.get(domain);
    }

    public boolean isRunning() {
        return cacheDir != null;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public void addTask(PreloaderURLItem item) {
        String taskKey = item.getTaskKey();
        if (cacheDir == null || taskKey == null || tasks.containsKey(taskKey)) {
            return;
        }
        // listed before it runs, so that a fetch which ends at once still takes its key off the list
        FutureTask<Void> task = new FutureTask<>(() -> {
            try {
                String dir = item.getFilePath();
                fetch(item, dir != null ? new File(dir) : cacheDir);
            } finally {
                tasks.remove(taskKey);
            }
        }, null);
        tasks.put(taskKey, task);
        executor.execute(task);
    }

    /** Opens a connection to the url's host (a HEAD request) on the loader's thread. */
    public void preConnect(String url) {
        if (url == null || !url.startsWith("http")) {
            return;
        }
        executor.execute(() -> {
            try (Response response = client().newCall(new Request.Builder().url(url).head().build()).execute()) {
                response.code();
            } catch (IOException | IllegalArgumentException e) {
                // the connection is only a head start; the task's own request tries again
            }
        });
    }

    public void cancelTask(String key) {
        Future<?> task = tasks.remove(key);
        if (task != null && task.cancel(true)) {
            LoaderListener current = loaderListener;
            if (current != null) {
                current.onLoaderTaskCancel(event(key, 0, 0));
            }
        }
    }

    public boolean isLoading(String key) {
        return tasks.containsKey(key);
    }

    /** Bytes of that key in the cache, 0 when there are none. */
    public long getCacheFileSize(String key) {
        File file = cachedFile(key);
        return file == null ? 0 : file.length();
    }

    public long tryQuickGetCacheFileSize(String key) {
        return getCacheFileSize(key);
    }

    /** What the cache holds of the key, or null when it holds nothing of it. */
    public DataLoaderCacheFileInfo cacheFileInfo(String key) {
        File file = cachedFile(key);
        if (file == null) {
            return null;
        }
        DataLoaderCacheFileInfo info = new DataLoaderCacheFileInfo();
        info.mKey = key;
        info.mCacheSizeFromZero = file.length();
        Long size = mediaSizes.get(key);
        info.mMediaSize = size != null ? size : file.length();
        return info;
    }

    /** As cacheFileInfo: the stand-in's lookup reads the file's length and never waits on a lock. */
    public DataLoaderCacheFileInfo cacheFileInfoByTimeOut(String key, long timeout, TimeUnit unit) {
        return cacheFileInfo(key);
    }

    /** The next CDN request of the key not yet asked for, or null. */
    public JSONObject getCDNLog(String key) {
        Queue<JSONObject> logs = key == null ? null : cdnLogs.get(key);
        synchronized (this) {
            return logs == null ? null : logs.poll();
        }
    }

    private File cachedFile(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        File dir = cacheDir;
        File file = dir == null ? null : new File(dir, key);
        if (file != null && file.isFile()) {
            return file;
        }
        for (String other : cacheDirs) {
            file = new File(other, key);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private void fetch(PreloaderURLItem item, File dir) {
        String key = item.getKey();
        String[] urls = item.getUrls();
        if (key == null || urls == null) {
            return;
        }
        dir.mkdirs();
        File file = new File(dir, key);
        long wanted = item.getPreloadSize();
        if (file.isFile() && file.length() >= wanted) {
            return;
        }
        LoaderListener loader = loaderListener;
        if (loader != null) {
            loader.onLoaderTaskStart(event(key, 0, 0));
        }
        for (String url : urls) {
            long start = System.currentTimeMillis();
            try (InputStream in = open(key, url, wanted); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long copied = 0;
                int read;
                while ((wanted <= 0 || copied < wanted) && (read = in.read(buffer, 0,
                        (int) (wanted <= 0 ? buffer.length : Math.min(buffer.length, wanted - copied)))) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                }
                out.close();
                loaded(item, key, copied, System.currentTimeMillis() - start);
                return;
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    private void loaded(PreloaderURLItem item, String key, long bytes, long ms) {
        DataLoaderListener current = listener;
        if (current != null) {
            DataLoaderTaskProgressInfo info = new DataLoaderTaskProgressInfo();
            info.mVideoId = item.getVideoId();
            info.mTaskType = 2;
            info.mKey = key;
            info.mCacheSizeFromZero = bytes;
            Long size = mediaSizes.get(key);
            info.mMediaSize = size != null ? size : bytes;
            current.onTaskProgress(info);
            current.onNotify(2, bytes, Math.max(1, ms), null);
        }
        LoaderListener loader = loaderListener;
        if (loader != null) {
            LoaderEventInfo event = event(key, bytes, ms);
            event.endOff = bytes;
            loader.onLoaderTaskCompleted(event);
        }
    }

    private static LoaderEventInfo event(String key, long bytes, long ms) {
        LoaderEventInfo info = new LoaderEventInfo();
        info.fileHash = key;
        info.taskType = 2;
        info.bytesLoaded = bytes;
        info.loadDurationMs = ms;
        return info;
    }

    private InputStream open(String key, String url, long wanted) throws IOException {
        if (url.startsWith("file://")) {
            return new FileInputStream(url.substring("file://".length()));
        }
        Request.Builder request = new Request.Builder().url(url);
        if (wanted > 0) {
            request.header("Range", "bytes=0-" + (wanted - 1));
        }
        Response response = client().newCall(request.build()).execute();
        logCdn(key, url, response);
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("http " + response.code() + " for " + url);
        }
        // "bytes 0-99/1000": the file's whole size follows the slash; a whole answer is its length
        String range = response.header("Content-Range");
        long size = range != null && range.contains("/") ? parse(range.substring(range.indexOf('/') + 1))
                : response.code() == 200 ? body.contentLength() : -1;
        if (size > 0) {
            mediaSizes.put(key, size);
        }
        return body.byteStream();
    }

    private void logCdn(String key, String url, Response response) {
        JSONObject log = new JSONObject();
        try {
            log.put("file_key", key);
            log.put("url", url);
            log.put("status_code", response.code());
            String host = response.request().url().host();
            if (host.matches("[0-9.]+") || host.contains(":")) {
                log.put("server_ip", host);
            }
        } catch (JSONException e) {
            return;
        }
        // told to the host's listener, else kept for it to ask for
        DataLoaderListener current = listener;
        if (current != null) {
            current.onNotifyCDNLog(log);
            return;
        }
        synchronized (this) {
            cdnLogs.computeIfAbsent(key, k -> new ArrayDeque<>()).add(log);
        }
    }

    private static long parse(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
