package com.ss.android.ugc.playerkit.util

import android.content.Context
import java.io.File

/** Where the kit keeps its files (tracking data and the like): the app's private files directory. */
object MetricParser {
    @JvmStatic
    fun getStorageDir(context: Context): File = context.filesDir
}
