/*
 * Holds one image-analysis record parsed by Gson, with each property tied to its JSON key by
 * @SerializedName. Only picConf can be read from outside. Equality, hashing and text output are
 * written by hand over all seven fields, so instances behave like values without this being a data
 * class.
 */
package com.bytedance.ilasdk.internal

import com.google.gson.annotations.SerializedName

class AfrData(
    @SerializedName("algorithm")
    private var algorithm: String? = null,
    @SerializedName("mask_area")
    private var maskArea: Int? = null,
    @SerializedName("mask_ratio")
    private var maskRatio: Int? = null,
    @SerializedName("pic")
    private var pic: String? = null,
    @field:SerializedName("pic_conf")
    var picConf: String? = null,
    @SerializedName("pic_url")
    private var picUrl: PicUrl? = null,
    @SerializedName("pics")
    private var pics: Any? = null
) {
    /**
     * Compares every field with ==. For picUrl this uses PicUrl's own equals; for pics, typed
     * Any?, it uses whatever equals the parsed object has.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AfrData) return false
        return algorithm == other.algorithm && maskArea == other.maskArea && maskRatio == other.maskRatio &&
                pic == other.pic && picConf == other.picConf && picUrl == other.picUrl && pics == other.pics
    }

    /**
     * Hashes the same seven fields in declaration order, multiplying by 31 before each step and
     * using 0 for null, so objects equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = algorithm?.hashCode() ?: 0
        result = result * 31 + (maskArea?.hashCode() ?: 0)
        result = result * 31 + (maskRatio?.hashCode() ?: 0)
        result = result * 31 + (pic?.hashCode() ?: 0)
        result = result * 31 + (picConf?.hashCode() ?: 0)
        result = result * 31 + (picUrl?.hashCode() ?: 0)
        result = result * 31 + (pics?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the JSON key names rather than the Kotlin property names.
     */
    override fun toString(): String =
        "AfrData(algorithm=$algorithm, mask_area=$maskArea, mask_ratio=$maskRatio, pic=$pic, pic_conf=$picConf" +
                ", pic_url=$picUrl, pics=$pics)"
}
