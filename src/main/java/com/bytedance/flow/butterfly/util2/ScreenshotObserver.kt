/*
 * Reacts to image inserts by querying the changed row. When the file was added within the last 1.5
 * s and its path looks like a screenshot, it posts the URI to every listener held by
 * ScreenshotMonitor on the main thread.
 */
package com.bytedance.flow.butterfly.util2

import android.content.Context
import android.database.ContentObserver
import android.database.SQLException
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import com.ss.android.agilelogger.ALog

import java.io.File
import java.util.Locale

class ScreenshotObserver(handler: Handler?):ContentObserver(handler) {
    private val tag = "ScreenCaptureObserver"
    /**
     * The context is read and written through this delegate; ScreenshotMonitor sets and clears it.
     */
    private val contextRef = WeakReferenceDelegate<Context>()
    var context by contextRef

    private fun isRecent(mtime: Long): Boolean {
        val now = System.currentTimeMillis()
        // mtime is seconds and now is milliseconds. Now 1,000,001,200 ms with mtime 1,000,000 s
        // gives 1,200 < 1,500, so it is recent.
        return now - mtime * 1000 < 1000 + 500 // mtime unit:second
    }

    private fun isScreenshotPath(path: String): Boolean {
        val lower = path.lowercase(Locale.ROOT)
        // Pending keywords are checked first, so a path with both, such as
        // "/.pending-1/screenshot.png", is rejected.
        ScreenshotMonitor.pendingKeywords.forEach { keyword ->
            if (lower.contains(keyword)) return false
        }
        ScreenshotMonitor.screenshotKeywords.forEach { keyword ->
            if (lower.contains(keyword)) return true
        }
        return false
    }

    override fun onChange(selfChange: Boolean, uri: Uri?, flags: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This three-argument overload exists in the platform only from API 30, so super is
            // called only there.
            super.onChange(selfChange, uri, flags)
        }
        uri ?: return
        context ?: return

        val cursor = context!!.contentResolver.query(
            uri,
            null,
            null,
            null,
            null,
            null
        ) ?: return
        // An empty cursor is not checked here; the reads below then throw, and the catch handles
        // it.
        cursor.moveToFirst()

        try {
            // DATA holds the file path and DATE_ADDED is in seconds, which is the unit isRecent
            // expects.
            val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            val dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
            if (isRecent(dateTaken) && isScreenshotPath(filePath)) {
                ALog.i(tag, "uri: $uri $filePath ${File(filePath).exists()}")
                // Every registered listener receives the same URI, on the main thread where
                // listeners are registered and unregistered.
                Handler(Looper.getMainLooper()).post {
                    ScreenshotMonitor.observers.values.forEach {
                        it?.onScreenshot(uri)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing in finally releases the cursor whether or not matching or posting threw.
                cursor.close()
            } catch (ignored: SQLException) {
            }
        }

    }
}
