package butterfly.api.common.dressing.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Can reference the following dressing.
 *
 */
data class RefDressingTemplate(
    @SerializedName("title") var title: String,
    @SerializedName("id") var id: Long,
    @SerializedName("ref_dressing_info") var refDressingInfo: @JvmSuppressWildcards List<RefDressing>

) : Serializable
