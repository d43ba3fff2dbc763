/*
 * Describes one picture from the pics list of ShareData, with size, uri, url and an untyped
 * url_list; only url has a getter.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShareImage implements Serializable {
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;
    @SerializedName("uri")
    private String uri;
    @SerializedName("url")
    private String url;
    @SerializedName("url_list")
    private List<Object> urlList;

    public String getUrl() {
        return url;
    }
}
