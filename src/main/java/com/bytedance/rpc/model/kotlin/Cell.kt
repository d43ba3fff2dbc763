/*
 * Holds one table cell for Gson, tied to its column by UUID, with optional text, image or video
 * content.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three content fields default to null, so a cell can be built with any subset of them.
 */
data class Cell(
    @SerializedName("data_type")
    var dataType: DataType,
    @SerializedName("column_uuid")
    var columnUuid: String,
    @SerializedName("text")
    var text: Text? = null,
    @SerializedName("image")
    var image: Image? = null,
    @SerializedName("video")
    var video: Video? = null
) : Serializable
