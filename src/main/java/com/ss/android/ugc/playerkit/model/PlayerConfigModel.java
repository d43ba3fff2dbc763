package com.ss.android.ugc.playerkit.model;

/** What a play was set up with, and how it failed when it did. */
public class PlayerConfigModel {
    public String sourceId;
    public String playUrl;
    public boolean isDash;
    public boolean hardwareDecode;
    public int codecType;
    public int errorCode;
    public int errorType;
    public String errorInfo;
    /** 1 when the play was ByteVC1 (H.265); how the surface differed from the view, where told. */
    public int bytevc1;
    public String surfaceDiff;
    /** More of the failure as the engine told it; 1 when the play had no url. */
    public String errorExtra;
    public String extraInfo;
    public String failedInfo;
    public int isEmptyUrl;

    public PlayerConfigModel() {
    }

    public PlayerConfigModel(String sourceId, String playUrl) {
        this.sourceId = sourceId;
        this.playUrl = playUrl;
    }

    public String getSourceId() {
        return sourceId;
    }
}
