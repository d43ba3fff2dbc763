package butterfly.api.aigc.inspire.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 激励内容列表
 */
data class ContentBundle(
    @SerializedName("type")
    var type: SceneType,
    @SerializedName("content")
    var content: List<Content>
) : Serializable
