/*
 * Query for one page of topics: scene is required, while userId, cursor and limit default to null
 * so callers set only what they need.
 */
package butterfly.api.community.topic.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicListRequest(

    @SerializedName("scene")
    var scene: TopicListScene,           // 拉取场景，必须
    @SerializedName("user_id")
    var userId: Long? = null,            // 限制用户ID
    @SerializedName("cursor")
    var cursor: String? = null,          // 分页游标
    @SerializedName("limit")
    var limit: Int? = null               // 分页大小
) : Serializable {

}
