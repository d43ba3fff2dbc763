/*
 * Gson-mapped config holding an id, effect ids and a map from id to Range.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ABConfig(
    @SerializedName("id")
    var id: Long,
    @SerializedName("effect_ids")
    var effectIds: List<Long>,
    @SerializedName("ranges")
    var ranges: Map<Long, Range>
) : Serializable
