/*
 * Maps the author block of a Gson-parsed share payload: display name, avatar link and an untyped
 * extra JSON object.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class AuthorInfo implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("extra")
    private JsonObject extra;
}
