// Stand-in for the video engine's media data loader (com.ss.ttvideoengine.DataLoaderHelper and the
// native loader behind it; served by no registry). It fetches the first bytes of a video ahead of
// play into its cache folder, through OkHttp for http(s) urls and by copying for file urls, one
// task at a time, and answers how much of a key is cached.
package com.ss.ttvideoengine;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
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
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "data-loader");
        thread.setDaemon(true);
        return thread;
    });
    private volatile File cacheDir;
    private volatile OkHttpClient client;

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
    }

    public static DataLoaderHelper getDataLoader() {
        return INSTANCE;
    }

    public void start(Context context) {
        File dir = new File(context.getCacheDir(), "video_cache");
        dir.mkdirs();
        cacheDir = dir;
    }

    public boolean isRunning() {
        return cacheDir != null;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public void addTask(PreloaderURLItem item) {
        File dir = item.getFilePath() != null ? new File(item.getFilePath()) : cacheDir;
        if (dir == null || item.getKey() == null || tasks.containsKey(item.getKey())) {
            return;
        }
        // listed before it runs, so that a fetch which ends at once still takes its key off the list
        FutureTask<Void> task = new FutureTask<>(() -> {
            try {
                fetch(item, dir);
            } finally {
                tasks.remove(item.getKey());
            }
        }, null);
        tasks.put(item.getKey(), task);
        executor.execute(task);
    }

    public void cancelTask(String key) {
        Future<?> task = tasks.remove(key);
        if (task != null) {
            task.cancel(true);
        }
    }

    public boolean isLoading(String key) {
        return tasks.containsKey(key);
    }

    /** Bytes of that key in the cache, 0 when there are none. */
    public long getCacheFileSize(String key) {
        File dir = cacheDir;
        if (dir == null || key == null) {
            return 0;
        }
        File file = new File(dir, key);
        return file.isFile() ? file.length() : 0;
    }

    private void fetch(PreloaderURLItem item, File dir) {
        dir.mkdirs();
        File file = new File(dir, item.getKey());
        long wanted = item.getPreloadSize();
        if (file.isFile() && file.length() >= wanted) {
            return;
        }
        for (String url : item.getUrls()) {
            try (InputStream in = open(url, wanted); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long copied = 0;
                int read;
                while ((wanted <= 0 || copied < wanted) && (read = in.read(buffer, 0,
                        (int) (wanted <= 0 ? buffer.length : Math.min(buffer.length, wanted - copied)))) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                }
                return;
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    private InputStream open(String url, long wanted) throws IOException {
        if (url.startsWith("file://")) {
            return new FileInputStream(url.substring("file://".length()));
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        Request.Builder request = new Request.Builder().url(url);
        if (wanted > 0) {
            request.header("Range", "bytes=0-" + (wanted - 1));
        }
        Response response = client.newCall(request.build()).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("http " + response.code() + " for " + url);
        }
        return body.byteStream();
    }
}
