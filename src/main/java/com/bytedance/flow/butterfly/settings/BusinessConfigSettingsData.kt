/*
 * Holds business settings read from JSON; absent fields default to an empty token list, no
 * fix_system entry and enable_jato false.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class BusinessConfigSettingsData(
        @SerializedName("share_token_list")
        val shareTokenList: List<String> = emptyList(),
        @SerializedName("fix_system")
        val fixSystem: FixDeadSysEntity? = null,
    @SerializedName("enable_jato")
    val enableJato: Boolean = false,
)
