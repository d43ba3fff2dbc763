package com.ss.ugc.effectplatform.util

import java.io.File

/** A download's file name and folder, from its path. */
object DownloadPathUtils {
    fun getFileName(path: String): String = File(path).name

    fun getParentDir(path: String): String = File(path).parent ?: ""
}
