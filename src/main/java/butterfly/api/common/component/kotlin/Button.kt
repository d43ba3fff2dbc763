/*
 * Carries a button's label and its jump_schema string, read and written by Gson under those
 * snake_case JSON keys.
 */
package butterfly.api.common.component.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Button(
    @SerializedName("name"          ) var name: String,
    @SerializedName("jump_schema"   ) var jumpSchema: String

) : Serializable
