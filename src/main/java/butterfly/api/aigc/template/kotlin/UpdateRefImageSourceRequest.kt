/*
 * Carries a single optional ReferenceImage under ref_image. Unlike the other requests here, it has
 * no d_2 annotation.
 */
package butterfly.api.aigc.template.kotlin

import butterfly.api.common.reference.kotlin.ReferenceImage
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateRefImageSourceRequest(
    @SerializedName("ref_image") var refImage: ReferenceImage? = null
) : Serializable
