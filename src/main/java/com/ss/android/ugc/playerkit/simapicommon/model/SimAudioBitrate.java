package com.ss.android.ugc.playerkit.simapicommon.model;

/** One audio encoding of a video whose audio plays apart from its picture: its bitrate and group. */
public class SimAudioBitrate {
    private int bitRate;
    private AudioMeta audioMeta;
    private long size;
    /** The audio's quality type, null when the model gives none. */
    private Integer qualityType;

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    /** The audio file's size in bytes, 0 when unknown. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Integer getQualityType() {
        return qualityType;
    }

    public void setQualityType(Integer qualityType) {
        this.qualityType = qualityType;
    }

    public AudioMeta getAudioMeta() {
        return audioMeta;
    }

    public void setAudioMeta(AudioMeta audioMeta) {
        this.audioMeta = audioMeta;
    }

    /** Which group of encodings the audio belongs to: the video file of the same group plays with it. */
    public static class AudioMeta {
        private final String groupId;

        public AudioMeta(String groupId) {
            this.groupId = groupId;
        }

        private String fileId;
        private String fileKey;

        public String getGroupId() {
            return groupId;
        }

        /** The engine's id of the audio file, and the key it is cached under. */
        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }
    }
}
