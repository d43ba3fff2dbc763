// Stand-in for the image monitor library's request listener under an obfuscated name (com.f.a.e; outside code, no
// registry serves it): a served Fresco RequestListener that, while the monitor is on (com.f.a.d_2), tells the
// monitor's listener of each finished request: its times, URL, failure and, with the large-image check on,
// whether the fetched file passed the file-size limit.
package com.f.a

import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.request.ImageRequest
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

// The listener interface itself, not the library's BaseRequestListener: that class's parameters read as non-null in
// Kotlin, and the pipeline hands onRequestStart a null callerContext.
class e : RequestListener {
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

    override fun onProducerStart(requestId: String, producerName: String) = Unit
    override fun onProducerEvent(requestId: String, producerName: String, eventName: String) = Unit
    override fun onProducerFinishWithFailure(requestId: String, producerName: String, t: Throwable, extraMap: Map<String, String>?) = Unit
    override fun onProducerFinishWithCancellation(requestId: String, producerName: String, extraMap: Map<String, String>?) = Unit
    override fun onUltimateProducerReached(requestId: String, producerName: String, successful: Boolean) = Unit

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
