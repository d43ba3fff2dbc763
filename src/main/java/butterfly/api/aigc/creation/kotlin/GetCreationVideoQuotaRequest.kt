/*
 * Request for video quota in one business scene; bizScene has no default.
 */
package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.BizScene
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetCreationVideoQuotaRequest(
    /**
     * 获取视频配额所在的场景
     **/
    @SerializedName("biz_scene")
    var bizScene: BizScene
) : Serializable
