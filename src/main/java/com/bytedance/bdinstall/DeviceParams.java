/*
 * Holds one registered device's ids as plain mutable fields with getters and setters. Nothing is
 * checked, so a field stays null until its setter is called, and DeviceParamsEvent carries an
 * instance to whoever listens.
 */
package com.bytedance.bdinstall;

/**
 * A registered device's ids: device id, install id, client and open udids, ssid.
 */
public class DeviceParams {
    /**
     * Written and read as is: a setter stores the string given, null or empty included, and the
     * matching getter hands back that same value.
     */
    private String deviceId;
    private String installId;
    private String clientUdid;
    private String openUdid;
    private String ssid;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public String getClientUdid() {
        return clientUdid;
    }

    public void setClientUdid(String clientUdid) {
        this.clientUdid = clientUdid;
    }

    public String getOpenUdid() {
        return openUdid;
    }

    public void setOpenUdid(String openUdid) {
        this.openUdid = openUdid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
