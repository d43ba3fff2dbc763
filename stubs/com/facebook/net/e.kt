// Stand-in for the image network layer's fetcher under an obfuscated name (com.facebook.net.e; outside code, no
// registry serves it): the served HttpUrlConnectionNetworkFetcher, retrying a failed fetch after the waits that
// com.facebook.net.l sets.
package com.facebook.net

import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher
import com.facebook.imagepipeline.producers.NetworkFetcher
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class e : HttpUrlConnectionNetworkFetcher() {
    private val retries = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "image-fetch-retry").apply { isDaemon = true } }

    override fun fetch(fetchState: HttpUrlConnectionNetworkFetchState, callback: NetworkFetcher.Callback) {
        fetch(fetchState, callback, 0)
    }

    private fun fetch(fetchState: HttpUrlConnectionNetworkFetchState, callback: NetworkFetcher.Callback, attempt: Int) {
        super.fetch(fetchState, object : NetworkFetcher.Callback {
            override fun onResponse(response: InputStream, responseLength: Int) = callback.onResponse(response, responseLength)

            override fun onCancellation() = callback.onCancellation()

            override fun onFailure(throwable: Throwable) {
                val delay = l.a().delayBeforeRetry(throwable, attempt)
                if (delay == null) {
                    callback.onFailure(throwable)
                } else {
                    retries.schedule({ fetch(fetchState, callback, attempt + 1) }, delay.toLong(), TimeUnit.MILLISECONDS)
                }
            }
        })
    }
}
