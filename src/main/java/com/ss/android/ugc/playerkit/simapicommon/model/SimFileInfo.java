package com.ss.android.ugc.playerkit.simapicommon.model;

import java.util.HashMap;
import java.util.Map;

/** What is known of one encoded file of a video beyond its track: its quality scores (vmaf). */
public class SimFileInfo {
    private MvmafInfo mvmaf;
    private String groupKey;
    private String fileId;
    private String audioFileId;
    private int realBitrate;
    /** The sizes to preload of the file, by the value they are picked with (VideoCacheConfigService.findClosest). */
    private SimSourceModel[] preloadSizes;
    private final PlayInfo playInfo = new PlayInfo();
    private final Map<String, String> extra = new HashMap<>();

    /** The engine's id of the file, and of the audio file played with it. */
    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getAudioFileId() {
        return audioFileId;
    }

    public void setAudioFileId(String audioFileId) {
        this.audioFileId = audioFileId;
    }

    /** The file's measured bitrate (bits/s), 0 when unknown. */
    public SimSourceModel[] getPreloadSizes() {
        return preloadSizes;
    }

    public void setPreloadSizes(SimSourceModel[] preloadSizes) {
        this.preloadSizes = preloadSizes;
    }

    public int getRealBitrate() {
        return realBitrate;
    }

    public void setRealBitrate(int realBitrate) {
        this.realBitrate = realBitrate;
    }

    /** The file's vmaf quality scores, null when unknown. */
    public MvmafInfo getMvmaf() {
        return mvmaf;
    }

    public void setMvmaf(MvmafInfo mvmaf) {
        this.mvmaf = mvmaf;
    }

    /** The group of encodings the file belongs to (its audio is the audio of the same group), or null. */
    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    /** The file's play info entries, for the player's stats. */
    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    /** Extra stats entries of the file; they override play info entries of the same name. */
    public Map<String, String> getExtra() {
        return extra;
    }

    public static class PlayInfo {
        private final Map<String, String> map = new HashMap<>();

        public Map<String, String> getMap() {
            return map;
        }
    }
}
