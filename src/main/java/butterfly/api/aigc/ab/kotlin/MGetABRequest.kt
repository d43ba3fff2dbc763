/*
 * Gson request body with an optional namespace_list, written to JSON under that name.
 */
package butterfly.api.aigc.ab.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MGetABRequest(
    @SerializedName("namespace_list")
    var namespaceList: MutableList<String>? = null
) : Serializable
