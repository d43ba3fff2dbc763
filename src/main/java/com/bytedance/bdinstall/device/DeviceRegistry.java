/*
 * Keeps the request header and the device, install and ssid ids for one app, loading the header
 * from a chain of loaders and merging server register responses into headers, stores and
 * preferences. The constructor picks an id store and starts a worker task that runs migration and
 * then raises a ready flag; buildDeviceParams, and so every notify method, blocks until that flag
 * is set. Writers never edit the header in place: they copy it, change the copy and swap the
 * reference under the DeviceRegistry class lock. Changes are reported through the optional
 * EventDispatcher, the app's EventListener and the IdReporter.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.DataCleaner;
import com.bytedance.bdinstall.DeviceParams;
import com.bytedance.bdinstall.DeviceTokenHandler;
import com.bytedance.bdinstall.EventListener;
import com.bytedance.bdinstall.InstallConfig;
import com.bytedance.bdinstall.InstallUtils;
import com.bytedance.bdinstall.InstanceManager;
import com.bytedance.bdinstall.Logger;
import com.bytedance.bdinstall.ThreadUtils;
import com.bytedance.bdinstall.event.EventDispatcher;
import com.bytedance.bdinstall.event.RegisterInfoSaver;
import com.bytedance.bdinstall.event.model.DeviceParamsEvent;
import com.bytedance.bdinstall.event.model.HeaderChangedEvent;
import com.bytedance.bdinstall.event.model.RegisterResponseEvent;
import com.bytedance.bdinstall.migrate.OneKeyMigrator;
import com.bytedance.bdinstall.service.DeviceIdService;
import com.bytedance.bdinstall.service.ServiceManager;
import com.bytedance.bdinstall.service.StoreFactory;
import com.bytedance.bdinstall.store.DefaultIdStore;
import com.bytedance.bdinstall.store.IdStore;
import com.bytedance.bdinstall.store.StoreLoader;
import com.bytedance.bdinstall.util.CacheUtils;
import com.bytedance.bdinstall.util.IdReporter;
import com.bytedance.bdinstall.util.PrefsUtils;
import com.bytedance.bdinstall.util.SingletonProvider;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RegisterInfoSaver so register responses are merged through saveRegisterInfo.
 */
public class DeviceRegistry implements RegisterInfoSaver {

    protected final Context context;
    protected final AppInfo appInfo;
    /**
     * Replaced as a whole on every change, never edited in place, so a reader holding an old
     * reference keeps a consistent object.
     */
    private JSONObject header;
    private InstallConfig config;
    private final HeaderSaver headerStore;
    /**
     * Set only by loadHeader; while false, getValidHeader returns null.
     */
    private boolean headerReady;
    /**
     * Guarded by synchronizing on the map itself. Insertion order is run order in loadHeader, and
     * re-putting an existing key swaps the handler but keeps its place.
     */
    private final Map<Class<?>, CommandHandler> components = new LinkedHashMap<>(32);
    private boolean componentsInited = false;
    /**
     * Monitor paired with ready: runMigrationCheck sets ready and notifies under it, and
     * buildDeviceParams waits on it.
     */
    private final Object lock = new Object();
    private volatile boolean ready = false;
    /**
     * Lets start load the stores only on its first call.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private boolean newUser;

    private IdStore deviceStore;
    private IdReporter reporter = null;
    /**
     * Rises when a loadHeader round's non-optional failures all came from SecurityException; once
     * above 10, such a handler is marked loaded and no longer keeps headerReady false.
     */
    private int loadFailures = 0;

    /**
     * create receives the values passed to get, in order: context, appInfo, config.
     */
    private static final SingletonProvider<DynamicHeader> sHeaderLoader = new SingletonProvider<DynamicHeader>() {
        @Override
        protected DynamicHeader create(Object... params) {
            return new DynamicHeader((Context) params[0], (AppInfo) params[1], (InstallConfig) params[2]);
        }
    };

    private static final AtomicBoolean sFirstRun = new AtomicBoolean(true);

    private OneKeyMigrator migrator;
    private EventDispatcher listener;

