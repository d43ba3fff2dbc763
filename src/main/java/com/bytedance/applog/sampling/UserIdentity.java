package com.bytedance.applog.sampling;

/**
 * Whose event it is, for sampling: the device's ids and, when known, the user's.
 */
public class UserIdentity {
    private final String deviceId;
    private final String installId;
    private final String ssid;
    private String userId;
    private String odinId;

    public UserIdentity(String deviceId, String installId, String ssid) {
        this.deviceId = deviceId;
        this.installId = installId;
        this.ssid = ssid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOdinId(String odinId) {
        this.odinId = odinId;
    }

    /** The id that decides the sample: the user's when known, else the device's; null when neither is. */
    String sampleKey() {
        if (userId != null && !userId.isEmpty() && !"0".equals(userId)) {
            return userId;
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            return deviceId;
        }
        return null;
    }
}
