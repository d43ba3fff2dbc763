package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses: keys missing
 * from the JSON keep these defaults, but an explicit JSON null still lands in any field, even the
 * non-null Strings. Defaults read string resources through DisplayUtils.appContext, so that
 * context must be ready first.
 */
data class CreationConfig constructor(
    @SerializedName("show_outpainting_tab")
    val showOutPainting: Boolean? = false,
    @SerializedName("show_inspire_polish")
    val showInspirePolish: Boolean? = false,
    @SerializedName("edit_style_max_count")
    val editStyleMaxCount: Int? = 5,
    @SerializedName("edit_outpainting_max_count")
    val editOutPaintingMaxCount: Int? = 5,
    @SerializedName("loading_show_back_to_home_time")
    val loadingShowBackToHomeTime: Int? = 5,
    @SerializedName("show_outpainting_prompt")
    val showOutpaintingPrompt: Boolean? = true,
    @SerializedName("publish_caption_show_count_threshold")
    val publishCaptionShowCountThreshold: Int? = 120,
    @SerializedName("publish_caption_length_limit_max")
    val publishCaptionLengthLimitMax: Int? = 200,
    // 【1】标题
    @SerializedName("video_1_title")
    val video1Title: String = DisplayUtils.appContext.getString(ResourceIds.StringIds.defaultVideo1Title),
    // 【1】消息正文
    @SerializedName("video_1_message")
    val video1Message: String = DisplayUtils.appContext.getString(ResourceIds.StringIds.defaultVideo1Message),

    // 【2】标题
    @SerializedName("video_2_title")
    val video2Title: String = DisplayUtils.appContext.getString(ResourceIds.StringIds.defaultVideo2Title),
    // 【2】消息正文
    @SerializedName("video_2_message")
    val video2Message: String = DisplayUtils.appContext.getString(ResourceIds.StringIds.defaultVideo2Message),

    // 【2】是否显示
    @SerializedName("video_2_show_test")
    val video2ShowToast: Boolean = true,
)
