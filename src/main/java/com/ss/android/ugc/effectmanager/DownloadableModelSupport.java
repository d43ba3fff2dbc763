/*
 * Downloads named models into one directory. After a single initialize, fetchModel queues a job on
 * one worker thread; the job queries the model list for the names and downloads the first version
 * listed for each. Each file streams to a temp file, is checked against its md5 when the list
 * gives one, and then replaces the model's older files under a name built by ModelFileUtils. The
 * listener hears onFailed for the first error, else onSuccess.
 */
package com.ss.android.ugc.effectmanager;

import com.google.gson.Gson;
import com.ss.android.ugc.effectmanager.common.ModelFileUtils;
import com.ss.android.ugc.effectmanager.listener.IDownloadListener;
import com.ss.android.ugc.effectmanager.model.ModelInfo;
import com.ss.android.ugc.effectmanager.model.ModelListResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the models an algorithm needs: asks the model list for the named models, then fetches
 * each one's file into the model directory under a name that carries its metadata (see
 * ModelFileUtils). Set up once by the host with initialize.
 */
public class DownloadableModelSupport {
    /**
     * Volatile, so isInitialized and getInstance, which read it without the lock, see the instance
     * that initialize set.
     */
    private static volatile DownloadableModelSupport instance;

    private final File modelDir;
    private final String modelListUrl;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * One worker thread, so fetch jobs run one at a time in the order fetchModel queued them.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DownloadableModelSupport(File modelDir, String modelListUrl) {
        this.modelDir = modelDir;
        this.modelListUrl = modelListUrl;
    }

    public static synchronized void initialize(File modelDir, String modelListUrl) {
        // Only the first call takes effect; later calls keep the first directory and url, whatever
        // they pass.
        if (instance == null) {
            instance = new DownloadableModelSupport(modelDir, modelListUrl);
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static DownloadableModelSupport getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DownloadableModelSupport not initialized");
        }
        return instance;
    }

    File getModelDir() {
        return modelDir;
    }

    /** Fetches the models of these names on a worker thread, then tells the listener there. */
    public void fetchModel(int type, String[] modelNames, IDownloadListener listener) {
        executor.execute(() -> {
            try {
                // A bad list url, an HTTP failure or a rejected list body ends the job here
                // through the catch below.
                ModelListResponse.ModelData data = fetchList(type, modelNames);
                for (String name : modelNames) {
                    List<ModelInfo> versions = data == null || data.getModelMap() == null ? null : data.getModelMap().get(name);
                    // A name missing from the list fails the whole fetch, and models downloaded
                    // before it stay on disk; only the first entry of a name's versions is
                    // downloaded.
                    if (versions == null || versions.isEmpty()) {
                        throw new IOException("model not in the list: " + name);
                    }
                    download(name, versions.get(0));
                }
            } catch (Exception e) {
                // The first failure stops the loop, so later names are not fetched; the listener
                // is called on the worker thread.
                listener.onFailed(e);
                return;
            }
            listener.onSuccess();
        });
    }

    private ModelListResponse.ModelData fetchList(int type, String[] modelNames) throws IOException {
        HttpUrl url = HttpUrl.get(modelListUrl).newBuilder()
                .addQueryParameter("names", String.join(",", modelNames))
                .addQueryParameter("type", String.valueOf(type))
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("model list: HTTP " + response.code());
            }
            ModelListResponse list = new Gson().fromJson(response.body().string(), ModelListResponse.class);
            // A body that parses to null, or a list its own checkValue rejects, fails with the
            // list's message.
            if (list == null || !list.checkValue()) {
                throw new IOException("model list: " + (list == null ? "empty" : list.message));
            }
            return list.getData();
        }
    }

    /** Keeps a model already downloaded in this version; else fetches it and drops older ones. */
    private void download(String name, ModelInfo info) throws Exception {
        // The file name is built from info.name, so it is set to the requested name first.
        info.name = name;
        // For example, name face, version 2.1, size 100 and md5 abc give
        // face_v2_1_size100_md5abc_model.
        File target = new File(modelDir, ModelFileUtils.fileName(info));
        // An existing file of this exact name (same version, size and md5) counts as downloaded;
        // its content is not checked.
        if (target.exists()) {
            return;
        }
        if (info.url_list == null || info.url_list.isEmpty()) {
            throw new IOException("model has no url: " + name);
        }
        if (!modelDir.isDirectory() && !modelDir.mkdirs()) {
            throw new IOException("cannot make " + modelDir);
        }
        // Writing to a .tmp file keeps a half-written model from matching a lookup, since the
        // listings skip .tmp names.
        File temp = new File(modelDir, target.getName() + ".tmp");
        IOException last = null;
        // Urls are tried in order until one succeeds; each failure is kept and the next url is
        // tried.
        for (String url : info.url_list) {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    last = new IOException("model " + name + ": HTTP " + response.code());
                    continue;
                }
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        md5.update(buffer, 0, n);
                    }
                }
                // %032x keeps leading zeros, so the hex digest is always 32 characters and is
                // compared with the listed md5 ignoring case.
                String sum = String.format("%032x", new BigInteger(1, md5.digest()));
                if (info.md5 != null && !info.md5.isEmpty() && !info.md5.equalsIgnoreCase(sum)) {
                    temp.delete();
                    last = new IOException("model " + name + ": checksum mismatch");
                    continue;
                }
                // Deletes every other version of this model, matched by parsed name; the target
                // itself does not exist yet.
                File[] old = modelDir.listFiles((dir, file) -> !file.endsWith(".tmp") && name.equals(ModelFileUtils.parseName(file)));
                if (old != null) {
                    for (File file : old) {
                        file.delete();
                    }
                }
                // A failed rename throws inside the try, so the catch records it and the next url
                // is tried.
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot move " + temp);
                }
                return;
            } catch (IOException e) {
                last = e;
            }
        }
        // Reached only when every url failed (the list is non-empty), so last holds the failure of
        // the last url tried.
        throw last;
    }
}
