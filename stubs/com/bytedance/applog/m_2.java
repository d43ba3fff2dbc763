// Stand-in for the AppLog SDK's init config (outside code, no registry serves it): the app's ids and versions, its url
// config, the install SDK's event listener, the common header and the switches the app sets.
package com.bytedance.applog;

import com.bytedance.bdinstall.EventListener;
import com.bytedance.bdinstall.s;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class m_2 {
    private final String aid;
    private final String channel;
    private String appName;
    private String versionName;
    private long versionCode;
    private long updateVersionCode;
    private n_2 uriConfig;
    private EventListener installListener;
    private boolean autoStart;
    private boolean autoActive;
    private Map<String, Object> commonHeader = new HashMap<>();
    private boolean mainProcess;

    public m_2(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    /** The app's name code. */
    public m_2 e(String appName) {
        this.appName = appName;
        return this;
    }

    public m_2 f(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public m_2 a(long versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public m_2 b(long updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
        return this;
    }

    public m_2 a(n_2 uriConfig) {
        this.uriConfig = uriConfig;
        return this;
    }

    /** Told of the install SDK's events (did_change, iid_change, ...). */
    public m_2 a(EventListener installListener) {
        this.installListener = installListener;
        return this;
    }

    /** Whether the SDK starts sending as soon as it is initialised. */
    public m_2 a(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    /** Whether the SDK reports the app's activation by itself. */
    public m_2 h(boolean autoActive) {
        this.autoActive = autoActive;
        return this;
    }

    /** Fields added to every event's header. */
    public m_2 a(Map<String, Object> commonHeader) {
        this.commonHeader = commonHeader == null ? new HashMap<>() : commonHeader;
        return this;
    }

    /** Whether this process is the app's main one (only it registers and sends). */
    public m_2 b(boolean mainProcess) {
        this.mainProcess = mainProcess;
        return this;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    /** The install SDK's registration url, or null when the url config names none. */
    String getRegisterUrl() {
        s installUrls = uriConfig == null ? null : uriConfig.getInstallUrls();
        return installUrls == null || installUrls.getUrls() == null ? null : installUrls.getUrls().getRegisterUrl();
    }

    /** Puts the app's ids, versions and the common header into a registration's header. */
    void putHeader(JSONObject header) throws JSONException {
        header.put("aid", aid);
        header.put("channel", channel);
        header.put("app_name", appName);
        header.put("app_version", versionName);
        header.put("version_code", versionCode);
        header.put("update_version_code", updateVersionCode);
        for (Map.Entry<String, Object> e : commonHeader.entrySet()) {
            header.put(e.getKey(), e.getValue());
        }
    }
}
