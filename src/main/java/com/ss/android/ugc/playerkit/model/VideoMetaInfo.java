package com.ss.android.ugc.playerkit.model;

import com.ss.android.ugc.playerkit.model.info.VolumeInfo;

import java.io.Serializable;

/** What the host knows of a video beyond its urls, as it hands it to the player ("meta_info"). */
public class VideoMetaInfo implements Serializable {
    private VolumeInfo volumeInfo;
    private String businessInfo;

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
}
