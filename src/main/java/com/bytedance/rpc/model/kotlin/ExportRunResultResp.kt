/*
 * Export response holding the CSV location, extra info per column keyed by string, and a status.
 */
package com.bytedance.rpc.model.kotlin

import butterfly.api.common.status_info.kotlin.StatusInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is required in the constructor.
 */
data class ExportRunResultResp(
    @SerializedName("csv_url")
    var csvUrl: String,
    @SerializedName("column_extra_info")
    var columnExtraInfo: Map<String, ExtraInfo>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo,
) : Serializable
