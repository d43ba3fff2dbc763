/*
 * Gson-mapped cache size limits: -1 for normal storage and 50 for low storage, with the
 * low-storage switch off by default.
 */
package com.ss.android.ugc.playerkit.model

import com.google.gson.annotations.SerializedName

data class VideoMainCacheFileSize(
        @SerializedName("normal_max_video_cache_size") val normalMaxCacheSize: Int = -1,
        @SerializedName("low_storage_max_video_cache_size") val lowStorageMaxCacheSize: Int = 50,
        @SerializedName("low_storage_change_cache_enable") val enableLowAvailStorage: Boolean = false

)
