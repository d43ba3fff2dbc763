/*
 * Holds one Gson-mapped integer option that defaults to 0 and may be null.
 */
package com.bytedance.flow.butterfly.settings

import com.google.gson.annotations.SerializedName

data class DownloaderConfig(
    @SerializedName("fix_save_external_dir")
    val fixSaveExternalDir: Int? = 0
)
