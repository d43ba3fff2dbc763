/*
 * Describes settings for one effect as a Gson-mapped value: id lists, group id lists, version
 * ranges, country codes, a status and two linked config ids.
 */
package com.bytedance.rpc.model.kotlin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EffectConfig(
    @SerializedName("effect_id")
    var effectId: Long,
    @SerializedName("whitelist")
    var whitelist: List<Long>,
    @SerializedName("blacklist")
    var blacklist: List<Long>,
    @SerializedName("whitelist_groups")
    var whitelistGroups: List<Long>,
    @SerializedName("blacklist_groups")
    var blacklistGroups: List<Long>,
    @SerializedName("version_codes")
    var versionCodes: List<Range>,
    @SerializedName("country_codes")
    var countryCodes: List<String>,
    @SerializedName("status")
    var status: EffectStatus,
    @SerializedName("gray_config_id")
    var grayConfigId: Long,
    @SerializedName("ab_config_id")
    var abConfigId: Long
) : Serializable
