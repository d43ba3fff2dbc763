/*
 * Runs the model download flow against a MockWebServer. initialize points the support at a cache
 * directory and the list url; each fetch asks the list for one name and then downloads the listed
 * url. Responses are served in the order they are queued, list first and file second, so the
 * enqueues must follow the requests. A downloaded model is then found by name through the resource
 * finder and read back as LocalModelInfo.
 */
package com.ss.android.ugc.effectmanager

import com.ss.android.ugc.effectmanager.listener.IDownloadListener
import com.ss.android.ugc.effectmanager.model.LocalModelInfo
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Models are fetched by name from the model list, checked and found again by name. */
@RunWith(RobolectricTestRunner::class)
class DownloadableModelSupportTest {
    /**
     * One server for the test, shut down afterwards; its urls give both the list endpoint and the
     * model files.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun fetchesListedModelsAndFindsThemByName() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "models")
        DownloadableModelSupport.initialize(dir, server.url("/models").toString())
        val good = server.url("/m/good").toString()
        val bad = server.url("/m/bad").toString()
        server.enqueue(MockResponse().setBody("""{"status_code":0,"data":{"modelMap":{"seg":[{"version":"2.1",
            "md5":"5d41402abc4b2a76b9719d911017c592","size":5,"url_list":["$good"]}]}}}"""))
        server.enqueue(MockResponse().setBody("hello"))

        // An empty string means onSuccess was called.
        assertEquals("", fetch("seg"))
        assertTrue(server.takeRequest().path!!.startsWith("/models?names=seg"))
        val uri = DownloadableModelSupportResourceFinder.findResourceUri(null, "seg")
        val info = LocalModelInfo.fromFile(uri.removePrefix("file://"))
        assertEquals("hello", File(info.uri.path!!).readText())
        assertEquals(listOf("seg", "2.1", 5, "5d41402abc4b2a76b9719d911017c592"),
            listOf(info.name, info.version, info.size, info.md5))

        // A file that does not match its checksum is not kept; a name the list lacks fails.
        server.enqueue(MockResponse().setBody("""{"status_code":0,"data":{"modelMap":{"pose":[{"version":"1.0",
            "md5":"00000000000000000000000000000000","size":5,"url_list":["$bad"]}]}}}"""))
        server.enqueue(MockResponse().setBody("hello"))
        assertEquals("model pose: checksum mismatch", fetch("pose"))
        // The directory still holds only the first model's file, named by the last path part of
        // its uri, so the mismatched download was not kept.
        assertEquals(listOf(uri.substringAfterLast('/')), dir.list()!!.toList())
        server.enqueue(MockResponse().setBody("""{"status_code":0,"data":{"modelMap":{}}}"""))
        assertEquals("model not in the list: hand", fetch("hand"))
    }

    /** The failure's message, "" on success. */
    private fun fetch(name: String): String {
        val result = CompletableFuture<String>()
        DownloadableModelSupport.getInstance().fetchModel(0, arrayOf(name), object : IDownloadListener {
            override fun onSuccess() {
                result.complete("")
            }

            override fun onFailed(e: Exception?) {
                result.complete(e?.message ?: "failed")
            }
        })
        // Waits at most ten seconds for either callback; if neither comes, get throws and the test
        // fails.
        return result.get(10, TimeUnit.SECONDS)
    }
}
