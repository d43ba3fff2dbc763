/*
 * Sends effect refs with optional image URIs, source artwork and template ids.
 */
package butterfly.api.community.topic.kotlin

import butterfly.api.common.effect.kotlin.EffectRef

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Effects is the only required field; imageUris, srcArtworkId and templateId default to null.
 */
public data class RecommendTopicRequest(
  @SerializedName("effects")
  public var effects: List<EffectRef>,
  @SerializedName("image_uris")
  public var imageUris: List<String>? = null,
  @SerializedName("src_artwork_id")
  public var srcArtworkId: Long? = null,
  @SerializedName("template_id")
  public var templateId: Long? = null,
) : Serializable
