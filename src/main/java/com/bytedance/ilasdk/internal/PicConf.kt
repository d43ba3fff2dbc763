/*
 * Holds three nested lists parsed by Gson from the kps, scores and sent_ids keys. Being a data
 * class, it gets equals, hashCode and copy over all three constructor properties, while kps is the
 * only one readable from outside.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

data class PicConf(
    @SerializedName("kps")
    var kps: kotlin.collections.List<kotlin.collections.List<kotlin.String>>? = null,
    @SerializedName("scores")
    private var scores: kotlin.collections.List<kotlin.collections.List<kotlin.Double>>? = null,
    @SerializedName("sent_ids")
    private var sentIds: kotlin.collections.List<kotlin.collections.List<kotlin.Int>>? = null
) {
    // Reports the serialized field names.
    override fun toString(): String = "PicConf(kps=$kps, scores=$scores, sent_ids=$sentIds)"
}
