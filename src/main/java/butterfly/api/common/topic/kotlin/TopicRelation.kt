/*
 * Holds one is_following flag, which Topic carries as its relation field.
 */
package butterfly.api.common.topic.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopicRelation(
    @SerializedName("is_following")
    var isFollowing: Boolean,
) : Serializable
