/*
 * Drives one group photo CreationSession against a mock server that answers each request path from
 * a map and logs every path it sees. This lets each test check both what the listener heard and
 * which endpoints were or were not reached. setUp installs the dispatcher and a default create
 * answer. Each test then adds or replaces answers before calling run, which builds the request
 * factory, attaches a listener that collects states and errors, and advances the session. The
 * assertions read the collected lists right after run returns, so they rely on advance finishing
 * its work inside runBlocking.
 */
package com.bytedance.flow.butterfly.creation.arch

import android.graphics.Bitmap
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.arch.engine.CreationEngineListener
import com.bytedance.flow.butterfly.creation.arch.factory.GroupPhotoRequestFactory
import com.bytedance.flow.butterfly.creation.arch.input.GroupPhotoInputParams
import com.bytedance.flow.butterfly.creation.arch.input.InputImage
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.bytedance.flow.butterfly.creation.arch.machine.state.StageState
import com.bytedance.flow.butterfly.creation.arch.session.CreationSession
import com.valrorel.butterfly.testing.AppHost
import kotlinx.coroutines.runBlocking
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
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where a creation session stops: a failed upload, a refused task, a finished record, a failed poll.
 */
@RunWith(RobolectricTestRunner::class)
class CreationSessionRulesTest {

    /**
     * One server per test instance; the AppHost rule is given it, so the app's requests reach this
     * server.
     */
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Canned responses keyed by encoded path; a path with no entry is answered with 404, which
     * makes any unexpected call fail on the app's side.
     */
    private val answers = mutableMapOf<String, MockResponse>()
    /**
     * Every path the server was asked for, in order. It is a copy-on-write list because the
     * dispatcher adds to it from the server's thread while the test reads it.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * Each state handed to onStateChanged, null included, so states.last() is the most recent one
     * the session reported.
     */
    private val states = CopyOnWriteArrayList<GenerationStageState<GroupPhotoInputParams>?>()
    /**
     * Each error handed to onStageError; the tests expect it to stay empty on success and to hold
     * exactly one entry on a stop.
     */
    private val errors = CopyOnWriteArrayList<StageState>()

