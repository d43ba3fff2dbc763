package butterfly.api.aigc.control.kotlin

import butterfly.api.common.control_common.kotlin.LimitScene
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// @description:
//    分场景介质管控结果查询请求
data class GetSceneControlResultRequest (
    // 场景参数结构体
    @SerializedName("limit_scene")
        var limitScene: LimitScene? = null,
): Serializable
