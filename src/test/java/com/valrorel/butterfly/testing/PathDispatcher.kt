package com.valrorel.butterfly.testing

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A mock server's answers for the requests under one path, in the order they were queued. Other
 * requests, such as the app's own start-up fetches, get 404 and are not counted.
 */
class PathDispatcher(private val pathPrefix: String) : Dispatcher() {
    private val answers = LinkedBlockingQueue<MockResponse>()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val count = AtomicInteger()

    val requestCount: Int get() = count.get()

    fun enqueue(response: MockResponse) = answers.add(response)

    fun takeRequest(): RecordedRequest? = requests.poll(10, TimeUnit.SECONDS)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.requestUrl?.encodedPath()?.startsWith(pathPrefix) != true) {
            return MockResponse().setResponseCode(404)
        }
        count.incrementAndGet()
        requests.add(request)
        return answers.poll() ?: MockResponse().setResponseCode(404)
    }
}
