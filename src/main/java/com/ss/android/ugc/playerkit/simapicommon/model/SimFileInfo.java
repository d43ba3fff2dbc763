package com.ss.android.ugc.playerkit.simapicommon.model;

/** What is known of one encoded file of a video beyond its track: its quality score (vmaf). */
public class SimFileInfo {
    private double mvmaf = -1;
    private String groupKey;
    private String fileId;
    private String audioFileId;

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

    /** The file's vmaf quality score, -1 when unknown. */
    public double getMvmaf() {
        return mvmaf;
    }

    public void setMvmaf(double mvmaf) {
        this.mvmaf = mvmaf;
    }

    /** The group of encodings the file belongs to (its audio is the audio of the same group), or null. */
    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }
}
