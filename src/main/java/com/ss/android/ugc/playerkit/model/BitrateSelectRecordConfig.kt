/*
 * Gson-mapped bitrate-select record settings; absent keys keep the defaults, a check length of 5
 * and an enable flag of 0.
 */
package com.ss.android.ugc.playerkit.model

import com.google.gson.annotations.SerializedName

data class BitrateSelectRecordConfig(
        @SerializedName("bitrate_select_record_playlist_checking_len") val recordCheckLength: Int = 5,
        @SerializedName("enable_bitrate_select_records") val enableRecord: Int = 0
)
