/*
 * Holds the home route's parameters: publish-return flags, the published artwork, an animation
 * source element, the landing and second tabs, and a logout-return flag. Gson maps each one by the
 * key in its SerializedName, and getPath returns PATH.
 */
package com.fenleza.fly.roma

import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so an empty instance is valid. Artwork and SourceAnimElement values
 * must themselves be Serializable for Java serialization of this model to succeed.
 * isShowBottomShare is keyed is_share_bottom_share, not by its property name.
 */
data class HomeSchemaModel(

    /**
     * 是否是发表成功后返回
     */
    @SerializedName("is_from_publish")
    val isFromPublish: Boolean = false,

    /**
     * 是否是首次发表
     */
    @SerializedName("is_first_publish")
    val isFirstPublish: Boolean = false,

    /**
     * 是否显示底部分享
     */
    @SerializedName("is_share_bottom_share")
    val isShowBottomShare: Boolean = false,

    @SerializedName("publish_artwork_info")
    val publishArtwork: Artwork? = null,

    @SerializedName("source_anim_element")
    val sourceAnimElement: SourceAnimElement? = null,


    /**
     *  落地tab
     */
    @SerializedName("landing_tab")
    var landTab: String = "",

    /**
     * 二级tab
     */
    @SerializedName("second_tab")
    var secondTab: String = "",

    /**
     * 是否是退出登录后返回
     */
    @SerializedName("is_from_logout")
    var isFromLogout: Boolean = false,

): SchemeModel, Serializable {
    companion object {
        /**
         * These equal the SerializedName keys of landTab and secondTab, so keep each pair in step
         * when renaming.
         */
        const val LANDING_TAB = "landing_tab"
        const val SECOND_TAB = "second_tab"
        const val PATH = "//home"
    }

    override fun getPath(): String {
        return PATH
    }
}
