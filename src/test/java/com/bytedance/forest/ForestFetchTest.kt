/*
 * Exercises ForestHybridService against a MockWebServer whose /obj/offline/ URL is the configured
 * CDN prefix. fetch turns the callback API into a blocking call with a latch and fails when no
 * answer comes within ten seconds. The first test shows a CDN fetch followed by a memory hit. The
 * second shows a file in the app's files dir winning over the network, an only_online URL
 * revalidated against the server, and a 503 reported in errorInfo.
 */
package com.bytedance.forest

import com.bytedance.forest.model.ForestResponse
import com.bytedance.forest.model.RequestParams
import com.bytedance.forest.model.ResourceFrom
import com.bytedance.forest.model.Scene
import com.bytedance.lynx.hybrid.forest.ForestConfigWrapper
import com.bytedance.lynx.hybrid.forest.ForestHybridService
import com.bytedance.lynx.hybrid.resource.config.GeckoConfig
import com.bytedance.lynx.hybrid.resource.config.ResourceConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ForestFetchTest {
    private val server = MockWebServer()
    private lateinit var service: ForestHybridService
    private lateinit var prefix: String

    @Before
    fun setUp() {
        server.start()
        // The prefix ends in a slash, so each test URL is the prefix plus a relative path such as
        // channel/page.html.
        prefix = server.url("/obj/offline/").toString()
        val app = RuntimeEnvironment.getApplication()
        val config = ResourceConfig(server.url("/").toString(), listOf(prefix),
            GeckoConfig("ak", "offlinex", true, false), mutableMapOf())
        service = ForestHybridService(app, ForestConfigWrapper(config))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun fetch(url: String): ForestResponse {
        var result: ForestResponse? = null
        val done = CountDownLatch(1)
        // The callback may run on another thread; result is read only after the latch opens, and
        // the countdown orders the write before that read.
        service.fetchResource(url, RequestParams(Scene.LYNX_TEMPLATE)) { result = it; done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun cdnResourceIsFetchedOnceThenServedFromMemory() {
        server.enqueue(MockResponse().setBody("<html>page</html>"))
        val url = "${prefix}channel/page.html"

        val first = fetch(url)
        assertTrue(first.toString(), first.isSucceed)
        assertEquals(ResourceFrom.CDN, first.from)
        assertEquals("<html>page</html>", String(first.provideBytes()!!))

        val second = fetch(url)
        assertEquals(ResourceFrom.MEMORY, second.from)
        assertEquals("<html>page</html>", String(second.provideBytes()!!))
        // One request in all, so the second answer came from memory.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun offlinePackageComesBeforeCdnAndOnlyOnlineRevalidatesTheCachedCopy() {
        val app = RuntimeEnvironment.getApplication()
        // The offline copy sits under filesDir/offlinex/ak followed by the URL's path after the
        // prefix, here game/index.js.
        File(app.filesDir, "offlinex/ak/game/index.js").apply { parentFile!!.mkdirs() }.writeText("offline")
        val offline = fetch("${prefix}game/index.js")
        assertEquals(ResourceFrom.GECKO, offline.from)
        assertEquals("offline", String(offline.provideBytes()!!))
        assertEquals(0, server.requestCount)

        // Three replies for three network requests: v1, then v1 again with the same ETag, then a
        // 503 for the missing file.
        server.enqueue(MockResponse().setBody("v1").setHeader("ETag", "\"1\""))
        server.enqueue(MockResponse().setBody("v1 again").setHeader("ETag", "\"1\""))
        server.enqueue(MockResponse().setResponseCode(503))
        val url = "${prefix}game/index.js?only_online=1"
        // only_online=1 bypasses the offline copy written above, so this fetch reaches the server
        // and gets v1.
        assertEquals("v1", String(fetch(url).provideBytes()!!))
        // This request reaches the server, which answers "v1 again" with the same ETag, yet the
        // response is flagged as cache and keeps the stored v1 body.
        val revalidated = fetch(url)
        assertTrue(revalidated.isCache)
        assertEquals("v1", String(revalidated.provideBytes()!!))
        assertEquals(2, server.requestCount)

        // Takes the queued 503, which errorInfo must name.
        val failed = fetch("${prefix}game/missing.js?only_online=1")
        assertFalse(failed.isSucceed)
        assertTrue(failed.errorInfo.toString(), failed.errorInfo.contains("status 503"))
    }
}
