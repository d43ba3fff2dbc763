/*
 * Tests AigcApiService's synchronous calls against a MockWebServer started for each test. Each
 * test queues canned answers on a PathDispatcher bound to the creation route prefix, makes one or
 * more service calls, then checks the request the server recorded and the typed response or
 * RpcException that came back. startServer has to run before any call, because it writes the
 * server's address into RpcService.HOST_PROPERTY. stopServer clears that property again so that it
 * does not carry over into other tests.
 */
package butterfly.aigc.api.kotlin.rpc

import butterfly.api.aigc.creation.kotlin.DeleteCreationRequest
import butterfly.api.aigc.creation.kotlin.GetRecentRecordRequest
import butterfly.api.aigc.creation.kotlin.RecentMode
import butterfly.api.aigc.creation.kotlin.RecentScene
import butterfly.api.aigc.creation.kotlin.RecordStatus
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.RpcService
import com.google.gson.JsonParser
import com.valrorel.butterfly.testing.PathDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Service calls go through the real proxy (RpcService), the TTNet transport and the network
 * stand-in to a server on this machine; the host setting points the app at it.
 */
@RunWith(RobolectricTestRunner::class)
class AigcApiServiceRpcTest {

    private lateinit var server: MockWebServer
    /**
     * Tests queue answers on this with enqueue and read back what the server received with
     * takeRequest. takeRequest may return null, which is why callers use !!.
     */
    private val answers = PathDispatcher("/butterfly/creation/")

    @Before
    fun startServer() {
        server = MockWebServer()
        server.dispatcher = answers
        server.start()
        // server.url("/") ends in a slash. Trimming it leaves only the scheme, host and port in
        // the property.
        System.setProperty(RpcService.HOST_PROPERTY, server.url("/").toString().trimEnd('/'))
    }

    @After
    fun stopServer() {
        // The property is cleared before shutdown, so nothing else run in this JVM is pointed at a
        // server that has stopped.
        System.clearProperty(RpcService.HOST_PROPERTY)
        server.shutdown()
    }

    /**
     * Builds only a status_info member, without surrounding braces, so it can be spliced into a
     * response body. For example, status(0) puts "status_code":0 into the body, and the test reads
     * that back as response.statusInfo.statusCode == 0.
     */
    private fun status(code: Int) =
        """"status_info":{"status_code":$code,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""

    @Test
    fun postSendsTheModelAsJsonToItsRouteAndReadsTheAnswer() = runBlocking {
        // The queued answer carries work_id 42 and status 0, which are the values asserted on the
        // response below.
        answers.enqueue(MockResponse().setBody("""{"work_id":42,${status(0)}}""")
            .setHeader("Content-Type", "application/json"))

        val response = AigcApiService.deleteCreationSync(DeleteCreationRequest(workId = 42, imageIds = listOf(7, 8)))

        val sent = answers.takeRequest()!!
        assertEquals("POST", sent.method)
        assertEquals("/butterfly/creation/v1/delete", sent.path)
        assertTrue(sent.getHeader("Content-Type")!!.startsWith("application/json"))
        // Parsed JSON trees are compared rather than strings, so key order and whitespace do not
        // matter. The Kotlin fields workId and imageIds must go out as work_id and image_ids.
        assertEquals(JsonParser.parseString("""{"work_id":42,"image_ids":[7,8]}"""),
            JsonParser.parseString(sent.body.readUtf8()))
        assertEquals(42L, response.workId)
        assertEquals(0, response.statusInfo.statusCode)
    }

    @Test
    fun getSendsTheModelAsQueryWithEnumsByNumberAndReadsEnumsBack() = runBlocking {
        // record_status is sent as the enum's numeric value, and the test expects it to be read
        // back as the RecordStatus.Succeed constant.
        answers.enqueue(MockResponse().setBody(
            """{"records":[{"record_status":${RecordStatus.Succeed.value}}],"share_bonus_quota":3,"has_more":true,${status(0)}}"""))

        // The cursor "a b%+" holds a space, a percent sign and a plus, all of which need escaping
        // in a query. queryParameter decodes them, so getting the same string back proves the
        // round trip.
        val response = AigcApiService.getRecentRecordSync(
            GetRecentRecordRequest(mode = RecentMode.All, scene = RecentScene.Share, cursor = "a b%+", count = 2))

        val sent = answers.takeRequest()!!
        assertEquals("GET", sent.method)
        val url = sent.requestUrl!!
        assertEquals("/butterfly/creation/v1/record/recent/get", url.encodedPath())
        assertEquals(RecentMode.All.value.toString(), url.queryParameter("mode"))
        assertEquals(RecentScene.Share.value.toString(), url.queryParameter("scene"))
        assertEquals("a b%+", url.queryParameter("cursor"))
        assertEquals("2", url.queryParameter("count"))
        // A GET request carries the model only in its query, so the request body must be empty.
        assertEquals(0L, sent.bodySize)
        assertEquals(RecordStatus.Succeed, response.records.single().recordStatus)
        assertEquals(true, response.hasMore)
        assertEquals(3, response.shareBonusQuota)
    }

    @Test
    fun failuresReachTheCallerAsRpcException() = runBlocking {
        val request = DeleteCreationRequest(workId = 1)

        // A 503 fails the call even though its body is valid JSON. The exception carries the HTTP
        // code and is marked as remote.
        answers.enqueue(MockResponse().setResponseCode(503).setBody("""{"work_id":1}"""))
        val http = expectRpcException { AigcApiService.deleteCreationSync(request) }
        assertTrue(http.hasErrorCode())
        assertEquals(503, http.errorCode)
        assertTrue(http.isRemote)

        // A 200 answer whose body cannot be parsed fails as not remote.
        answers.enqueue(MockResponse().setBody("<html>not json</html>"))
        val badBody = expectRpcException { AigcApiService.deleteCreationSync(request) }
        assertFalse(badBody.isRemote)

        // An empty 200 body, unlike the unparsable one, is reported as remote.
        answers.enqueue(MockResponse().setBody(""))
        val emptyBody = expectRpcException { AigcApiService.deleteCreationSync(request) }
        assertTrue(emptyBody.isRemote)

        // With the server stopped, the call fails before any HTTP status arrives, so the exception
        // has no error code.
        server.shutdown()
        val unreachable = expectRpcException { AigcApiService.deleteCreationSync(request) }
        assertFalse(unreachable.hasErrorCode())
    }

    /**
     * Returns the RpcException thrown by call. Any other exception propagates and fails the test.
     * If call returns normally, fail throws. The final throw only exists because fail is a Java
     * void method, so Kotlin needs a terminating statement to accept the RpcException return type.
     */
    private suspend fun expectRpcException(call: suspend () -> Any): RpcException {
        try {
            call()
        } catch (e: RpcException) {
            return e
        }
        fail("no RpcException")
        throw AssertionError()
    }
}
