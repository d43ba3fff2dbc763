// Stand-in for the image monitor library's view listener under an obfuscated name (com.f.a.c_2; outside code, no
// registry serves it): a served drawee ImagePerfDataListener that, while the monitor is on (com.f.a.d_2), tells
// the monitor's listener of each image shown or failed in a view: its size, the view's, the load time and, with
// the large-image check on, whether it passed the memory and image-to-view limits.
package com.f.a

import com.facebook.drawee.backends.pipeline.info.ImageLoadStatus
import com.facebook.drawee.backends.pipeline.info.ImagePerfData
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener
import org.json.JSONObject

class c_2 : ImagePerfDataListener {
    override fun onImageLoadStatusUpdated(data: ImagePerfData, status: Int) {
        if (!d_2.monitorEnabled || (status != ImageLoadStatus.SUCCESS && status != ImageLoadStatus.ERROR)) return
        val listener = d_2.listener ?: return
        val success = status == ImageLoadStatus.SUCCESS
        val end = if (success) data.controllerFinalImageSetTimeMs else data.controllerFailureTimeMs
        val json = JSONObject().put("duration", end - data.controllerSubmitTimeMs)
            .put("view_width", data.onScreenWidthPx).put("view_height", data.onScreenHeightPx)
        val info = data.imageInfo
        if (info != null) {
            json.put("width", info.width).put("height", info.height)
            if (d_2.largeImageCheck) {
                json.put("exceed_ram", info.width.toLong() * info.height * 4 > d_2.limitRamSize)
                val viewWidth = data.onScreenWidthPx
                if (viewWidth > 0) json.put("exceed_contrast", info.width / viewWidth >= d_2.limitBitmapContrast)
            }
        }
        listener.a(success, data.imageRequest?.sourceUri?.toString(), json)
    }

    override fun onImageVisibilityUpdated(data: ImagePerfData, visibilityState: Int) {}
}
