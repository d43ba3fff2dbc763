/*
 * Route parameters for the creation result page, pairing a required entry type with optional
 * artwork, prompt, record and extra-parameter data. Gson reads and writes each field under its
 * snake_case key, and strings default to empty while objects default to null, so only enterType
 * must be given. isReuseScene and schemaExtraParams are var, so holders of an instance can change
 * them after construction.
 */
package com.fenleza.fly.roma

import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Roma路由参数体
 *
 * @param enterType 结果页入口
 * @param isReuseScene 是否属于复用场景
 * @param inputChange 是否输入更改
 * @param artwork 绘画参数
 * @param artworkRecFrom 补充绘画来源;
 * @param fixedPrompt 图片初始prompt;
 * @param shareRecordId 用于首页-出图卡片路由跳转；
 * @param editEffectParamsInfo 未透传院子入参
 * @param editRecordParamsInfo 绘画参数RecordInfo
 */
data class ResultActivitySchemaModel(
    @SerializedName("enter_type")
    val enterType: EnterType,
    @SerializedName("is_reuse_scene")
    var isReuseScene: Boolean = false,
    @SerializedName("input_change")
    val inputChange: Boolean = false,
    @SerializedName("artwork")
    val artwork: Artwork? = null,
    @SerializedName("artwork_rec_from")
    val artworkRecFrom: String = "",
    @SerializedName("fixed_prompt")
    val fixedPrompt: String = "",
    @SerializedName("share_record_id")
    val shareRecordId: String = "",
    @SerializedName("edit_effect_params_info")
    val editEffectParamsInfo: String = "",
    @SerializedName("edit_record_params_info")
    val editRecordParamsInfo: butterfly.api.aigc.creation.kotlin.CreationRecord? = null,
    @SerializedName("schema_extra_params")
    var schemaExtraParams: MutableMap<String, String>? = null
) : SchemeModel, Serializable {

    override fun getPath(): String = PATH


    /**
     * Gson writes each entry source as the numeric string from its SerializedName, not as its
     * name. Reordering the constants leaves the wire values unchanged, while editing a number
     * changes what existing data maps to.
     */
    enum class EnterType {
        // 编辑页进入，如更多的更多按钮，编辑页再次创作入口，更多联想点击
        @SerializedName("1")
        EditPage,

        // 首页作品卡片点击, 包括最近作品和作品广场
        @SerializedName("2")
        HomeArtwork,

        // 生成记录点击，进入详情编辑
        @SerializedName("3")
        Record,

        // 首页出图push进入
        @SerializedName("4")
        HomePush,

        // 编辑页进入: 包括房间 灵感、角色、相似、变清晰
        @SerializedName("5")
        EditMoreAssociation,

        // 历史记录版再创作
        @SerializedName("6")
        HistoryRecordReuse,

        // 作品详情再创作
        @SerializedName("7")
        ArtworkDetailReuse,

        // 未定义来源
        @SerializedName("8")
        UnKnown,
    }

    companion object {
        /**
         * Route string that getPath returns for every instance.
         */
        const val PATH = "//creation/result"
    }
}
