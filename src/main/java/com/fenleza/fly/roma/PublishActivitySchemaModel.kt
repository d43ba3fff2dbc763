/*
 * Bundles an entry type with optional images, an artwork, a topic and a back flag, and returns its
 * fixed path; only enterType lacks a default, so callers must pass it, even as null.
 */
package com.fenleza.fly.roma

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublishActivitySchemaModel(
    @SerializedName("enter_type")
    val enterType: EnterType?,
    @SerializedName("images_with_record")
    val imagesWithRecord: List<ImageWithRecord>? = null,
    @SerializedName("artwork")
    val artwork: Artwork? = null,
    @SerializedName("topic")
    val topic: Topic? = null,
    @SerializedName("is_back")
    val isBack: Boolean = false
) : SchemeModel, Serializable {
    companion object {
        const val PATH = "//publish"
    }

    override fun getPath(): String = PATH

    /**
     * Gson reads and writes each constant as the string in its SerializedName, so a JSON value of
     * "2" becomes ArtworkDetail and WithOutRecord is written as "3".
     */
    enum class EnterType {
        @SerializedName("0")
        UnKnown,

        @SerializedName("1")
        WithRecord,

        @SerializedName("2")
        ArtworkDetail,

        @SerializedName("3")
        WithOutRecord,
    }

}