    /**
     * Returns at once; migration runs on a worker, so buildDeviceParams calls made before it
     * finishes block.
     */
    public DeviceRegistry(Context context, AppInfo appInfo, InstallConfig config) {
        MethodCollector.i(22677);
        this.context = context;
        this.config = config;
        this.appInfo = appInfo;
        this.header = new JSONObject();
        this.headerStore = new HeaderSaver(appInfo);

        this.deviceStore = createDeviceStore(context, config);
        this.reporter = InstanceManager.get(String.valueOf(appInfo.getAid())).getReporter();
        // Runs on the worker queue keyed by the app key, off the calling thread.
        ThreadUtils.runOnWorker(appInfo.getAppKey(), new Runnable() {
            @Override
            public void run() {
                runMigrationCheck();
            }
        });
        MethodCollector.o(22677);
    }

    /**
     * The default store wraps the config's preferences; if a StoreFactory is registered for this
     * aid, it gets the default and its result is used instead.
     */
    private IdStore createDeviceStore(Context context, InstallConfig config) {
        MethodCollector.i(22847);
        StoreFactory storeFactory = ServiceManager.getService(StoreFactory.class, String.valueOf(appInfo.getAid()));
        DefaultIdStore defaultDidStore = new DefaultIdStore(context, config.getPreferences(appInfo), appInfo);

        if (storeFactory != null) {
            IdStore store = storeFactory.create(IdStore.class, defaultDidStore);
            MethodCollector.o(22847);
            return store;
        }
        MethodCollector.o(22847);
        return defaultDidStore;
    }

    /**
     * getAndSet makes only the first call load the stores, even with calls from several threads.
     */
    public void start() {
        MethodCollector.i(22962);
        if (!started.getAndSet(true)) {
            StoreLoader.load(context, config, appInfo);
        }
        MethodCollector.o(22962);
    }

    public void setListener(EventDispatcher listener) {
        this.listener = listener;
    }

    /**
     * Unlike start, loads the stores on every call. The four handlers built from the new config
     * replace old ones in place; if this runs before the first loadHeader, these four run first
     * there. register_time is reset to 0 every time, and reload re-runs header loading and
     * notification.
     */
    public void updateConfig(InstallConfig newConfig, boolean reload) {
        MethodCollector.i(22963);
        this.config = newConfig;
        deviceStore = createDeviceStore(context, config);
        StoreLoader.load(context, config, appInfo);
        synchronized (components) {
            try {
                components.put(OptionsLoader.class, new OptionsLoader(appInfo, newConfig));
                components.put(PrefsLoader.class, new PrefsLoader(context, appInfo, newConfig));
                components.put(ConfigLoader.class, new ConfigLoader(context, appInfo, newConfig));
                components.put(AppLoader.class, new AppLoader(context, appInfo));
            } catch (Throwable t) {
                MethodCollector.o(22963);
                throw t;
            }
        }
        clearRegisterTime(newConfig);
        if (reload) {
            finishInit();
        }
        MethodCollector.o(22963);
    }

