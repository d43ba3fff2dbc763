/*
 * Serializable bag of per-channel float volumes (original, music, voice, effect, ambient, fade,
 * master) plus a raw JSON string and a config version; each field has a plain getter and setter,
 * and setting one never updates the others, so no method links the JSON to the floats.
 */
package com.ss.android.ugc.playerkit.model.info;

import java.io.Serializable;

/**
 * 音量
 */
public class VolumeInfo implements Serializable {
    /**
     * 原始音量
     */
    private float originalVolume;
    /**
     * 音乐音量
     */
    private float musicVolume;
    /**
     * 语音音量
     */
    private float voiceVolume;
    /**
     * 音效音量
     */
    private float effectVolume;
    /**
     * 环境音音量
     */
    private float ambientVolume;
    /**
     * Like every volume here, it defaults to 0 and no setter limits its range.
     */
    private float fadeVolume;
    /**
     * 通用输出音量
     */
    private float masterVolume;

    /**
     * Stored as given; the float fields are not parsed from it, and it is the only value toString
     * reports.
     */
    private String volumeInfoJson;
    /**
     * Defaults to 0 until setConfigVersion is called.
     */
    private int configVersion;

    public float getOriginalVolume() {
        return originalVolume;
    }

    public void setOriginalVolume(float originalVolume) {
        this.originalVolume = originalVolume;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setVolumeInfoJson(String volumeInfoJson) {
        this.volumeInfoJson = volumeInfoJson;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public float getVoiceVolume() {
        return voiceVolume;
    }

    public void setVoiceVolume(float voiceVolume) {
        this.voiceVolume = voiceVolume;
    }

    public float getEffectVolume() {
        return effectVolume;
    }

    public void setEffectVolume(float effectVolume) {
        this.effectVolume = effectVolume;
    }

    public float getAmbientVolume() {
        return ambientVolume;
    }

    public void setAmbientVolume(float ambientVolume) {
        this.ambientVolume = ambientVolume;
    }

    public float getFadeVolume() {
        return fadeVolume;
    }

    public void setFadeVolume(float fadeVolume) {
        this.fadeVolume = fadeVolume;
    }

    public float getMasterVolume() {
        return masterVolume;
    }

    public void setMasterVolume(float masterVolume) {
        this.masterVolume = masterVolume;
    }

    public String getVolumeInfoJson() {
        return volumeInfoJson;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    @Override
    public String toString() {
        // Prints only the JSON, so two instances with the same JSON but different float volumes
        // give the same string, and an unset JSON shows as null.
        return  "volumeInfoJson=" + volumeInfoJson ;
    }
}
