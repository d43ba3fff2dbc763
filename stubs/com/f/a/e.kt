// Stand-in for the image monitor library's request listener under an obfuscated name (com.f.a.e; outside code, no
// registry serves it): a served Fresco RequestListener that, while the monitor is on (com.f.a.d_2), tells the
// monitor's listener of each finished request: its times, URL, failure and, with the large-image check on,
// whether the fetched file passed the file-size limit.
package com.f.a

import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class e : BaseRequestListener() {
    private class Request(val url: String?, val start: Long, var fileSize: Long = -1)

    private val requests = ConcurrentHashMap<String, Request>()

    override fun onRequestStart(request: ImageRequest, callerContext: Any?, requestId: String, isPrefetch: Boolean) {
        if (d_2.monitorEnabled) requests[requestId] = Request(request.sourceUri?.toString(), System.currentTimeMillis())
    }

    override fun requiresExtraMap(requestId: String): Boolean = requests.containsKey(requestId)

    override fun onProducerFinishWithSuccess(requestId: String, producerName: String, extraMap: Map<String, String>?) {
        val size = extraMap?.get("image_size")?.toLongOrNull() ?: return
        requests[requestId]?.fileSize = size
    }

    override fun onRequestSuccess(request: ImageRequest, requestId: String, isPrefetch: Boolean) = finish(requestId, null)

    override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, isPrefetch: Boolean) =
        finish(requestId, throwable)

    override fun onRequestCancellation(requestId: String) {
        requests.remove(requestId)
    }

    private fun finish(requestId: String, throwable: Throwable?) {
        val request = requests.remove(requestId) ?: return
        val listener = d_2.listener ?: return
        val end = System.currentTimeMillis()
        val json = JSONObject()
            .put("request_id", requestId)
            .put("duration", end - request.start)
            .put("success", throwable == null)
        if (request.fileSize >= 0) {
            json.put("file_size", request.fileSize)
            if (d_2.largeImageCheck) json.put("exceed_file_size", request.fileSize > d_2.limitFileSize)
        }
        listener.a(request.start, end, request.url, null, throwable, json)
    }
}
