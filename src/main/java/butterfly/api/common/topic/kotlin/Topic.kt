/*
 * Models a topic with its title and description, plus optional status, source, artwork count, test
 * flag, relation and sample artworks, all mapped to JSON through SerializedName keys.
 */
package butterfly.api.common.topic.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id, title and description must be supplied, and every other field defaults to null, so code
 * that reads them must handle null.
 */
data class Topic(
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("status")
    var status: TopicStatus? = null,
    @SerializedName("source")
    var source: TopicSource? = null,
    @SerializedName("total_artwork_cnt")
    var totalArtworkCnt: Long? = null,
    @SerializedName("status_source")
    var statusSource: TopicStatusSource? = null,
    @SerializedName("is_test")
    var isTest: Boolean? = null,
    @SerializedName("relation")
    var relation: TopicRelation? = null,
    @SerializedName("artworks")
    var artworks: List<SimpleArtwork>? = null,
) : Serializable