    /**
     * Returns a status_info member without surrounding braces, so callers splice it into an
     * object; status(3), for example, gives "status_code":3.
     */
    private fun status(code: Int) =
        """"status_info":{"status_code":$code,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""

    /**
     * A record/get body whose only image carries the given img_status. Its record_id 77 is the one
     * the default create answer returns. aRecordWithNoPendingImage passes 5 and expects no mget
     * call; aFailedPoll passes 2 and answers mget.
     */
    private fun record(imageStatus: Int) = """{"record":{"record_id":77,"work_id":5,"record_status":2,"record_type":1,
        "use_digital_avatar":false,"created_time_ms":1,"creation_imgs":[{"img_id":11,"img":{"image_uri":"o","image_url":"u"},
        "img_status":$imageStatus,"work_id":5,"record_id":77}]},${status(0)}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath leaves out the query string, so an answer matches its path whatever
                // parameters the app sends.
                val path = request.requestUrl!!.encodedPath()
                paths.add(path)
                return answers[path] ?: MockResponse().setResponseCode(404)
            }
        }
        // The default create answer accepts the task as record 77 with status 0; aRefusedTask
        // replaces it with a bare status 3.
        answers["/butterfly/creation/v2/img2img/create"] = MockResponse().setBody("""{"record_id":77,${status(0)}}""")
    }

    /**
     * With localImage null, the input image has no local file. aFailedUpload passes an Image over
     * a real file to make the session upload first.
     */
    private fun run(localImage: Image? = null) = runBlocking {
        // The factory's only effect is GroupPhoto effect 3 in the GroupPhoto_Reuse scene; the
        // other constructor arguments are left null or empty.
        val factory = GroupPhotoRequestFactory(
            null,
            GroupPhotoInputParams(null, InputImage(null, localImage, null), null, null,
                listOf(EffectRef(id = 3, type = EffectType.GroupPhoto, name = "sea")), BizScene.GroupPhoto_Reuse),
            null, emptyMap()
        )
        // The session carries creation id 1, the same id as the SuccessState passed to advance
        // below.
        val session = CreationSession<GroupPhotoInputParams>(1L)
        session.attach(factory, object : CreationEngineListener<GroupPhotoInputParams> {
            override fun onStateChanged(creationId: Long, state: GenerationStageState<GroupPhotoInputParams>?) {
                states.add(state)
            }

            // Produced records are ignored; every test judges the outcome by states, errors and
            // paths alone.
            override fun onRecordProduced(record: CreationRecord?, index: Int) {}

            override fun onStageError(error: StageState) {
                errors.add(error)
            }
        })
        // Advances from whatever state attach left, to a SuccessState for creation 1. The !!
        // throws if the session has no state at this point.
        session.advance(session.state!!, GenerationStageState.SuccessState(1L))
    }

    @Test
    fun aFailedUploadStopsBeforeTheTaskIsSent() {
        // The token answer names this same server as the upload host, with its trailing slash
        // trimmed, so the upload request arrives here as /upload.
        answers["/butterfly/user/v1/media/get_imagex_token"] = MockResponse().setBody("""{"session_token":"s",
            "expired_time":"","current_time":"","access_key_id":"a","secret_access_key":"k","imagex_service_id":"v",
            "imagex_upload_host":"${server.url("/").toString().trimEnd('/')}",${status(0)}}""")
        // The upload is refused with 500, and the test then checks that the create call never
        // follows.
        answers["/upload"] = MockResponse().setResponseCode(500)
        // A real 4×4 PNG in the app's cache directory gives the uploader an actual file to read.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "p.png")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        run(Image(picture.path, ""))

        // The failed upload is reported through onStageError as IdleState, and only once.
        assertEquals(listOf(StageState.IdleState), errors)
        // The list of paths is the failure message, so a failed run shows which calls were made.
        assertTrue(paths.toString(), "/upload" in paths && "/butterfly/creation/v2/img2img/create" !in paths)
    }

    @Test
    fun aRefusedTaskReportsItsStatusAndIsNotFetched() {
        // A status of 3 with no record_id: the task is refused.
        answers["/butterfly/creation/v2/img2img/create"] = MockResponse().setBody("""{${status(3)}}""")

        run()

        // single() also asserts that exactly one error was reported, and the cast asserts its
        // type.
        assertEquals(3, (errors.single() as StageState.SendRequestStageError).statusInfo.statusCode)
        // No path under the v1 record endpoints was asked for, so a refused task is not fetched.
        assertTrue(paths.none { it.startsWith("/butterfly/creation/v1/record") })
    }

    @Test
    fun aRecordWithNoPendingImageSucceedsWithoutPolling() {
        // Image status 5, with no mget answer registered, so any poll would get 404.
        answers["/butterfly/creation/v1/record/get"] = MockResponse().setBody(record(5))

        run()

        // The last reported state is a success even though no polling happened.
        assertTrue(states.last() is GenerationStageState.SuccessState)
        assertTrue(errors.isEmpty() && "/butterfly/creation/v1/image/mget" !in paths)
    }

    @Test
    fun aFailedPollReportsItsStatus() {
        // Image status 2 makes the session poll mget, which answers with an empty image_map and
        // status 2.
        answers["/butterfly/creation/v1/record/get"] = MockResponse().setBody(record(2))
        answers["/butterfly/creation/v1/image/mget"] = MockResponse().setBody("""{"image_map":{},${status(2)}}""")

        run()

        // The poll's status is carried on a single PollingStageError.
        assertEquals(2, (errors.single() as StageState.PollingStageError).statusInfo.statusCode)
        // No success state was reported at any point, not just at the end.
        assertTrue(states.none { it is GenerationStageState.SuccessState })
    }
}
