/*
 * Carries a share's title, content and icon as required strings under matching Gson keys, and is
 * Serializable.
 */
package butterfly.api.common.share.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SimpleShareInfo(
    @SerializedName("title")
    var title: String,       // 标题

    @SerializedName("content")
    var content: String,     // 内容

    @SerializedName("icon")
    var icon: String,        // 图标

) : Serializable
