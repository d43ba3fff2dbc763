/*
 * Holds one dataset id, mapped by Gson to the JSON key dataset_id.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteDatasetReq(
    @SerializedName("dataset_id")
    var datasetId: Long
) : Serializable
