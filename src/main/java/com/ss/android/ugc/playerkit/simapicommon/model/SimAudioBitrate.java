package com.ss.android.ugc.playerkit.simapicommon.model;

/** One audio encoding of a video whose audio plays apart from its picture: its bitrate and group. */
public class SimAudioBitrate {
    private int bitRate;
    private AudioMeta audioMeta;

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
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

        public String getGroupId() {
            return groupId;
        }
    }
}
