/*
 * Carries an artwork's text content: an optional title, caption and list of effect references,
 * each null by default and named in JSON by its annotation.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.effect.kotlin.EffectRef

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LanguageArtwork(
        @SerializedName("title") var title: String? = null,
        @SerializedName("effects") var effects: List<EffectRef>? = null,
        @SerializedName("caption") var caption: String? = null): Serializable
