// Stand-in for the ImageX uploader SDK (no registry serves it). It uploads each file with one HTTP POST of its bytes
// to <upload domain>/upload?ServiceId=...&FileName=...&<server parameter>, with the STS access key and session token
// as headers, on a worker thread; the server answers JSON {"ImageUri": key}. The listener hears 1 (progress, 100),
// 6 (one image done, its key in mImageTosKey) or 7 (one image failed, the HTTP code or -1 in mErrorCode). A domain
// without a scheme is reached over https unless setEnableHttps(0).
package com.ss.bduploader;

import java.io.File;
import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

public class BDImageXUploader {
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_SINGLE_IMAGE_COMPLETE = 6;
    public static final int MSG_SINGLE_IMAGE_ERROR = 7;

    private String accessKey = "";
    private String secretKey = "";
    private String sessionToken = "";
    private String serviceId = "";
    private String serverParameter = "";
    private String domain = "";
    private boolean https = true;
    private int fileRetryCount;
    private int rwTimeoutSeconds = 40;
    private String[] paths = new String[0];
    private volatile BDImageXUploaderListener listener;
    private volatile boolean closed;

    public void setTopAccessKey(String key) { accessKey = key; }

    public void setTopSecretKey(String key) { secretKey = key; }

    public void setTopSessionToken(String token) { sessionToken = token; }

    public void setServiceID(String id) { serviceId = id; }

    public void setSliceRetryCount(int count) { }

    public void setFileRetryCount(int count) { fileRetryCount = count; }

    public void setSocketNum(int num) { }

    public void setRWTimeout(int seconds) { rwTimeoutSeconds = seconds; }

    public void setServerParameter(String parameter) { serverParameter = parameter; }

    public void setUploadDomain(String uploadDomain) { domain = uploadDomain; }

    public void setOpenBoe(boolean open) { }

    public void setEnableHttps(int enable) { https = enable != 0; }

    public void setListener(BDImageXUploaderListener l) { listener = l; }

    public void setFilePath(int count, String[] filePaths) { paths = filePaths; }

    public void start() {
        Thread worker = new Thread(() -> {
            for (String path : paths) {
                if (closed) return;
                upload(path);
            }
        }, "BDImageXUploader");
        worker.start();
    }

    public void close() {
        closed = true;
    }

    private void upload(String path) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(rwTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(rwTimeoutSeconds, TimeUnit.SECONDS)
                .build();
        BDImageXInfo info = new BDImageXInfo();
        int tryCount = 0;
        while (true) {
            long code = -1;
            String meta;
            try {
                File file = new File(path);
                String base = domain.startsWith("http://") || domain.startsWith("https://")
                        ? domain : (https ? "https://" : "http://") + domain;
                HttpUrl url = HttpUrl.get(base + "/upload?" + serverParameter).newBuilder()
                        .addQueryParameter("ServiceId", serviceId)
                        .addQueryParameter("FileName", file.getName())
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .header("X-Access-Key", accessKey)
                        .header("X-Security-Token", sessionToken)
                        .post(RequestBody.create(MediaType.get("application/octet-stream"), file))
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    code = response.code();
                    meta = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        String key = new JSONObject(meta).optString("ImageUri");
                        if (!key.isEmpty()) {
                            event(path, code, key);
                            notifyListener(MSG_PROGRESS, 100, null);
                            info.mImageTosKey = key;
                            info.mMetaInfo = meta;
                            notifyListener(MSG_SINGLE_IMAGE_COMPLETE, 0, info);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                meta = String.valueOf(e);
            }
            event(path, code, null);
            BDImageXUploaderListener l = listener;
            if (tryCount >= fileRetryCount || closed || l == null
                    || l.imageXUploadCheckNetState((int) code, tryCount) == 0) {
                info.mErrorCode = code;
                info.mMetaInfo = meta;
                notifyListener(MSG_SINGLE_IMAGE_ERROR, 0, info);
                return;
            }
            tryCount++;
        }
    }

    private void event(String path, long code, String key) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", key == null ? "image_upload_fail" : "image_upload_success");
            event.put("file", path);
            event.put("code", code);
            event.put("key", key);
            UploadEventManager.instance.add(event);
        } catch (Exception ignored) {
        }
    }

    private void notifyListener(int what, long parameter, BDImageXInfo info) {
        BDImageXUploaderListener l = listener;
        if (l != null) l.onNotify(what, parameter, info);
    }
}
