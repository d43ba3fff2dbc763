/*
 * Groups two boolean flags and two string lists, which Gson maps to snake_case JSON keys such as
 * tagger_types.
 */
package butterfly.api.common.effect.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field defaults to null, so a missing key gives null rather than false or an empty list.
 */
data class TaggerSettings(
    @SerializedName("switch_tmp_tmp")
    var switchTmpTmp: Boolean? = null,
    @SerializedName("tagger_types")
    var taggerTypes: List<String>? = null,
    @SerializedName("only_need_color")
    var onlyNeedColor: Boolean? = null,
    @SerializedName("color_types")
    var colorTypes: List<String>? = null
): Serializable
