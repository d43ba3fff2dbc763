/*
 * Holds one page of the theme list reply: plain themes, grouped themes, a status block, and the
 * paging fields has_more and next_cursor.
 */
package butterfly.api.aigc.effect_svr.kotlin

import butterfly.api.common.effect.kotlin.GroupTheme
import butterfly.api.common.effect.kotlin.Theme
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields are non-null Kotlin types, but Gson fills them by reflection and can leave one null
 * when its key is missing.
 */
data class ThemeListResponse(
    @SerializedName("themes")
    var themes: List<Theme>,
    @SerializedName("has_more")
    var hasMore: Boolean,
    @SerializedName("next_cursor")
    var nextCursor: Long,
    @SerializedName("group_themes")
    var groupThemes: List<GroupTheme>,
    @SerializedName("status_info")
    var statusInfo: StatusInfo
) : Serializable
