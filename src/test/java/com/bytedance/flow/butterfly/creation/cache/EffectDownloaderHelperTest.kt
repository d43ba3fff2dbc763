/*
 * Runs EffectDownloaderHelper.fetchEffectsFromNet on the IO dispatcher. The mock server answers
 * the query with a download URL on itself, then holds the download response until the test has
 * forced a garbage collection. Two latches order this: downloading tells the test that the file
 * request has arrived, and collected releases the held response. The helper's cached file and
 * bundle fields are cleared by reflection, and its cache file is deleted first, so the effects can
 * only come from this download.
 */
package com.bytedance.flow.butterfly.creation.cache

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The effects that the group photo page and "Generate more" wait for: the app asks where the effect file is, downloads it
 *  and hands its effects to the waiting caller, also when a garbage collection runs while the file downloads. */
@RunWith(RobolectricTestRunner::class)
class EffectDownloaderHelperTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Test
    fun theWaitingCallerGetsTheEffectsThoughACollectionRunsDuringTheDownload() {
        // Counted down by the dispatcher once the file request arrives, so the collection runs
        // while the download is still open.
        val downloading = CountDownLatch(1)
        // Counted down by the test after the collection; until then the dispatcher thread holds
        // the file response back.
        val collected = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            // The query answer points download_url at /effects.json on this server, with an empty
            // md5.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath()) {
                "/butterfly/effect/v1/query" -> MockResponse().setBody("""{"version":1,"download_url":"${server.url("/effects.json")}",
                    "md5":"","status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}""")
                "/effects.json" -> {
                    downloading.countDown()
                    // Blocks the server thread for at most 10 seconds, then answers anyway, so a
                    // test stuck here still finishes.
                    collected.await(10, TimeUnit.SECONDS)
                    MockResponse().setBody("""{"version":1,"effect_list":[{"id":905,"type":"GroupPhoto","name":"group","icon":""}]}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Neither an earlier test's effects nor its file stand in for the download.
        File(ProcessContext.getApplication().cacheDir, "effects/effect_bundle.json").delete()
        // Sets both private fields on the EffectDownloaderHelper instance to null;
        // getDeclaredField throws if either field is renamed.
        for (field in listOf("cachedEffectFile", "cachedEffectBundle")) {
            EffectDownloaderHelper::class.java.getDeclaredField(field).apply { isAccessible = true }.set(EffectDownloaderHelper, null)
        }

        // GlobalScope keeps the fetch running independently of the test thread, which must stay
        // free to force the collection.
        val effects = GlobalScope.async(Dispatchers.IO) { EffectDownloaderHelper.fetchEffectsFromNet() }
        // Fails the test if the file request never reaches the server within 10 seconds.
        assertTrue(downloading.await(10, TimeUnit.SECONDS))
        // A weak reference to an object nothing else holds is cleared only by a collection, so the
        // loop below runs until at least one collection has happened; the loop has no bound.
        val probe = WeakReference(Any())
        while (probe.get() != null) System.gc()
        collected.countDown()

        // Polls until the fetch has finished, so the runBlocking below does not wait on an
        // unfinished job.
        await { effects.isCompleted }
        // orEmpty turns a null result into an empty list, so the assertion fails with a comparison
        // instead of an exception; the only expected id is 905.
        assertEquals(listOf(905L), runBlocking { effects.await() }.orEmpty().map { it.id })
    }
}
