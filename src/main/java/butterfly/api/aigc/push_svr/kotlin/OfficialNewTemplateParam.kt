package butterfly.api.aigc.push_svr.kotlin

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.aigc.template.kotlin.Template

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 官方推送请求模板参数
 */
data class OfficialNewTemplateParam(
    @SerializedName("title")
    var title: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("image_url")
    var imageUrl: String,

    @SerializedName("template")
    var template: Template,
    @SerializedName("button_content")
    var buttonContent: String,
    @SerializedName("digital_avatar")
    var digitalAvatar: DigitalAvatar? = null,
) : Serializable {
}
