/*
 * Describes a theme record whose status, type and scene are typed as ThemeStatus, ThemeType and
 * ThemeScene, with Gson mapping keys such as show_order and is_common_theme.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only desc has a default, so Kotlin callers must pass every other field.
 */
data class Theme (
    @SerializedName("id")
    var id: Long,
    @SerializedName("title")
    var title: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("status")
    var status: ThemeStatus,
    @SerializedName("type")
    var type: ThemeType,
    @SerializedName("show_order")
    var showOrder: Long,
    @SerializedName("is_common_theme")
    var isCommonTheme: Boolean,
    @SerializedName("scene")
    var scene: ThemeScene,
): Serializable
