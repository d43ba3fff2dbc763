/*
 * Holds the optional set of strings Gson reads from "forest_patterns"; if the key is missing, the
 * field stays null.
 */
package com.fenleza.business.hybrid

import com.google.gson.annotations.SerializedName

data class ForestConfig(
    @SerializedName("forest_patterns")
    val forestPatterns: Set<String>? = null
)
