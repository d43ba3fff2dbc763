/*
 * Gson-mapped logging identifiers from ShareData's log_info key (group, item, group type, sharing
 * user, user and tma_share), with log_pb kept as a raw JsonObject.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class ShareLogInfo implements Serializable {
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("group_type")
    private String groupType;
    @SerializedName("share_user_id")
    private String shareUserId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("tma_share")
    private String tmaShare;
    @SerializedName("log_pb")
    private JsonObject logPb;



}
