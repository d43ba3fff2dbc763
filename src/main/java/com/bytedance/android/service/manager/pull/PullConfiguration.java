package com.bytedance.android.service.manager.pull;

import org.json.JSONObject;

/**
 * What the business side hands pull: the process, the scene (1 worker, 2 smp), the device id,
 * whether the app counts as active, and settings of its own.
 */
public class PullConfiguration {

    private final String processName;
    private final int sceneId;
    private String did;
    private boolean isActive;
    private String pullAidAndDids;
    private JSONObject settingsFromCompose;

    public PullConfiguration(String processName, int sceneId, String did) {
        this.processName = processName;
        this.sceneId = sceneId;
        this.did = did;
    }

    public String getProcessName() {
        return processName;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        this.isActive = active;
    }

    public String getPullAidAndDids() {
        return pullAidAndDids;
    }

    public JSONObject getSettingsFromCompose() {
        return settingsFromCompose;
    }
}
