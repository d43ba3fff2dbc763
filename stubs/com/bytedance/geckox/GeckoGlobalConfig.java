// Stand-in for the gecko offline-package SDK's global config; no registry serves it. Holds what the host builds.
package com.bytedance.geckox;

import android.content.Context;
import com.bytedance.geckox.h.d_2;
import java.io.File;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

public final class GeckoGlobalConfig {
    public enum ENVType { PROD, BOE, DEV }

    public interface IMonitorConfig {
        String getChannel();

        Map<String, String> getCommonParams();

        String getMonitorHost();

        String getPackageId();

        String getUpdateVersionCode();

        boolean isOversea();
    }

    public final Context context;
    public final d_2 netStack;
    public final Function2<String, JSONObject, ?> statisticMonitor;
    public final String host;
    public final String appVersion;
    public final long appId;
    public final String region;
    public final ENVType env;
    public final String deviceId;
    public final IMonitorConfig monitorConfig;
    public final File rootDirectory;

    private GeckoGlobalConfig(Builder b) {
        context = b.context;
        netStack = b.netStack;
        statisticMonitor = b.statisticMonitor;
        host = b.host;
        appVersion = b.appVersion;
        appId = b.appId;
        region = b.region;
        env = b.env;
        deviceId = b.deviceId;
        monitorConfig = b.monitorConfig;
        rootDirectory = b.rootDirectory;
    }

    public static final class Builder {
        private final Context context;
        private d_2 netStack;
        private Function2<String, JSONObject, ?> statisticMonitor;
        private String host;
        private String appVersion;
        private long appId;
        private String region;
        private ENVType env = ENVType.PROD;
        private String deviceId;
        private IMonitorConfig monitorConfig;
        private File rootDirectory;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder netStack(d_2 v) { netStack = v; return this; }

        public Builder statisticMonitor(Function2<String, JSONObject, ?> v) { statisticMonitor = v; return this; }

        public Builder host(String v) { host = v; return this; }

        public Builder appVersion(String v) { appVersion = v; return this; }

        public Builder appId(long v) { appId = v; return this; }

        public Builder region(String v) { region = v; return this; }

        public Builder env(ENVType v) { env = v; return this; }

        public Builder deviceId(String v) { deviceId = v; return this; }

        public Builder monitorConfig(IMonitorConfig v) { monitorConfig = v; return this; }

        public Builder rootDirectory(File v) { rootDirectory = v; return this; }

        public GeckoGlobalConfig build() {
            return new GeckoGlobalConfig(this);
        }
    }
}
