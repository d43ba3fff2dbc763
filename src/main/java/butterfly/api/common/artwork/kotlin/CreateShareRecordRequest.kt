/*
 * Describes a share request: which entity, of which type, plus a caller-supplied uuid and optional
 * string query pairs.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.share.kotlin.EntityType

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Omitted queries default to null rather than an empty map.
 */
data class CreateShareRecordRequest(
    @SerializedName("entity_id")
    var entityId: Long,
    @SerializedName("type")
    var type: EntityType,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("queries")
    var queries: Map<String, String>? = null
) : Serializable
