/*
 * Holds optional details for a reference-image report: free text, contact information, images as
 * full Image objects and as bare URI strings, and one reference image URI; every property may be
 * null.
 */
package butterfly.api.common.report.kotlin

import butterfly.api.common.resource.kotlin.Image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RefImageReportExtra (
    @SerializedName("detail")
    var detail: String? = null,
    @SerializedName("images")
    var images: List<Image>? = null,
    @SerializedName("contact_information")
    var contactInformation: String? = null,
    @SerializedName("image_uris")
    var imageUris: List<String>? = null,
    @SerializedName("ref_img_uri")
    var refImgUri: String? = null,
) : Serializable