    /**
     * A JSONException is printed and swallowed, so callers cannot tell the save failed.
     */
    public void saveHeaderInfo(JSONObject header, InstallConfig config) {
        try {
            headerStore.save(header, config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the value differs from the current one. Example: old null, new "7" gives
     * true; old "7", new "7" gives false; old "7", new null gives true and, since put with a null
     * value drops the key, removes it. Nothing is written when unchanged.
     */
    public boolean updateHeader(String key, Object value) {
        Object oldValue = getHeader().opt(key);
        boolean changed;
        if (value != null && !value.equals(oldValue) || value == null && oldValue != null) {
            changed = true;
            synchronized (DeviceRegistry.class) {
                try {
                    JSONObject header = new JSONObject();
                    InstallUtils.copy(header, this.header);
                    header.put(key, value);
                    this.header = header;
                } catch (JSONException e1) {
                    Logger.debug(e1);
                }
            }
        } else {
            changed = false;
        }
        if (Logger.isDebug()) {
            Logger.debug("updateHeader, " + key + ", " + oldValue + ", " + value);
        }
        return changed;
    }

    /**
     * openudid is added only when not disabled in the config; with no EventListener the event is
     * built and dropped.
     */
    private void sendDidChange(DeviceIdService store, String newDeviceId, String oldDeviceId) throws JSONException {
        final JSONObject service = new JSONObject();
        final String clientUdid = store.getClientUdid();
        service.put("old_id", oldDeviceId);
        service.put("new_id", newDeviceId);
        if (!config.isOpenUdidDisabled()) {
            service.put("openudid", store.getOpenUdid(true));
        }
        service.put("clientudid", clientUdid);
        EventListener eventListener = appInfo.getEventListener();
        if (eventListener != null) {
            eventListener.onEvent("did_change", service);
        }
    }

    @Override
    public boolean saveRegisterInfo(JSONObject response, InstallConfig config, DeviceIdService didStore) {
        if (response == null) {
            return false;
        }
        final String deviceId = response.optString("device_id_str", "");
        final String iid = response.optString("install_id_str", "");
        final String deviceToken = response.optString("device_token", "");
        final String ssid = response.optString("ssid", "");
        final String bdDid = response.optString("cd", "");
        newUser = response.optInt("new_user", 0) > 0;

        if (Logger.isDebug()) {
            String content = deviceId
                    + ", " + iid
                    + ", " + ssid
                    + ", , " + bdDid
                    + ", " + response;
            Logger.debug("saveRegisterInfo, " + content);
        }
        boolean validCk = InstallUtils.isValidId(deviceId);
        boolean validIid = InstallUtils.isValidId(iid);
        InstallUtils.isValidId(bdDid);

        // App preferences get the raw ids; misc preferences get version code, channel and aid,
        // which checkRegisterState, isVersionChanged, isChannelChanged and isAidChanged read back.
        SharedPreferences.Editor editor = appInfo.getPreferences().edit();
        SharedPreferences miscPref = PrefsUtils.getMiscPrefs(context, appInfo);
        SharedPreferences.Editor miscEditor = miscPref.edit();
        try {
            boolean validSsid = InstallUtils.isValidId(ssid);
            // Stores the header's version_code as the version this registration was made for.
            long oldRegVer = miscPref.getLong("dr_install_vc", 0L);
            long newRegVer = getHeader().optLong("version_code", 0L);
            if (oldRegVer != newRegVer) {
                miscEditor.putLong("dr_install_vc", newRegVer);
            }
            miscEditor.putString("dr_channel", appInfo.getChannel());
            miscEditor.putString("dr_aid", String.valueOf(appInfo.getAid()));
            boolean changed = false;
            boolean ckChanged = false;

            // An invalid device id is reported with the whole response, but the rest of the
            // response is still stored.
            if (!validCk) {
                JSONObject ext = new JSONObject();
                ext.put("response", response);
                EventListener eventListener = appInfo.getEventListener();
                if (eventListener != null) {
                    eventListener.onEvent("tt_fetch_did_error", ext);
                }
            }

            // Read before any update, so change events and the reporter compare against the value
            // held before this response.
            String oldDeviceId = getDeviceId();
            if (Logger.isDebug()) {
                Logger.debug("od=" + oldDeviceId + " nd=" + deviceId + " ck=" + validCk);
            }
            // device id store
            if (validCk) {
                // The store gets the id only when the header value differs; the header is swapped
                // copy-on-write under the class lock.
                if (!deviceId.equals(header.optString("device_id"))) {
                    changed = true;
                    ckChanged = true;
                    synchronized (DeviceRegistry.class) {
                        JSONObject header = new JSONObject();
                        InstallUtils.copy(header, this.header);
                        header.put("device_id", deviceId);
                        this.header = header;
                    }
                    didStore.setDeviceId(deviceId);
                }
                // did_change fires only when a previous id existed, so a first registration marks
                // ckChanged without an event.
                if (!deviceId.equals(oldDeviceId)) {
                    if (!TextUtils.isEmpty(oldDeviceId)) {
                        sendDidChange(didStore, deviceId, oldDeviceId);
                    }
                    ckChanged = true;
                }
            }

            // iid store
            String oldIid = getHeader().optString("install_id", "");
            // updateHeader both applies the value and says whether it changed; only a changed,
            // valid iid is persisted and announced.
            if (validIid && updateHeader("install_id", iid)) {
                deviceStore.put("install_id", iid);
                if (!TextUtils.isEmpty(oldIid)) {
                    JSONObject service = new JSONObject();
                    service.put("old_id", oldIid);
                    service.put("new_id", iid);
                    EventListener eventListener = appInfo.getEventListener();
                    if (eventListener != null) {
                        eventListener.onEvent("iid_change", service);
                    }
                }
                changed = true;
                ckChanged = true;
            }
            // Written even when invalid; for example an empty response field stores "".
            editor.putString("device_id", deviceId);
            editor.putString("install_id", iid);

            // ssid store
            String oldSsidStore = getHeader().optString("ssid", "");
            // Like install id, ssid is persisted only when valid and different from the header
            // value.
            if (validSsid && updateHeader("ssid", ssid)) {
                deviceStore.put("ssid", ssid);
                changed = true;
                ckChanged = true;
            }

            // apply commits both editors asynchronously.
            appInfo.saveTo(miscEditor);
            miscEditor.apply();
            editor.apply();
            // The device token is passed on even when empty.
            ServiceManager.getService(DeviceTokenHandler.class, String.valueOf(appInfo.getAid())).onDeviceToken(deviceToken, config);

            // The device id is compared with the store's old value, the iid with the header's; an
            // empty new value never counts. Example: old "" and new "123" gives true.
            boolean idsChanged = !TextUtils.equals(deviceId, oldDeviceId) && !TextUtils.isEmpty(deviceId);
            boolean iidChanged = !TextUtils.equals(iid, oldIid) && !TextUtils.isEmpty(iid);

            if (changed && listener != null) {
                // Sent only when the header object was replaced above.
                listener.dispatch(new HeaderChangedEvent(getHeader()));
            }

            // notifyIfValid may block until migration has finished.
            if (idsChanged || iidChanged) {
                notifyIfValid();
                OneKeyMigrator.updateState(context, appInfo, null, false);
            }

            // ckChanged is set if device id, iid or ssid changed here.
            if (reporter != null) {
                reporter.onIdsChanged(
                        ckChanged,
                        oldDeviceId,
                        deviceId,
                        oldIid,
                        iid,
                        oldSsidStore,
                        ssid);
            }
        } catch (JSONException e) {
            Logger.debug(e);
        }
        boolean vaild = validCk && validIid;
        if (vaild && listener != null) {
            listener.dispatch(new RegisterResponseEvent(response));
        }
        return vaild;
    }

    /**
     * A null preferences object is skipped.
     */
    private void clearRegisterTime(InstallConfig config) {
        SharedPreferences pref = config.getPreferences(appInfo);
        if (pref != null) {
            pref.edit().putLong("register_time", 0L).apply();
        }
    }

    /**
     * The header event is sent even when loadHeader reports not ready; notifyIfValid then blocks
     * until migration is done.
     */
    public void finishInit() {
        loadHeader();

        if (listener != null) {
            listener.dispatch(new HeaderChangedEvent(getHeader()));
        }
        notifyIfValid();
    }

    /**
     * While appInfo's identity is invalid, handlers with syncFromSub run on every loadHeader, even
     * if already loaded.
     */
    private boolean needSyncFromSub(CommandHandler handler) {
        boolean result = !InstallUtils.isValidId(appInfo.getIdentity()) && handler.syncFromSub;
        if (Logger.isDebug()) {
            Logger.debug("needSyncFromSub " + handler + " " + result);
        }
        return result;
    }

    /**
     * The finally block sets ready even if migration throws; without it, buildDeviceParams would
     * wait forever.
     */
    protected void runMigrationCheck() {
        boolean oneKeyResult = false;
        final Context context = this.context;
        try {
            if (!appInfo.isOneKeyMigrateDetectEnabled()) {
                Logger.debug("disable OneKeyMigrateDetect");
            } else {
                oneKeyResult = checkOneKeyMigrate(context, config);
            }
            // Legacy migration runs when one-key detection is disabled or found nothing.
            if (!oneKeyResult) {
                LegacyMigrator.migrate(context, config, appInfo);
            }
        } finally {
            synchronized (lock) {
                ready = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * finish runs whether or not a migration was detected; on detection the current device id is
     * recorded before restoring.
     */
    private boolean checkOneKeyMigrate(Context context, InstallConfig config) {
        migrator = new OneKeyMigrator(context, appInfo);
        boolean result = migrator.isOneKeyMigrate();
        Logger.debug("is one key migrate：" + result);
        if (result) {
            OneKeyMigrator.updateState(context, appInfo, getDeviceId(), true);
            MigrateRestorer.restore(context, appInfo, config);
        }
        migrator.finish();
        return result;
    }

    /**
     * Returns the current object without copying it.
     */
    public JSONObject getHeader() {
        return header;
    }

    /**
     * @return header valid
     */
    public boolean loadHeader() {
        // Registers the ten loaders once; this order is the order they fill the header in.
        synchronized (components) {
            if (!componentsInited) {
                componentsInited = true;
                components.put(ConfigLoader.class, new ConfigLoader(context, appInfo, config));
                components.put(PackageLoader.class, new PackageLoader(context, appInfo));
                components.put(OptionsLoader.class, new OptionsLoader(appInfo, config));
                components.put(SystemLoader.class, new SystemLoader(context));
                components.put(AppLoader.class, new AppLoader(context, appInfo));
                components.put(BuildLoader.class, new BuildLoader(context, appInfo));
                components.put(EnvironmentLoader.class, new EnvironmentLoader(context));
                components.put(AppInfoLoader.class, new AppInfoLoader(appInfo));
                components.put(DeviceLoader.class, new DeviceLoader(context, appInfo));
                components.put(IdLoader.class, new IdLoader(context, appInfo));
            }
        }

        // A class-wide lock, shared by every DeviceRegistry instance, also used by the other
        // header writers.
        synchronized (DeviceRegistry.class) {
            JSONObject copy = getHeader();
            JSONObject newHeader = new JSONObject();
            InstallUtils.copy(newHeader, copy);

            // When the dynamic header is available its values are copied in, and loader failures
            // no longer count against success or loadableNum.
            boolean syncHeader = true;
            if (sHeaderLoader.get(context, appInfo, config).isAvailable()) {
                syncHeader = false;
                InstallUtils.copy(newHeader, sHeaderLoader.get(context, appInfo, config).getHeader());
            }
            boolean success = true;
            int loadedNum = 0;
            int loadableNum = 0;
            for (CommandHandler cmd : components.values()) {
                // A handler runs if never loaded, if marked repeatable, or if needSyncFromSub asks
                // for it.
                if (!cmd.loaded || cmd.repeatable || needSyncFromSub(cmd)) {
                    try {
                        cmd.prepare(newHeader);
                        // A JSONException leaves loaded unchanged and is only logged.
                        cmd.loaded = cmd.load(newHeader);
                    } catch (JSONException e) {
                        Logger.debug(e);
                    } catch (SecurityException e) {
                        // Optional handlers that throw are ignored for failure counting.
                        if (!cmd.optional) {
                            loadedNum += 1;
                            Logger.debug("loadHeader, " + loadFailures, e);
                            if (!cmd.loaded && loadFailures > 10) {
                                cmd.loaded = true;
                            }
                        }
                    }
                    // Counts non-optional handlers still unloaded after this run, whatever the
                    // cause.
                    if (!cmd.loaded && !cmd.optional && syncHeader) {
                        loadableNum += 1;
                    }
                }
                // Example: with syncHeader true, one non-optional handler left unloaded makes the
                // whole round fail; optional handlers never do.
                success = success && (!syncHeader || cmd.loaded || cmd.optional);
            }
            header = newHeader;
            headerReady = success;
            if (Logger.isDebug()) {
                Logger.debug("loadHeader, " + headerReady + ", " + loadFailures + ", " + header.toString());
            } else {
                Logger.info("loadHeader, " + headerReady + ", " + loadFailures, null);
            }
            // Example: two non-optional handlers both throw SecurityException, so loadedNum and
            // loadableNum are 2 and loadFailures rises by 1, plus 10 if already registered; at 11
            // the next round marks them loaded. If one instead just returned false, the counts are
            // 1 and 2 and nothing rises.
            if (loadedNum > 0 && loadedNum == loadableNum) {
                loadFailures += 1;
                // 非首次安装时，失败计数额外增加
                if (checkRegisterState() != 0) {
                    loadFailures += 10;
                }
            }
        }
        return headerReady;
    }

    /**
     * 检查注册状态
     * 0 缺少设备号或安装号
     * 1 已注册，且注册时的版本号与当前一致
     * 2 已注册，但注册时的版本号与当前不同
     */
    public int checkRegisterState() {
        // Reads from the header only. Either a valid device id or a valid bd_did is enough, but a
        // valid install id is always required.
        String deviceId = getHeader().optString("device_id", "");
        String iid = getHeader().optString("install_id", "");
        String bdDid = getHeader().optString("bd_did", "");
        if (InstallUtils.isValidId(deviceId) || InstallUtils.isValidId(bdDid)) {
            if (InstallUtils.isValidId(iid)) {
                long oldInstallVc = PrefsUtils.getMiscPrefs(context, appInfo).getLong("dr_install_vc", 0);
                // The defaults differ: with no stored version and no version_code in the header, 0
                // differs from -1 and the result is 2.
                long newInstallVc = getHeader().optLong("version_code", -1);
                if (oldInstallVc == newInstallVc) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * 获得设备号
     *
     * @return 设备号
     */
    public String getDeviceId() {
        // Looks the service up by app key; with none, the fallback store returns "" when no id is
        // saved.
        DeviceIdService store = ServiceManager.getService(DeviceIdService.class, appInfo.getAppKey());
        if (store != null) {
            return store.getDeviceId();
        } else {
            return deviceStore.getDeviceId("", "");
        }
    }

    private String getSsid() {
        return deviceStore.get("ssid");
    }

    private String getInstallId() {
        return deviceStore.get("install_id");
    }

    private String getClientUdid() {
        SharedPreferences sp = PrefsUtils.getMiscPrefs(context, appInfo);
        return sp.getString("clientudid", null);
    }

    private String getOpenUdid() {
        SharedPreferences sp = PrefsUtils.getMiscPrefs(context, appInfo);
        return sp.getString("openudid", null);
    }

    /**
     * Caller must hold lock. The loop rechecks ready after each wake-up, and an interrupt is
     * logged and waiting goes on.
     */
    private void waitForReady() {
        while (!ready) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                Logger.debug(e);
            }
        }
    }

    /**
     * Blocks until migration is done. Device and install ids become "" when missing; openudid,
     * clientudid and ssid may stay null.
     */
    public DeviceParams buildDeviceParams() {
        synchronized (lock) {
            waitForReady();
        }
        String deviceId = getDeviceId();
        String installId = getInstallId();
        String openUdid = getOpenUdid();
        String clientUdid = getClientUdid();
        String ssid = getSsid();
        DeviceParams params = new DeviceParams();
        params.setDeviceId(TextUtils.isEmpty(deviceId) ? "" : deviceId);
        params.setInstallId(TextUtils.isEmpty(installId) ? "" : installId);
        params.setClientUdid(clientUdid);
        params.setOpenUdid(openUdid);
        params.setSsid(ssid);
        return params;
    }

    /**
     * 获取有效的Header。
     *
     * @return 有效的Header，如果没有则为null。
     */
    public JSONObject getValidHeader() {
        // Null until a loadHeader round has succeeded.
        return headerReady ? getHeader() : null;
    }

    /**
     * Both sides default to 0, so with no stored version and no version_code it reports no change.
     */
    public boolean isVersionChanged() {
        if (PrefsUtils.getMiscPrefs(context, appInfo).getLong("dr_install_vc", 0L) != getHeader().optLong("version_code", 0L)) {
            return true;
        }
        return false;
    }

    /**
     * The reporter is told the ids even when empty; the event is dispatched only when both install
     * and device id are non-empty.
     */
    public void notifyIdentityChanged() {
        DeviceParams params = buildDeviceParams();
        final String installId = params != null ? params.getInstallId() : null;
        final String deviceId = params != null ? params.getDeviceId() : null;
        final String clientUdid = params != null ? params.getClientUdid() : null;
        if (reporter != null) {
            reporter.onIdsLoaded(installId, deviceId, clientUdid);
        }
        if (params != null && !TextUtils.isEmpty(params.getInstallId()) && !TextUtils.isEmpty(params.getDeviceId())) {
            if (listener != null) {
                listener.dispatch(new DeviceParamsEvent(params));
            }
        }
    }

    /**
     * Blocks until migration is done, and sends nothing unless both install id and device id are
     * non-empty.
     */
    public void notifyIfValid() {
        DeviceParams params = buildDeviceParams();
        if (params != null && !TextUtils.isEmpty(params.getInstallId()) && !TextUtils.isEmpty(params.getDeviceId())) {
            if (listener != null) {
                listener.dispatch(new DeviceParamsEvent(params));
            }
        }
    }

    /**
     * Example: never saved (null) against channel "a" gives true; null against null gives false.
     */
    public boolean isChannelChanged() {
        SharedPreferences miscPref = PrefsUtils.getMiscPrefs(context, appInfo);
        String channel = miscPref.getString("dr_channel", null);
        return !TextUtils.equals(channel, appInfo.getChannel());
    }

    /**
     * The aid is compared as a string, the same form saveRegisterInfo stores.
     */
    public boolean isAidChanged() {
        SharedPreferences miscPref = PrefsUtils.getMiscPrefs(context, appInfo);
        String aid = miscPref.getString("dr_aid", null);
        return !TextUtils.equals(aid, String.valueOf(appInfo.getAid()));
    }

    /**
     * Clears the id service for this aid if one is registered, then the app's stored data and
     * caches.
     */
    public void clearAll() {
        DeviceIdService store = ServiceManager.getService(DeviceIdService.class, String.valueOf(appInfo.getAid()));
        if (store != null) {
            store.clear();
        }
        DataCleaner.clear(context, appInfo);
        CacheUtils.clear();
    }

    public InstallConfig getConfig() {
        return config;
    }

}
