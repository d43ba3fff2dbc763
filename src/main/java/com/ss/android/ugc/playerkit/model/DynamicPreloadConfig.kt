package com.ss.android.ugc.playerkit.model

import com.google.gson.annotations.SerializedName

data class DynamicPreloadConfig(
        @SerializedName("file_offset_size_type")val offsetType: Int = 2,
        @SerializedName("file_offset_size_value") val offsetValue: Int = 1,
        @SerializedName("preload_second")val preloadSecond: Int = 1,
        @SerializedName("dash_preload_second")val dashPreloadSecond: Int = 1,
        @SerializedName("dash_mock_header_size")val dashHeaderSize: Int = 100 * 1024,
        @SerializedName("min_preload_size") val minPreloadSize: Int = 200 * 1024,//预加载大小最小限制
        @SerializedName("max_preload_size") val maxPreloadSize: Int = 1000 * 1024,//预加载大小最大限制
        @SerializedName("min_dash_preload_size") val minDashPreloadSize: Int = 150 * 1024,//trunk预加载大小最小限制
        @SerializedName("max_dash_preload_size") val maxDashPreloadSize: Int = 800 * 1024, //trunk预加载大小最大限制
        /** A dash preload's size from what is cached of the video: cached bytes times the factor plus the offset. */
        @SerializedName("cache_size_factor") val cacheSizeFactor: Double = 1.0,
        @SerializedName("cache_size_offset") val cacheSizeOffset: Int = 0
)
