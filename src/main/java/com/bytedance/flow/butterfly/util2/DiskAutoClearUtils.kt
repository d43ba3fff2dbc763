/*
 * Deletes old files under the app's share cache folder on a background coroutine. The folder path
 * is worked out once, when the object initializes; doClear walks it recursively and removes every
 * file whose age falls inside the window that getExpiredAgeMillis accepts.
 */
package com.bytedance.flow.butterfly.util2

import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.ss.android.agilelogger.ALog
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object DiskAutoClearUtils {

    /**
     * Returns the file's age in milliseconds when it is at least 30 days and below
     * MIN_EXPIRED_TIME, and 0 (keep) otherwise. Example: a file 40 days old gives 3456000000 and
     * is deleted, while a 10-day-old file or one with a future timestamp gives 0.
     */
    private fun getExpiredAgeMillis(lastModifyTime: Long): Long {
        val dualSimUserTimeStamp = System.currentTimeMillis() - lastModifyTime
        return if (dualSimUserTimeStamp < TimeUnit.DAYS.toMillis(30) || dualSimUserTimeStamp >= MIN_EXPIRED_TIME) {
            0//no auto delete
        } else {
            dualSimUserTimeStamp
        }
    }

    private const val MIN_EXPIRED_TIME = 62899200000L
    private const val TAG = "disk_auto_clear"
    /**
     * Uses the external cache and falls back to the internal one; if anything fails, the list
     * stays empty and doClear does nothing.
     */
    private val cacheDirs = mutableListOf<String>().apply {
        try {
            val cachePath = DisplayUtils.appContext.externalCacheDir?.absolutePath
                ?: DisplayUtils.appContext.cacheDir?.absolutePath
            if (!cachePath.isNullOrBlank()) {
                addSafe(cachePath + "/.share")
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Adds a file's length before calling delete, whether or not the delete succeeds; directories
     * are walked but never removed, and an unreadable one adds 0.
     */
    private fun clearOldFiles(dir: File): Long {
        var spaceFree = 0L
        val files = dir.listFiles() ?: return spaceFree
        for (f in files) {
            if (f.isFile) {
                if (getExpiredAgeMillis(f.lastModified()) > 0) {
                    spaceFree += f.length()
                    ALog.e(TAG, "disk auto delete file " + f.absolutePath)
                    f.delete()
                }
            } else {
                spaceFree += clearOldFiles(f)
            }
        }
        return spaceFree
    }

    fun doClear() {
        // Each call starts a new IO scope and returns at once.
        CoroutineScope(Dispatchers.IO).safeLaunch {
            try {
                for (item in cacheDirs) {
                    clearOldFiles(File(item))
                }
            } catch (e: Exception) {
                ALog.e(TAG, "dodelete excrption: ${e.stackTraceToString()}")
            }
        }
    }
}
