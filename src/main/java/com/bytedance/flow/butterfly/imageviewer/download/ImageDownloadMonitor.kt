/*
 * Sends a record of each image saved to local storage to the APM event reporter without doing the
 * work on the caller's thread. The call returns at once, and logging and reporting run later in a
 * coroutine on the IO dispatcher that is not tied to any caller lifecycle.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import com.bytedance.apm.ApmReporter
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject

internal object ImageDownloadMonitor {

    fun reportImageDownloader(
        scene: String,
        time: Long,
        isSuccess: Boolean,
        width: Int,
        height: Int,
        path: String
    ) {
        GlobalScope.safeLaunch(Dispatchers.IO) {
            ALog.i(
                "ImageDownloadMonitor",
                "ImageDownloadMonitor: time:$time, scene:$scene, isSuccess: $isSuccess, path: $path, width: $width, height: $height"
            )
            val category = JSONObject()
            category.put("scene", scene)
            category.put("isSuccess", isSuccess)
            category.put("path", path)
            val metric = JSONObject()
            metric.put("time", time)
            metric.put("width", width)
            metric.put("height", height)
            // Pixel count: for example, 1080 by 1920 gives 2073600.
            metric.put("size", width * height)
            val extra = JSONObject()
            // The event name is fixed, so every scene reports under image_save_to_local and is
            // told apart only by the scene field.
            ApmReporter.reportEvent(
                "image_save_to_local",
                category,
                metric,
                extra
            )
        }
    }

}
