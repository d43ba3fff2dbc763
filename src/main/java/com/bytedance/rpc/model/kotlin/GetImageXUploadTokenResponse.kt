package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 申请ImageX凭证Response
 */
data class GetImageXUploadTokenResponse(
    @SerializedName("session_token")
    var sessionToken: String,
    /**
     * 过期时间
     */
    @SerializedName("expired_time")
    var expiredTime: String,
    /**
     * 动态凭证获取的时间
     */
    @SerializedName("current_time")
    var currentTime: String,
    @SerializedName("access_key_id")
    var accessKeyId: String,
    @SerializedName("secret_access_key")
    var secretAccessKey: String,
    @SerializedName("imagex_service_id")
    var imagexServiceId: String,
    /**
     * 上传文件Host
     */
    @SerializedName("imagex_upload_host")
    var imagexUploadHost: String,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
