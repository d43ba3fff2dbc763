/*
 * Holds feed tunables with defaults for every property; SerializedName maps each to a serialized
 * key that differs from its property name, such as muti_page_limit for feedPageLimit.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class ButterflyFeedConfig(
    @SerializedName("publish_max_count")
    val publishMaxCount: Int = 20,
    @SerializedName("muti_page_limit")
    val feedPageLimit: Int = 20,
    @SerializedName("video_show_animte_image")
    val showAnimatedImage: Boolean = true,
    @SerializedName("enable_animated_image_benchmark")
    val enableAnimatedImageBenchmark: Float = 7.5f,
)
