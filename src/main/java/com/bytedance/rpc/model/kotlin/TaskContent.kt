/*
 * Wraps the list of Param entries carried under the JSON key params.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaskContent(
    @SerializedName("params") var params: List<Param>
) : Serializable
