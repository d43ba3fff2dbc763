package butterfly.api.aigc.creation.kotlin

import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectRef

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 生成图片邀请
 *
 * @property reqBody 用户发起生图的请求体信息字符串
 * @property bizScene 生图请求业务场景
 * @property userIds 用户id列表
 * @property effectList 特效列表
 */
data class CreationInvitation(
    @SerializedName("req_body")
    var reqBody: String? = null,
    @SerializedName("biz_scene")
    var bizScene: BizScene,
    @SerializedName("user_ids")
    var userIds: List<Long>,
    @SerializedName("effect_list")
    var effectList: List<EffectRef>? = null,
) : Serializable
