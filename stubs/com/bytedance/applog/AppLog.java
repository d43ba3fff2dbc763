// Stand-in for the AppLog SDK (event log, device registration and the common parameters of requests); no registry
// serves it. A device that has no kept ids registers at the start: its header goes to the registration url's path on
// the AppLog host setting (the system property butterfly.applog.host, by default this machine), whose answer gives
// the device and install ids; the header tells the device by its open udid (ANDROID_ID, where it has one). The common
// parameters are the device's own (platform, OS, model); no header is added.
package com.bytedance.applog;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.bytedance.bdinstall.InstallCallback;
import com.bytedance.bdinstall.InstallResult;
import com.bytedance.bdinstall.Level;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLog {

    /** The ids device registration got for this device; none until it has registered. */
    private static volatile String deviceId;
    private static volatile String installId;
    private static volatile String ssid;
    private static volatile Context appContext;
    private static volatile m_2 config;
    /** Whether events and registrations go out encrypted and compressed (local builds send them plain). */
    private static volatile boolean encryptAndCompress = true;
    private static final CopyOnWriteArrayList<g_2> observers = new CopyOnWriteArrayList<>();
    private static volatile String userUniqueId;
    /** The experiment vids that the settings server gave, sent with the common parameters. */
    private static volatile String abSdkVersion;

    private AppLog() {
    }

    /** The registered device id, or null before registration. */
    public static String j() {
        return deviceId;
    }

    /** The registered install id, or null before registration. */
    public static String k() {
        return installId;
    }

    /** Whether events go out encrypted and compressed. */
    public static void a(boolean encrypt) {
        encryptAndCompress = encrypt;
    }

    /**
     * Starts the SDK with its config: the ids an earlier registration kept ("applog_stats") are loaded and the
     * observers told. No registration server is here, so a device that never registered stays without ids.
     */
    public static synchronized void a(Context context, m_2 initConfig) {
        if (config != null) {
            return;
        }
        appContext = context.getApplicationContext();
        config = initConfig;
        if (initConfig.isMainProcess()) {
            SharedPreferences sp = stats();
            deviceId = sp.getString("device_id", null);
            installId = sp.getString("install_id", null);
            ssid = sp.getString("ssid", null);
        }
        if (deviceId != null) {
            for (g_2 observer : observers) {
                observer.a(deviceId, installId, ssid);
            }
        } else {
            register();
        }
    }

    /** The host that registrations go to. */
    public static final String HOST_PROPERTY = "butterfly.applog.host";
    private static final AtomicBoolean registering = new AtomicBoolean();

    /** Registers the device in the background (one registration at a time, in the main process once started). */
    public static void register() {
        m_2 started = config;
        if (started == null || !started.isMainProcess() || started.getRegisterUrl() == null
                || !registering.compareAndSet(false, true)) {
            return;
        }
        com.bytedance.common.utility.a.a_2.a().execute(() -> {
            try {
                register(started);
            } catch (IOException | JSONException e) {
                Log.w("AppLog", "device registration failed: " + e);
            } finally {
                registering.set(false);
            }
        });
    }

    private static void register(m_2 started) throws IOException, JSONException {
        String host = System.getProperty(HOST_PROPERTY, "http://127.0.0.1:8080").replaceAll("/+$", "");
        JSONObject header = new JSONObject(commonParams());
        started.putHeader(header);
        header.putOpt("device_id", deviceId);
        header.putOpt("install_id", installId);
        header.putOpt("openudid", Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        byte[] body = new JSONObject().put("header", header).toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection =
                (HttpURLConnection) new URL(host + Uri.parse(started.getRegisterUrl()).getPath()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            JSONObject ids = new JSONObject(answer.toString("UTF-8"));
            String did = ids.optString("device_id");
            String iid = ids.optString("install_id");
            if (!com.bytedance.bdinstall.InstallUtils.isValidId(did)) {
                throw new IOException("no device id in " + ids);
            }
            String oldDid = deviceId;
            String oldIid = installId;
            deviceId = did;
            installId = iid;
            stats().edit().putString("device_id", did).putString("install_id", iid).apply();
            for (g_2 observer : observers) {
                observer.a(false, oldDid, did, oldIid, iid, ssid, abSdkVersion);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Adds an observer of the ids; one added after the ids were loaded is told them at once. */
    public static void a(g_2 observer) {
        observers.add(observer);
        if (config != null && deviceId != null) {
            observer.a(deviceId, installId, ssid);
        }
    }

    /** Forgets the registered device and install ids. */
    public static void u() {
        deviceId = null;
        installId = null;
    }

    /** A new registration of this device, set up with its builder. */
    public static b_2 b(Context context) {
        return new b_2(context);
    }

    /** A registration reset: which ids it drops, then {@link #a()} runs it. */
    public static final class b_2 {
        private final Context context;
        private boolean clearDid;
        private boolean clearIid;
        private int flags;

        b_2(Context context) {
            this.context = context;
        }

        /** The first call sets whether the device id is dropped, the second whether the install id is. */
        public b_2 a(boolean clear) {
            if (flags++ == 0) {
                clearDid = clear;
            } else {
                clearIid = clear;
            }
            return this;
        }

        /** Drops the chosen ids from memory and from "applog_stats"; registering again needs the server. */
        public void a() {
            SharedPreferences.Editor editor = context.getSharedPreferences(STATS, Context.MODE_PRIVATE).edit();
            if (clearDid) {
                deviceId = null;
                editor.remove("device_id");
            }
            if (clearIid) {
                installId = null;
                editor.remove("install_id");
            }
            editor.apply();
        }
    }

    private static final String STATS = "applog_stats";

    private static SharedPreferences stats() {
        return appContext.getSharedPreferences(STATS, Context.MODE_PRIVATE);
    }

    /** The user unique id the app set, or null. */
    public static String n() {
        return userUniqueId;
    }

    /** The signed-in user's id; 0 or less means signed out. */
    public static void a(long userId) {
        userUniqueId = userId > 0 ? String.valueOf(userId) : null;
    }

    /** The url with the common parameters that it does not hold yet. */
    public static String a(Context context, String url, boolean isTncPrefetch, Level level) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> e : commonParams().entrySet()) {
            if (uri.getQueryParameter(e.getKey()) == null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    /** Puts the common headers into headers; with no registered device there are none. */
    public static void a(Context context, Map<String, ? super String> headers, boolean isTnc, Level level) {
    }

    /** The registered device's open udid; none is registered here. */
    public static String p() {
        return null;
    }

    /** The registered device's uuid; none is registered here. */
    public static String m() {
        return null;
    }

    /** The registered device's server session id; none is registered here. */
    public static String getSsid() {
        return null;
    }

    /** Keeps the experiment vids that the settings server gave. */
    public static void c(String vids) {
        abSdkVersion = vids;
    }

    /** An event with its parameters; no event server is here, so it goes to the app log. */
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }

    /** The common parameters that go on the app's urls. */
    public static Map<String, String> getCommonParams() {
        return commonParams();
    }

    private static Map<String, String> commonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("device_platform", "android");
        params.put("os", "android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        params.put("device_type", String.valueOf(Build.MODEL));
        params.put("device_brand", String.valueOf(Build.BRAND));
        if (abSdkVersion != null) {
            params.put("ab_sdk_version", abSdkVersion);
        }
        return params;
    }

    private static volatile Account account;
    private static volatile boolean debug;

    /** Whether the SDK has started. */
    public static boolean e() {
        return config != null;
    }

    /** Whether the SDK has started, so that its ids and events can be asked for. */
    public static boolean a(Context context) {
        return config != null;
    }

    /** The started SDK's context (null before the start). */
    public static Context b() {
        return appContext;
    }

    /** Whether events go out encrypted and compressed (the switch of a(boolean)). */
    public static void g(boolean encrypt) {
        encryptAndCompress = encrypt;
    }

    /** Whether the SDK logs its debug lines. */
    public static void a(Context context, boolean debugMode) {
        debug = debugMode;
    }

    /** The signed-in account that registrations carry. */
    public static void a(Account signedIn) {
        account = signedIn;
    }

    /** Puts the registered device and install ids into params (none before registration). */
    public static void a(Map<String, String> params) {
        if (deviceId != null) {
            params.put("device_id", deviceId);
        }
        if (installId != null) {
            params.put("install_id", installId);
        }
    }

    /** The registration's header; no registration server is here, so none is kept. */
    public static JSONObject q() {
        return null;
    }

    /** A value of the registration's header, or the default while there is none. */
    public static <T> T a(String key, T defaultValue, Class<T> type) {
        JSONObject header = q();
        Object value = header == null ? null : header.opt(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    /** The store region the registration server gave; none is here. */
    public static String o() {
        return null;
    }

    /** An event without parameters. */
    public static void d(String event) {
        onEventV3(event, null);
    }

    /**
     * Tells the callback the device's ids: at once when they are known, else when they come (loaded, or registered:
     * a registration starts), else that none came within timeoutMs.
     */
    public static void a(Context context, boolean load, long timeoutMs, InstallCallback callback) {
        if (deviceId != null) {
            callback.onResult(new InstallResult(deviceId, installId));
            return;
        }
        AtomicBoolean told = new AtomicBoolean();
        g_2 observer = new g_2() {
            @Override
            public void a(String did, String iid, String ssid) {
                if (told.compareAndSet(false, true)) {
                    callback.onResult(new InstallResult(did, iid));
                }
            }

            @Override
            public void a(boolean local, String oldDid, String did, String oldIid, String iid, String ssid,
                    String abSdkVersion) {
                a(did, iid, ssid);
            }

            @Override
            public void a(boolean changed, JSONObject config) {
            }
        };
        a(observer);
        register();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            observers.remove(observer);
            if (told.compareAndSet(false, true)) {
                callback.onTimedOut();
            }
        }, timeoutMs);
    }
}
