/*
 * Pairs an entity id with an EntityType, under the Gson keys entity_id and type.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.share.kotlin.EntityType

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetShareInfoRequest(
    @SerializedName("entity_id")
    var entityId: Long,
    @SerializedName("type")
    var type: EntityType
): Serializable
