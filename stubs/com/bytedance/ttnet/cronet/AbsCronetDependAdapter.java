// Stand-in for the network library's Cronet depend adapter (the app's ids, versions, regions and domain settings that
// the native kernel reads); no registry serves it, and no kernel reads it here.
package com.bytedance.ttnet.cronet;

import java.util.ArrayList;

public abstract class AbsCronetDependAdapter {
    public abstract String getAppId();

    public abstract String getAppName();

    public abstract String getChannel();

    public abstract String getDeviceId();

    public abstract String getIId();

    public abstract String getUpdateVersionCode();

    public abstract String getManifestVersionCode();

    public abstract String getVersionCode();

    public abstract String getVersionName();

    public abstract String getUserId();

    public abstract boolean loggerDebug();

    public abstract void sendAppMonitorEvent(String logContent, String logType);

    public abstract String getOpenUdid();

    public abstract String getUUID();

    public abstract ArrayList<byte[]> getOpaqueData();

    public abstract String getBypassBOEJSON();

    public abstract String getGetDomainDefaultJSON();

    public abstract String getSysRegion();

    public abstract String getRegion();

    public abstract String getStoreIdcRuleJSON();

    public abstract String getCarrierRegion();
}
