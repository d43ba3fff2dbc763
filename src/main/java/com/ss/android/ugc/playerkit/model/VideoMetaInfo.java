package com.ss.android.ugc.playerkit.model;

import com.ss.android.ugc.playerkit.model.info.VolumeInfo;

import java.io.Serializable;

/** What the host knows of a video beyond its urls, as it hands it to the player ("meta_info"). */
public class VideoMetaInfo implements Serializable {
    private VolumeInfo volumeInfo;
    private String businessInfo;
    private transient org.json.JSONObject extraJson;

    /** The video's loudness, for the engine's volume balance; null when unknown. */
    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }

    /** The host's business info of the video, for the player's stats; null when none. */
    public String getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(String businessInfo) {
        this.businessInfo = businessInfo;
    }

    /** The meta info of a model's meta json (MediaModel2.getMeta()); its entries are the extra json. */
    public static VideoMetaInfo parse(String meta) throws org.json.JSONException {
        VideoMetaInfo info = new VideoMetaInfo();
        info.extraJson = new org.json.JSONObject(meta);
        return info;
    }

    /** The meta json's entries (e.g. "qprf", the video's bitrate factor); empty when the info was not parsed. */
    public org.json.JSONObject getExtraJson() {
        return extraJson != null ? extraJson : new org.json.JSONObject();
    }
}
