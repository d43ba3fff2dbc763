/*
 * Gson-mapped tuning values for playlist-wise bitrate selection. They are kept as paired min/max
 * bounds for bandwidth usage factors and for speeds in KBps, each in an nfd and an fd variant,
 * with a separate set of bounds for curve input.
 */
package com.ss.android.ugc.playerkit.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for absent keys. Speeds are written as products, e.g. 800 * 10 gives 8000 KBps and 10 *
 * 10 gives 100. The curve-input bounds default to the same numbers as the plain ones. The fd usage
 * range of 0.8 to 1.2 sits inside the nfd range of 0.7 to 1.5.
 */
data class PlayListWiseBitrateSelectConfig(
        @SerializedName("ladder_selection_predict_type") val ladderSelectionPredictType: Int = 0,
        @SerializedName("max_reserved_duration_ms") val maxReservedDurationMs: Long = 5000L,
        @SerializedName("safe_cache_duration_ms") val safeCacheDurationMs: Long = 2000L,
        @SerializedName("checking_playlist_offset") val checkingPlayListOffset: Int = 0,
        @SerializedName("checking_playlist_len") val checkingPlayListLen: Int = 4,
        @SerializedName("max_bandwidth_usage_factor") val maxBandwidthUsageFactor: Float = 1.5f,
        @SerializedName("min_bandwidth_usage_factor") val minBandwidthUsageFactor: Float = 0.7f,
        @SerializedName("max_nfd_internet_speed_KBps") val maxInternetSpeedKBps: Int = 800 * 10,
        @SerializedName("min_nfd_internet_speed_KBps") val minInternetSpeedKBps: Int = 10 * 10,
        @SerializedName("first_feed_cnt_threshold") val firstFeedCntThreshold: Int = 5,
        @SerializedName("max_fd_bandwidth_usage_factor") val maxFdBandwidthUsageFactor: Float = 1.2f,
        @SerializedName("min_fd_bandwidth_usage_factor") val minFdBandwidthUsageFactor: Float = 0.8f,
        @SerializedName("max_fd_internet_speed_KBps") val maxFdInternetSpeedKBps: Int = 400 * 10,
        @SerializedName("min_fd_internet_speed_KBps") val minFdInternetSpeedKBps: Int = 100 * 10,
        @SerializedName("max_nfd_internet_speed_for_curve_KBps") val curveInputMaxInternetSpeedKBps: Int = 800 * 10,
        @SerializedName("max_video_duration_ms") val maxVideoDurationMs: Long = 18000L,
        @SerializedName("min_nfd_internet_speed_for_curve_KBps") val curveInputMinInternetSpeedKBps: Int = 10 * 10,
        @SerializedName("max_fd_internet_speed_for_curve_KBps") val curveInputMaxFdInternetSpeedKBps: Int = 400 * 10,
        @SerializedName("min_fd_internet_speed_for_curve_KBps") val curveInputMinFdInternetSpeedKBps: Int = 100 * 10,
)
