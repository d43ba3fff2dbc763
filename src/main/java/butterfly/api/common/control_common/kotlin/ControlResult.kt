/*
 * Holds an optional numeric result code and a string-to-string message map, both nullable and
 * defaulting to null.
 */
package butterfly.api.common.control_common.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ControlResult(
    @SerializedName("res_code") var resCode: Int? = null,
    @SerializedName("res_msg") var resMsg: @JvmSuppressWildcards Map<String, String>? = null
) : Serializable
