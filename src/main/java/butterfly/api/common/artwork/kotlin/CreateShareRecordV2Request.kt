/*
 * Takes the same fields and JSON keys as CreateShareRecordRequest; only the type name differs.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.share.kotlin.EntityType

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Omitted queries stay null; the other three fields must be given.
 */
data class CreateShareRecordV2Request(
    @SerializedName("entity_id")
    var entityId: Long,
    @SerializedName("type")
    var type: EntityType,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("queries")
    var queries: Map<String, String>? = null
) : Serializable
