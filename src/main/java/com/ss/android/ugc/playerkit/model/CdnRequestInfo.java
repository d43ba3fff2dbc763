package com.ss.android.ugc.playerkit.model;

/** One request of a video to its CDN. */
public class CdnRequestInfo {
    private final CdnLogModel log;

    public CdnRequestInfo(CdnLogModel log) {
        this.log = log;
    }

    /** The cache key of the file requested. */
    public String getKey() {
        return log.key;
    }

    public String getUrl() {
        return log.url;
    }

    /** The server's ip, or null when the log does not tell it. */
    public String getIp() {
        return log.ip;
    }
}
