/*
 * Gson-mapped sharing user from ShareData: name, source open link and a numeric user_id held as
 * long.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareUserInfo implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("source_open_url")
    private String sourceOpenUrl;

    public String getName() {
        return name;
    }

    public String getSourceOpenUrl() {
        return sourceOpenUrl;
    }

    @SerializedName("user_id")
    private long userId;
}
