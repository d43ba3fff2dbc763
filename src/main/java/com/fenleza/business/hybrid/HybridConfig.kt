/*
 * Top-level Gson model for the hybrid settings JSON; it groups three optional sub-configs, and any
 * section missing from the JSON is left null.
 */
package com.fenleza.business.hybrid

import com.google.gson.annotations.SerializedName

data class HybridConfig(
    @SerializedName("gecko_config")
    val geckoConfig: HybridGeckoConfig? = null,
    @SerializedName("white_url_config")
    val whiteUrlConfig: HybridWhiteListConfig? = null,
    @SerializedName("forest_config")
    val forestConfig: ForestConfig? = null
)
