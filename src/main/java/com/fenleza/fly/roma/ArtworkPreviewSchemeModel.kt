/*
 * Describes the template image viewer route by one required artwork id, read from the artwork_id
 * key; getPath returns the PATH constant.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArtworkPreviewSchemeModel(
    @SerializedName("artwork_id")
    val artworkId: Long,
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//template_image_viewer"
    }
}
