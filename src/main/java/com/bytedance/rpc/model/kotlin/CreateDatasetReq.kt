/*
 * Request carrying a new dataset's name, description and creator as non-null strings under
 * matching JSON keys.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateDatasetReq(
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("creator")
    var creator: String
) : Serializable
