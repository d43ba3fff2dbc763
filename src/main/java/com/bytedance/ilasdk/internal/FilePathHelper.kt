/*
 * Builds paths inside the app's internal files directory and makes sure a directory exists at each
 * one.
 */
package com.bytedance.ilasdk.internal

import java.io.File

object FilePathHelper {
    fun ensureDirectory(file: File) : Boolean{
        // mkdirs runs only when nothing exists at the path, so an existing regular file also
        // yields true.
        return file.exists() || file.mkdirs()
    }
    fun ensureDirectory(path: String?):Boolean{
        return ensureDirectory(File(path))
    }

    fun filePathIn(name: String): String {
        val path = ILASDKImpl.getContext().filesDir.absolutePath +
                File.separator +
                name
        // The result is ignored, so the path is returned even if the directory could not be made.
        ensureDirectory(path)
        return path
    }
}
