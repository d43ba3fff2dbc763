/*
 * Returns the directory if it already exists; otherwise it creates the directory and any parents,
 * and returns null if that fails.
 */
package com.bytedance.flow.butterfly.download

import java.io.File
import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.invokeOnScope(downloadFile: File): File? {
    return when {
        // 判断文件夹是不是存在
        downloadFile.exists() && downloadFile.isDirectory -> {
            downloadFile
        }
        // 文件夹不存在，则创建文件夹
        downloadFile.mkdirs() -> {
            downloadFile
        }
        else -> null
    }
}
