/*
 * Mutable holder for a link's url, fallback url and schema. ShareContent.copy rebuilds it field by
 * field, copying all three.
 */
package com.bytedance.ug.sdk.share.api.entity;

public class ShareLinkInfo {
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    private String url;
    private String fallbackUrl;
    private String schema;

}
