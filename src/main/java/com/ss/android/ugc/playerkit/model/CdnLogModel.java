package com.ss.android.ugc.playerkit.model;

import com.google.gson.annotations.SerializedName;

/** One request the media loader made to a CDN, as its log tells it. */
public class CdnLogModel {
    @SerializedName("file_key")
    public String key;
    @SerializedName("url")
    public String url;
    @SerializedName("server_ip")
    public String ip;
    @SerializedName("status_code")
    public int statusCode;
    /** Who logged it: 1 the media loader. */
    public int logType;
}
