/*
 * Whitelist of hosts and paths, mapped from the white_host_list and white_path_list JSON keys.
 * When built directly, hosts default to one entry and paths to null.
 */
package com.fenleza.business.hybrid

import com.google.gson.annotations.SerializedName

data class HybridWhiteListConfig(
    @SerializedName("white_host_list")
    val whiteHostList: List<String>? = listOf("hybrid.example"),
    @SerializedName("white_path_list")
    val whitePathList: List<String>? = null
)
