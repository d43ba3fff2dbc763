/*
 * A MockWebServer dispatcher stands in for every endpoint the engine calls and records each
 * request. The test starts the engine with SuccessState as its target, then pumps the main looper
 * until a SuccessState is observed or 15 seconds pass. It then reads the recorded requests: the
 * upload's size and service id, the reference image URI and prompt in the create request, and how
 * many image polls were made.
 */
package com.bytedance.flow.butterfly.creation.arch

import android.graphics.Bitmap
import android.os.Looper
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.arch.engine.CreationEngineViewModel
import com.bytedance.flow.butterfly.creation.arch.engine.GenerationStageStateWrapper
import com.bytedance.flow.butterfly.creation.arch.factory.GroupPhotoRequestFactory
import com.bytedance.flow.butterfly.creation.arch.input.GroupPhotoInputParams
import com.bytedance.flow.butterfly.creation.arch.input.InputImage
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.google.gson.JsonParser
import com.valrorel.butterfly.testing.AppHost
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A group photo from a local picture: the engine uploads the picture (token, then the uploader to the
 * token's host), sends the task, fetches its record and polls its images until they are done.
 */
@RunWith(RobolectricTestRunner::class)
class CreationEngineTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * The dispatcher adds requests on the server's thread while the test reads them, hence the
     * copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Counts image/mget calls; the dispatcher alone updates it.
     */
    private var polls = 0

    /**
     * The status_info fragment without braces, spliced into each response body.
     */
    private fun status(code: Int) =
        """"status_info":{"status_code":$code,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""

    /**
     * One image entry with id 11, work 5 and record 77, whose url points at this server; only its
     * status and progress vary.
     */
    private fun image(status: Int, progress: Int) =
        """{"img_id":11,"img":{"image_uri":"out","image_url":"${server.url("/out.png")}"},"img_status":$status,
        "work_id":5,"record_id":77,"generate_progress":$progress}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // Answers by encoded path, so query strings do not matter; any other path gets a
                // 404.
                val body = when (request.requestUrl?.encodedPath()) {
                    "/butterfly/user/v1/media/get_imagex_token" -> """{"session_token":"st","expired_time":"",
                        "current_time":"","access_key_id":"ak","secret_access_key":"sk","imagex_service_id":"svc",
                        "imagex_upload_host":"${server.url("/").toString().trimEnd('/')}",${status(0)}}"""
                    "/upload" -> """{"ImageUri":"uploaded/${request.bodySize}"}"""
                    "/butterfly/creation/v2/img2img/create" -> """{"work_id":5,"record_id":77,${status(0)}}"""
                    "/butterfly/creation/v1/record/get" -> """{"record":{"record_id":77,"work_id":5,"record_status":2,"record_type":1,"use_digital_avatar":false,"created_time_ms":1,
                        "creation_imgs":[${image(2, 10)}]},${status(0)}}"""
                    "/butterfly/creation/v1/image/mget" ->
                        if (++polls < 2) """{"image_map":{"11":${image(2, 60)}},${status(0)}}"""
                        else """{"image_map":{"11":${image(5, 100)}},${status(0)}}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                // The token response names this server's root, without its trailing slash, as the
                // upload host, so the uploader's request comes back here as /upload. That request
                // is answered with "uploaded/<body size>", which the create request is later
                // checked against.
                return MockResponse().setBody(body)
            }
        }
    }

    @Test
    fun aTaskIsSentAndPolledToSuccess() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "me.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val factory = GroupPhotoRequestFactory(
            initialData = null,
            data = GroupPhotoInputParams(
                coCreatorInfo = null,
                referImage = InputImage(null, Image(picture.path, ""), null),
                prompts = listOf(Prompt("two friends at the sea")),
                themeId = null,
                effectList = listOf(EffectRef(id = 3, type = EffectType.GroupPhoto, name = "sea")),
                bizScene = BizScene.GroupPhoto_Reuse,
            ),
            scene = null,
            extras = emptyMap()
        )
        val engine = CreationEngineViewModel<GroupPhotoInputParams>()
        val states = CopyOnWriteArrayList<GenerationStageStateWrapper<GroupPhotoInputParams>>()
        engine.getStateLiveData().observeForever { states.add(it) }

        val id = engine.startGeneration(factory)
        engine.moveToTargetState(id, GenerationStageState.SuccessState(id))

        // Each pass runs the main looper's due tasks and then sleeps 20 ms, giving the engine's
        // background work time to reach the server; the loop gives up after 15 s.
        val end = System.currentTimeMillis() + 15_000
        while (states.none { it.state is GenerationStageState.SuccessState } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // On failure the message lists every state that was observed.
        assertTrue(states.map { it.state }.toString(), states.any { it.creationId == id && it.state is GenerationStageState.SuccessState })

        val upload = requests.first { it.requestUrl?.encodedPath() == "/upload" }
        // The upload body is exactly as long as the file, so the file is sent as the body.
        assertEquals(picture.length(), upload.bodySize)
        assertEquals("svc", upload.requestUrl?.queryParameter("ServiceId"))
        // Matched on the full path, so the create request is found only if it carries no query
        // string.
        val sent = JsonParser.parseString(requests.first { it.path == "/butterfly/creation/v2/img2img/create" }.body.readUtf8())
            .asJsonObject.getAsJsonArray("effects")[0].asJsonObject
        assertEquals("uploaded/${picture.length()}",
            sent.getAsJsonArray("reference_images")[0].asJsonObject.getAsJsonObject("image")["image_uri"].asString)
        assertEquals("two friends at the sea", sent.getAsJsonArray("prompts")[0].asJsonObject["content"].asString)
        // The first poll gets progress 60 and the second gets progress 100; exactly two polls
        // means the engine stopped as soon as that second answer came.
        assertEquals(2, requests.count { it.requestUrl?.encodedPath() == "/butterfly/creation/v1/image/mget" })
    }
}
