// Stand-in for the push SDK's entry point (com.bytedance.push.PushSdk; outside code, no registry serves it). No push
// server is here: it keeps the app's configuration, the device ids and the extra parameters that the SDK would send
// with its registration; of the SDK it starts message pull, which asks the app's own server, and hands pull the
// device's ids when they come.
package com.bytedance.push;

import android.app.Application;
import android.util.Log;

import com.bytedance.android.service.manager.PushServiceManager;
import com.bytedance.android.service.manager.pull.PullConfiguration;
import com.bytedance.push.interfaze.ExtraParamsProvider;
import com.ss.android.message.util.MessageProcessUtils;
import com.ss.android.pull.support.PullServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushSdk implements ExtraParamsProvider {
    private static final String TAG = "PushSdk";
    private static final PushSdk INSTANCE = new PushSdk();

    private final Map<String, String> extraParams = new ConcurrentHashMap<>();
    private Application application;
    private com.bytedance.push.c.a_2 config;
    private String deviceId;
    private String installId;

    private PushSdk() {
    }

    public static PushSdk getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK's own part that runs here: message pull (in the message process). */
    public void init(Application application) {
        this.application = application;
        com.bytedance.push.logging.PushStarter.start(application);
    }

    public com.bytedance.push.c.a_2 getConfig() {
        return config;
    }

    public void setConfig(com.bytedance.push.c.a_2 config) {
        this.config = config;
    }

    /**
     * The ids the device registers under; with no push server nothing is registered. Pull, set up at the start before a
     * first registration gave the device its ids, starts with them: the worker process's pull gets the device's
     * configuration, as its start would have given it (it takes only the first one).
     */
    public void updateDeviceIds(String deviceId, String installId, String ssid) {
        this.deviceId = deviceId;
        this.installId = installId;
        Map<String, String> ids = new HashMap<>();
        ids.put("device_id", deviceId);
        ids.put("install_id", installId);
        ids.put("ssid", ssid);
        // Pull's requests carry the stored device id.
        com.ss.android.pushmanager.setting.PushSettings.getInstance().saveConfig(ids);
        Log.i(TAG, "device ids did=" + deviceId + " iid=" + installId + " ssid=" + ssid);
        if (application != null && deviceId != null && !deviceId.isEmpty()
                && PushServiceManager.get().getPushExternalService().curIsWorkerProcess(application)) {
            PullConfiguration configuration =
                    new PullConfiguration(MessageProcessUtils.getProcessEnum(application).processSuffix, 1, deviceId);
            configuration.setIsActive(true);
            PullServiceManager.getInstance().getConfigApi().setConfiguration(configuration);
        }
    }

    public void putExtraParam(String key, String value) {
        if (key != null && value != null) {
            extraParams.put(key, value);
        }
    }

    @Override
    public Map<String, String> getExtraParams() {
        return new HashMap<>(extraParams);
    }
}
