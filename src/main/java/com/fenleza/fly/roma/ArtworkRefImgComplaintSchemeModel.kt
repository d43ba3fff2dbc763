/*
 * Passes an artwork and a reference image to the ref image complaint route as nullable JSON
 * strings that this model does not parse; only the artwork string is marked with RouterField.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.annotation.RouterField
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArtworkRefImgComplaintSchemeModel(
    @SerializedName("artwork")
    @RouterField
    val artworkJson: String?,
    @SerializedName("ref_img")
    val refImageJson: String?
): SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//refimg_complaint"
    }
}
