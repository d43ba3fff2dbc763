/*
 * Carries one gender value read from the JSON key gender, defaulting to null when none is given.
 */
package butterfly.api.common.reference.kotlin

import butterfly.api.common.gender.kotlin.Gender

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SingleFaceInfo(
    @SerializedName("gender")
    var gender: Gender? = null
):Serializable
