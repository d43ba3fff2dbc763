/*
 * Checks that uploading saved custom crashes sends each readable one to a mock server and sorts
 * the crash folders by outcome. Each crash is a folder with a summary and an optional trace file.
 * The server answers 500 to bodies that contain "refused" and 200 to all others. The RPC host
 * property points the uploader at that server.
 */
package com.bytedance.crash.crash

import com.bytedance.crash.core.Attrs
import com.bytedance.rpc.RpcService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomCrashUploaderTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // The host property is process-wide, so it is cleared for later tests.
        System.clearProperty(RpcService.HOST_PROPERTY)
        server.shutdown()
    }

    private fun savedCrash(root: File, name: String, summary: String, attachment: String? = null) =
        File(root, "custom_crash/$name").apply {
            mkdirs()
            File(this, "summary.json").writeText(summary)
            attachment?.let { File(this, "trace.txt").writeText(it) }
        }

    @Test
    fun eachSavedCrashIsSentWithItsFiles_keptWhenRefused_droppedOrUnreadableOnesAreDeletedUnsent() {
        // An earlier test's app start may still send its own requests here: keep the crash uploads alone.
        val uploads = java.util.concurrent.CopyOnWriteArrayList<RecordedRequest>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Dispatch runs on the server's threads, hence the copy-on-write list.
                if (request.path!!.startsWith("/monitor/collect/crash/")) uploads += request
                // Reading a clone leaves the recorded body unread for the assertions below.
                return MockResponse().setResponseCode(if (request.body.clone().readUtf8().contains("refused")) 500 else 200)
            }
        }
        server.start()
        System.setProperty(RpcService.HOST_PROPERTY, server.url("/").toString())
        val root = tmp.newFolder("dump")
        val sent = savedCrash(root, "1", """{"crash_type":"java","timestamp":5,"data":{"stack":"boom"}}""", "main thread trace")
        val refused = savedCrash(root, "2", """{"crash_type":"java","data":{"stack":"refused"}}""")
        // disaster_drop marks a crash that is deleted without being sent.
        val dropped = savedCrash(root, "3", """{"crash_type":"java","disaster_drop":true,"data":{}}""")
        val unreadable = savedCrash(root, "4", "not json")

        CustomCrashUploader(root).uploadAll(Attrs(JSONObject("""{"aid":"1180"}""")))

        // Only the sent and refused crashes are uploaded; the last part of the path is the
        // crash_type, and aid comes from the given attrs.
        assertEquals(2, uploads.size)
        val first = uploads.single { it.body.clone().readUtf8().contains("boom") }
        assertEquals("/monitor/collect/crash/java", first.requestUrl!!.encodedPath())
        assertEquals("1180", first.requestUrl!!.queryParameter("aid"))
        val body = first.body.readUtf8()
        assertTrue(body.contains("main thread trace"))
        // Sent bodies carry the trace file's text and a from_custom flag.
        assertTrue(body.contains("\"from_custom\":true"))
        assertFalse(sent.exists())
        assertFalse(dropped.exists())
        assertFalse(unreadable.exists())
        assertTrue(refused.exists())
        // A refused crash keeps its folder, with an upload.json written that carries from_custom
        // under filters.
        assertTrue(JSONObject(File(refused, "upload.json").readText()).getJSONObject("filters").getBoolean("from_custom"))
    }
}
