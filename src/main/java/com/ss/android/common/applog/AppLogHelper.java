/*
 * Prepares app-log uploads. It builds the common query parameters sent with each request, shrinks
 * and encrypts request bodies, and sends them with the matching headers. sendEncryptedLog picks
 * the body path by URL: the app_log path runs the optional LogCompressor and then DataEncryptor,
 * while other URLs go through gzipAndEncrypt. Both paths share a persisted counter that skips
 * encryption once it reaches 3. fillCommonParams merges app info, device ids, build and screen
 * data, the static commonParams and level0Params maps and provider headers into a caller's map,
 * then hands it to the listeners. setAppInfo must be called first, since fillCommonParams leaves
 * the map untouched while no AppInfo is set.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.applog.CompressResult;
import com.bytedance.applog.LogCompressor;
import com.bytedance.bdinstall.Level;
import com.bytedance.bdinstall.callback.ParamsListener;
import com.bytedance.bdinstall.util.ScreenUtils;
import com.bytedance.bdinstall.util.SystemPropertyCache;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.b_2;
import com.bytedance.common.utility.h;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.AppInfo;
import com.ss.android.common.util.ProcessChecker;
import com.ss.android.deviceregister.DeviceRegisterManager;
import com.ss.android.deviceregister.ExtraParamsProvider;
import com.ss.android.deviceregister.base.GdprChecker;
import com.ss.android.deviceregister.base.crypto.util.RsaCryptoUtils;
import com.ss.android.deviceregister.params.DeviceParamsHelper;
import com.ss.android.deviceregister.service.ServiceManager;
import com.ss.android.deviceregister.util.OsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

public class AppLogHelper {
    /**
     * appendTtInfo leaves only these parameters in clear on the URL and moves the whole query into
     * tt_info.
     */
    public static final String[] QUERY_KEYS_TO_KEEP = {"aid", "app_version", "tt_data", "device_id"};

    public static final String[] TT_DATA_KEYS = {"tt_data", "device_platform", "aid", "device_id", "iid"};

    public static final String[] VERSION_KEYS = {"aid", "version_code", "ab_version",
            "device_id", "iid", "device_platform"};
    /**
     * Set by setAppInfo. fillCommonParams reads it once into a local and does nothing while it is
     * null.
     */
    private static AppInfo appInfo = null;

    /**
     * Returns null when url is empty, when postData is null or empty (recorded as
     * f_to_bytes_null), or when the LogCompressor yields no data. It throws RuntimeException when
     * encryption fails. On success the URL gains tt_data=a, plus config_retry=b when asked. With
     * valid rsaKeys the response is RSA-decrypted and decoded, and the raw bytes are returned as
     * text when decryption gives null.
     */
    static String sendEncryptedLog(LogCompressor encrypt, String url, byte[] postData,
                                   Context context, boolean config_retry,
                                   String[] rsaKeys, Map<String,String> extraHeader,
                                   String type,
                                   final boolean enableMix, final boolean needShuntTest)
            throws b_2, IOException {
        if (StringUtils.isEmpty(url))
            return null;
        if (postData != null && postData.length > 0) {
            Map<String, String> headers = new HashMap<String, String>();
            // Set first so that compressor headers, extraHeader and the shunt header, all added
            // later, can replace it.
            headers.put("log-encode-type", "gzip");
            // Only URLs with this path use the LogCompressor, and its output is encrypted as-is
            // without gzip. Every other URL goes through gzipAndEncrypt.
            if (url.contains("/service/2/app_log/")) {
                try {
                    // With no compressor, the raw postData goes straight to DataEncryptor.
                    if (encrypt != null) {
                        CompressResult encrypted = encrypt.compress(postData);
                        if (encrypted == null || encrypted.getData() == null) {
                            EncryptMonitor.monitorLog(type, MonitorState.f_to_bytes_compress);
                            return null;
                        }
                        postData = encrypted.getData();
                        if (encrypted.getHeaders() != null && !encrypted.getHeaders().isEmpty()) {
                            headers.putAll(encrypted.getHeaders());
                        }
                    }

                    if (postData == null) {
                        EncryptMonitor.monitorLog(type, MonitorState.f_to_bytes_compress);
                        return null;
                    }

                    // With a context, the persisted counter gates encryption. Once the count read
                    // at process start is 3 or more, postData becomes null and the exception below
                    // is thrown. Without a context, encryption always runs.
                    if (context != null) {
                        increaseEncryptFailCount(context);
                        if (encryptFailCount < 3) {
                            postData = com.bytedance.frameworks.encryptor.core.DataEncryptor.encrypt(postData, postData.length);
                            decreaseEncryptFailCount(context);
                            // A null result is only recorded here; the null check below turns it
                            // into the RuntimeException.
                            if (postData == null) {
                                EncryptMonitor.monitorLog(type, MonitorState.f_to_bytes_encrypt);
                            }
                        } else {
                            postData = null;
                        }
                    } else {
                        postData = com.bytedance.frameworks.encryptor.core.DataEncryptor.encrypt(postData, postData.length);
                        if (postData == null) {
                            EncryptMonitor.monitorLog(type, MonitorState.f_to_bytes_encrypt);
                        }
                    }
                } catch (Throwable e) {
                    Logger.e("compress log data failed");
                    postData = null;
                }
            } else {
                postData = gzipAndEncrypt(context, postData, type);
            }

            if (postData == null) {
                throw new RuntimeException("encrypt failed");
            }

            // Parameters are appended with &, so url must already carry a query string.
            url = url + "&tt_data=a";
            if (config_retry) {
                url += "&config_retry=b";
            }

            // Replaces any Content-Type from the compressor headers; extraHeader, added next, can
            // still override it.
            headers.put("Content-Type", "application/octet-stream;tt-data=a");

            if (extraHeader != null) {
                headers.putAll(extraHeader);
            }

            // The shunt header is added only when needShuntTest is false, using enableMix and
            // scene 0. Any failure here is printed and the request goes on without it.
            if (!needShuntTest) {
                try {
                    Pair<String, String> pair = com.ss.android.ugc.shunt.ShuntManager
                            .getInstance().getHeader(new com.ss.android.ugc.shunt.ShuntConfig() {
                        @Override
                        public boolean isMixEnabled() {
                            return enableMix;
                        }

                        @Override
                        public int getScene() {
                            return 0;
                        }
                    });
                    if (pair != null) {
                        headers.put(pair.first, pair.second);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // With valid keys, a null response throws. Otherwise the bytes are decrypted with
            // rsaKeys[0] and rsaKeys[1].
            if (RsaCryptoUtils.isValidKeys(rsaKeys)) {
                byte[] encryptedResp = h.b().b(url, postData, headers, null);
                if (encryptedResp == null) {
                    throw new RuntimeException("get encrypted resp failed");
                }
                byte[] decrypted = RsaCryptoUtils.decrypt(encryptedResp, rsaKeys[0], rsaKeys[1]);
                if (decrypted == null) {
                    return new String(encryptedResp);
                } else {
                    return new String(RsaCryptoUtils.decode(decrypted));
                }
            } else {
                // Without valid RSA keys, the string from h.b().a is returned directly.
                return h.b().a(url, postData, headers, null);
            }
        } else {
            // Null or empty body: recorded as f_to_bytes_null, and null is returned below.
            EncryptMonitor.monitorLog(type, MonitorState.f_to_bytes_null);
        }
        return null;
    }

    /**
     * Rebuilds urlStr with only the listed keys whose values are non-empty; scheme, host and path
     * stay. Output order follows HashMap iteration, not keys, and only the first value of a
     * repeated key survives. Example: a?aid=1&x=2&device_id= with QUERY_KEYS_TO_KEEP gives
     * a?aid=1. keys must not be null.
     */
    public static String keepQueryParams(String urlStr, String[] keys) {
        if (TextUtils.isEmpty(urlStr))
            return urlStr;

        Uri uri = Uri.parse(urlStr);
        HashMap<String, String> paramsToKeep = new HashMap<String, String>(keys.length);
        for(String key: keys) {
            String value = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                paramsToKeep.put(key, value);
            }
        }
        Uri.Builder b = uri.buildUpon();
        b.clearQuery();
        for(String key: paramsToKeep.keySet()) {
            b.appendQueryParameter(key, paramsToKeep.get(key));
        }

        return b.build().toString();
    }

    /**
     * In-memory copy of the counter stored as app_log_encrypt_faild_count. Both encrypt paths skip
     * DataEncryptor while it is 3 or more.
     */
    private static  volatile int encryptFailCount;
    private static volatile boolean countLoaded;
    private static volatile boolean countReset;
    /**
     * Preference file holding the counter. It must be set before the first upload with a context,
     * because each counter method touches preferences only once per process.
     */
    private static volatile String encryptSwitchPrefName = "app_log_encrypt_switch_count";
    /**
     * Serialises the preference reads and writes of the two counter methods.
     */
    private static Object lock = new Object();

    // The persisted count is raised before encrypting and lowered afterwards;
    // encryption is skipped once it has reached 3.
    private static  void increaseEncryptFailCount(Context context) {
        // Only the first call in a process reads and writes preferences (countLoaded), so
        // encryptFailCount keeps the value read at start. Example: stored 2 is read as 2 and 3 is
        // written. Encryption still runs since 2 < 3, and the decrease writes 0. If the process
        // ends during encryption, the next start reads 3 and skips encryption, writing 4.
        if (!countLoaded && context != null) {
            synchronized (lock) {
                try {
                    SharedPreferences sp = context.getSharedPreferences(
                            encryptSwitchPrefName, Context.MODE_PRIVATE);
                    encryptFailCount = sp.getInt("app_log_encrypt_faild_count", 0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("app_log_encrypt_faild_count", encryptFailCount + 1);
                    editor.apply();
                    countLoaded = true;
                } catch (Throwable e) {
                }
            }
        }
    }

    private static  void decreaseEncryptFailCount(Context context) {
        // Runs once per process (countReset). It lowers the count by 2, or to 0 when it is 2 or
        // less, and persists it. With the callers shown it is reached only when the count is below
        // 3, so it writes 0.
        if (!countReset && context != null) {
            synchronized (lock) {
                try {
                    SharedPreferences sp = context.getSharedPreferences(
                            encryptSwitchPrefName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    if (encryptFailCount > 2) {
                        encryptFailCount = encryptFailCount - 2;
                    } else {
                        encryptFailCount = 0;
                    }
                    editor.putInt("app_log_encrypt_faild_count", encryptFailCount);
                    editor.apply();
                    countReset = true;
                } catch (Throwable e) {
                }
            }
        }
    }


    /**
     * Supplies extra entries to fillCommonParams; its entries never replace keys already in the
     * map.
     */
    private static volatile ParamsProviders.HeaderProvider headerProvider;
    /**
     * Sees the map last, after every other source, so it can change any entry.
     */
    private static ParamsListener paramsListener;
    /**
     * Its getUuid value is added only for Level.L0 requests.
     */
    private static AppLogCallback uuidProvider;
    /**
     * Used in a remote process in place of DeviceRegisterManager to put ids into the working map.
     */
    private static ParamsProviders.DeviceIdProvider deviceIdProvider;

    public static void setParamsListener(ParamsListener listener) {
        paramsListener = listener;
    }

    static void setUuidProvider(AppLogCallback provider) {
        uuidProvider = provider;
    }

    public static void setAppInfo(AppInfo info){
        appInfo = info;
    }

    public static void setEncryptSwitchPrefName(String prefName) {
        // Empty names are ignored and the current name kept.
        if (!StringUtils.isEmpty(prefName))
            encryptSwitchPrefName = prefName;
    }

    private static void putOsInfo(Map<String, String> map){
        map.put("os", OsUtils.isHarmony() ? "harmony" : "android");
        // Errors while reading the Harmony property are printed, and sub_os_api is left out.
        try {
            if (OsUtils.isHarmony()) {
                map.put("sub_os_api",
                        String.valueOf(SystemPropertyCache.getProperty("hw_sc.build.os.apiversion")));
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Copies entries whose key and value are both non-empty, overwriting keys already in toMap.
     * Any exception, such as from a null fromMap, ends the copy silently and keeps what was copied
     * so far.
     */
    static void copyNonEmpty(Map<String, String> fromMap, Map<String, String> toMap) {
        try {
            if (!fromMap.isEmpty()) {
                Set<Map.Entry<String, String>> entrySet = fromMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    if (entry == null) {
                        continue;
                    }
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
                        continue;
                    }

                    toMap.put(key, value);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills map in place; nothing happens if map, the AppInfo or taskLevel is null. Later sources
     * overwrite earlier ones. Order: fixed fields, commonParams, level0Params (L0), provider
     * headers (missing keys only), cdid, L0 device params, ExtraParamsProvider, and finally the
     * ParamsListener.
     */
    public static void fillCommonParams(final Map<String, String> map, final boolean enableMix,
                                        Level taskLevel) {
        final AppInfo appInfo = AppLogHelper.appInfo;

        //noinspection ConstantConditions
        if (map == null || appInfo == null || taskLevel == null) {
            return;
        }

        Map<String, String> currentUserParams = new HashMap<String, String>();

        // In a remote process, ids come from deviceIdProvider if it is set. Otherwise, or if the
        // process check throws, they come from DeviceRegisterManager.
        try {
            if (ProcessChecker.isRemoteProcess(appInfo.getContext())) {
                if (deviceIdProvider != null) {
                    deviceIdProvider.putIds(appInfo.getContext(), currentUserParams);
                }
                if (Logger.debug()) {
                    Logger.d("PushService", "idmap = " + StringUtils.mapToString(currentUserParams));
                }
            } else {
                DeviceRegisterManager.addUserParams(currentUserParams);
            }
        } catch (Exception e) {
            DeviceRegisterManager.addUserParams(currentUserParams);
        }

        // Only install_id (renamed to iid) and device_id are copied now; openudid is read later
        // for L0.
        String value = currentUserParams.get("install_id");
        if (!StringUtils.isEmpty(value)) {
            map.put("iid", value);
        }
        value = currentUserParams.get("device_id");
        if (!StringUtils.isEmpty(value)) {
            map.put("device_id", value);
        }

        Context appContext = appInfo.getContext();

        // 获取网络类型，ac用小写
        if (appContext != null) {
            String networkType = NetworkUtils.getNetworkAccessType(appContext);
            if (!StringUtils.isEmpty(networkType)) {
                map.put("ac", networkType);
            }
        }

        // Read before the later steps and passed to appendDeviceParams for L0 requests.
        boolean gdprSwitch = GdprChecker.isEnabled(appContext);

        // channel
        String channel = appInfo.getChannel();
        if (channel != null) {
            map.put("channel", channel);
        }

        map.put("aid", String.valueOf(appInfo.getAid()));

        // app_name
        String appName = appInfo.getAppName();
        if (appName != null) {
            map.put("app_name", appName);
        }

        // version_code
        map.put("version_code", String.valueOf(appInfo.getVersionCode()));

        // version_name
        map.put("version_name", appInfo.getVersionName());

        // device_platform
        map.put("device_platform", "android");
        // os
        putOsInfo(map);
        // ab_version
        String abVersion = appInfo.getAbVersion();
        if (!StringUtils.isEmpty(abVersion)) {
            map.put("ab_version", abVersion);
        }
        // ab_client
        String abClient = appInfo.getAbClient();
        if (!StringUtils.isEmpty(abClient)) {
            map.put("ab_client", abClient);
        }
        String abGroup = appInfo.getAbGroup();
        if (!StringUtils.isEmpty(abGroup)) {
            map.put("ab_group", abGroup);
        }
        String abFeature = appInfo.getAbFeature();
        if (!StringUtils.isEmpty(abFeature)) {
            map.put("ab_feature", abFeature);
        }
        long abFlag = appInfo.getAbFlag();
        // abflag is sent only when positive; 0 or a negative value is left out.
        if (abFlag > 0) {
            map.put("abflag", String.valueOf(abFlag));
        }

        // ssmix
        if (enableMix) {
            // The same enableMix flag is handed to the shunt config in sendEncryptedLog.
            map.put("ssmix", "a");
        }
        // device_model
        map.put("device_type", Build.MODEL);
        // device_brand
        map.put("device_brand", Build.BRAND);
        // language
        map.put("language", Locale.getDefault().getLanguage());
        // os_api
        map.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        // os_version
        try {
            String version = Build.VERSION.RELEASE;
            // A release string longer than 10 characters is cut to its first 10, e.g. 12
            // characters keep 10.
            if (version != null && version.length() > 10) {
                version = version.substring(0, 10);
            }
            map.put("os_version", version);
        } catch (Exception e) {

        }

        // L0 requests alone get openudid, while DeviceRegisterManager has no valid device, and the
        // uuid from uuidProvider.
        if (taskLevel == Level.L0) {
            if (!DeviceRegisterManager.hasValidDevice()) {
                String openUdid = currentUserParams.get("openudid");
                if (!StringUtils.isEmpty(openUdid)) {
                    map.put("openudid", openUdid);
                }
            }

            AppLogCallback callback = uuidProvider;

            if (callback != null) {
                String aliyunUuid = callback.getUuid();
                if (!TextUtils.isEmpty(aliyunUuid))
                    map.put("aliyun_uuid", aliyunUuid);
            }
        }

        // manifest_version_code
        map.put("manifest_version_code", String.valueOf(appInfo.getManifestVersionCode()));

        // resolution
        String resolution = ScreenUtils.getScreenSize(appInfo.getContext());
        if (!StringUtils.isEmpty(resolution)) {
            map.put("resolution", resolution);
        }
        // dpi
        int dpi = ScreenUtils.getScreenDensity(appInfo.getContext());
        if (dpi > 0) {
            map.put("dpi", String.valueOf(dpi));
        }
        // update_version_code
        map.put("update_version_code", String.valueOf(appInfo.getUpdateVersionCode()));
        //rticket
        map.put("_rticket", String.valueOf(System.currentTimeMillis()));

        // Values here overwrite the fields set above that have the same keys.
        copyNonEmpty(commonParams, map);

        if (taskLevel == Level.L0) {
            // Copied after commonParams, so its values win on shared keys.
            copyNonEmpty(level0Params, map);
        }

        // An entry is skipped when its key or value is empty or the key is already present.
        // Failures are printed and the fill goes on.
        try {
            ParamsProviders.HeaderProvider provider = AppLogHelper.headerProvider;

            if (provider != null) {
                HashMap<String, String> headerMap = provider.getHeaders(taskLevel);

                if (headerMap != null && !headerMap.isEmpty()) {
                    Set<Map.Entry<String, String>> entrySet = headerMap.entrySet();

                    for (Map.Entry<String, String> currentEntry : entrySet) {
                        if (currentEntry == null) {
                            continue;
                        }

                        String key = currentEntry.getKey();
                        String value1 = currentEntry.getValue();

                        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value1)) {
                            continue;
                        }

                        if (map.containsKey(key)) {
                            continue;
                        }

                        map.put(key, value1);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        String cdid = com.ss.android.deviceregister.util.CdidHelper.getCdid(appContext);
        if (!StringUtils.isEmpty(cdid)) {
            map.put("cdid", cdid);
        }

        if (taskLevel == Level.L0) {
            DeviceParamsHelper.appendDeviceParams(appContext, appInfo, map, gdprSwitch);
        }

        // Asked only once DeviceRegisterManager reports app log ready and an ExtraParamsProvider
        // is registered.
        if (DeviceRegisterManager.isAppLogReady(appContext)) {
            ExtraParamsProvider provider = ServiceManager
                    .get(ExtraParamsProvider.class);

            if (provider != null) {
                provider.appendParams(map);
            }
        }

        ParamsListener listener = paramsListener;
        if (listener != null) {
            listener.onFillParams(map);
        }
    }

    /**
     * Gzips bytesData, then encrypts it with DataEncryptor. Returns null on empty input, a write
     * failure, skipped encryption or a null encrypt result. With a context, the same persisted
     * counter as sendEncryptedLog gates encryption; without one, as from appendTtInfo, encryption
     * always runs.
     */
    private static byte[] gzipAndEncrypt(Context context,
                                         byte[] bytesData, String type)
            throws IOException {
        if (bytesData == null || bytesData.length <= 0) {
            return null;
        }

        // Initial 8192-byte buffer; it grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        GZIPOutputStream gos = new GZIPOutputStream(baos);
        try {
            gos.write(bytesData);
        } catch (Throwable t) {
            EncryptMonitor.monitorLog(type, MonitorState.f_to_bytes_compress);
            Logger.w("AppLog", "compress with gzip exception: " + t);
            return null;
        } finally {
            // close finishes the gzip data and must run before toByteArray. An IOException from it
            // propagates to the caller.
            gos.close();
        }

        byte[] gzippedBytes = baos.toByteArray();
        if (context != null) {
            increaseEncryptFailCount(context);
            if (encryptFailCount < 3) {
                byte[] encryptedBytes = com.bytedance.frameworks.encryptor.core.DataEncryptor.encrypt(
                        gzippedBytes, gzippedBytes.length);
                decreaseEncryptFailCount(context);
                if (encryptedBytes != null) {
                    return encryptedBytes;
                } else {
                    EncryptMonitor.monitorLog(type, MonitorState.f_to_bytes_encrypt);
                    return null;
                }
            } else {
                return null;
            }
        } else {
            byte[] encryptedBytes = com.bytedance.frameworks.encryptor.core.DataEncryptor.encrypt(
                    gzippedBytes, gzippedBytes.length);
            if (encryptedBytes != null) {
                return encryptedBytes;
            } else {
                EncryptMonitor.monitorLog(type, MonitorState.f_to_bytes_encrypt);
                return null;
            }
        }
    }

    /**
     * Copied into every request map, overwriting same-named fields. Being concurrent, it can
     * change while fillCommonParams iterates it.
     */
    private static final ConcurrentHashMap<String, String> commonParams =
            new ConcurrentHashMap<String, String>();

    /**
     * Like commonParams, but copied only for Level.L0 requests.
     */
    private static final ConcurrentHashMap<String, String> level0Params =
            new ConcurrentHashMap<String, String>();

    /**
     * Moves the whole query into an encrypted tt_info parameter. The query is gzipped, encrypted
     * with no context (so the fail counter is not used) and URL-safe Base64 encoded, while only
     * QUERY_KEYS_TO_KEEP stay in clear. Example: ?aid=1&x=2 becomes ?aid=1&tt_info=<encoded
     * aid=1&x=2>. On any failure, including a URL without a query, the input URL is returned
     * unchanged.
     */
    public static String appendTtInfo(String urlWithQueryString) {
        if (TextUtils.isEmpty(urlWithQueryString)) {
            return urlWithQueryString;
        }
        Uri uri = Uri.parse(AppLogHelper.keepQueryParams(urlWithQueryString, AppLogHelper.QUERY_KEYS_TO_KEEP));
        Uri.Builder builder = uri.buildUpon();
        String tt_info = Uri.parse(urlWithQueryString).getQuery();
        try {
            byte[] original = gzipAndEncrypt(null, tt_info.getBytes("UTF-8"), null);
            original = Base64.encode(original, Base64.URL_SAFE);
            builder.appendQueryParameter("tt_info", new String(original));
            urlWithQueryString = builder.build().toString();
        } catch (Throwable e) {

        }

        return urlWithQueryString;
    }
}
