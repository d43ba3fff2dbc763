/*
 * Holds one share-tracking record: a share tag, tracking params, payload, headers, metadata and a
 * retry count, each stored through a plain setter. Values are kept as passed, including shared
 * JSONObject references.
 */
package com.bytedance.ug.sdk.share.api.entity;

import org.json.JSONObject;

/**
 * 分享统计
 */

public class ShareTrackInfo {

    //分享tag
    private String shareTag;

    //统计字段
    private JSONObject trackParams;
    //上报数据
    private JSONObject payload;
    //上报的headers
    private JSONObject headers;
    //元数据
    private JSONObject meta;
    //重试次数
    private int retryCount;

    public JSONObject getMeta() {
        return meta;
    }

    public void setTrackParams(JSONObject trackParams) {
        this.trackParams = trackParams;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    /**
     * Stored without bounds checks, so zero or negative values pass through unchanged.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getShareTag() {
        return shareTag;
    }

    public void setMeta(JSONObject meta) {
        this.meta = meta;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public JSONObject getHeaders() {
        return headers;
    }

    public void setHeaders(JSONObject headers) {
        this.headers = headers;
    }
}
