/*
 * Drives ResultImageViewModel directly, without its page, against a dispatcher whose answers the
 * tests switch through createStatus and createFails. startFromEditMore records every status the
 * view model emits, hands it an edit entry, waits for the prompt to be read and then calls
 * generateNewArt. Each test then waits on the recorded statuses. The dispatcher keeps each request
 * it answers, so tests can check which endpoints were hit and with what. The three tests follow a
 * full success through record fetch and two polls, a create refused by status code, and a failed
 * generateMore after a success.
 */
package com.fenleza.business.creation.result

import android.os.Looper
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.gson.Gson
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The result page's model: a picture asked for from an edit entry is sent as a task, its record is
 * fetched and its images are polled from the API until they are done; a refused task, or a failed
 * request for more, reports the failure that the page shows.
 */
@RunWith(RobolectricTestRunner::class)
class ResultImageViewModelTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * This list is copy-on-write because the server thread adds to it while the test thread reads
     * it.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The first poll answers with an image still generating, and the second and later polls with
     * the finished image. So a full run makes exactly two polls.
     */
    private var polls = 0
    /**
     * With 0, create succeeds with work 5 and record 77. Any other value is sent back as the
     * status code with no ids, such as -2007 in the refusal test.
     */
    private var createStatus = 0
    /**
     * When this is true, create answers HTTP 500 and the request is not recorded. The flag is set
     * only after the first run has succeeded.
     */
    private var createFails = false

    private fun status(code: Int) =
        """"status_info":{"status_code":$code,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""

    private fun image(status: Int, progress: Int) =
        """{"img_id":11,"img":{"image_uri":"out","image_url":"${server.url("/out.png")}"},"img_status":$status,
        "work_id":5,"record_id":77,"generate_progress":$progress}"""

    @Before
    fun setUp() {
        // The app's start initializes the image pipeline, which preloads the finished images.
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Paths not listed here, and a failing create, return before being recorded. So
                // requests holds only answered creation calls.
                val body = when (request.requestUrl?.encodedPath()) {
                    "/butterfly/creation/v2/img2img/create" ->
                        if (createFails) return MockResponse().setResponseCode(500)
                        else if (createStatus == 0) """{"work_id":5,"record_id":77,${status(0)}}""" else """{${status(createStatus)}}"""
                    "/butterfly/creation/v1/record/get" -> """{"record":{"record_id":77,"work_id":5,"record_status":2,"record_type":1,"use_digital_avatar":false,"created_time_ms":1,
                        "creation_imgs":[${image(2, 10)}]},${status(0)}}"""
                    "/butterfly/creation/v1/image/mget" ->
                        if (++polls < 2) """{"image_map":{"11":${image(2, 60)}},${status(0)}}"""
                        else """{"image_map":{"11":${image(5, 100)}},${status(0)}}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                requests.add(request)
                return MockResponse().setBody(body)
            }
        }
    }

    private fun startFromEditMore(): Pair<ResultImageViewModel, List<RecordStatusWrapper>> {
        val params = EditEffectParamWrapper(image = Image("in", "https://example.com/in.png"), userPrompt = "a cat in the snow")
        val vm = ResultImageViewModel()
        val states = CopyOnWriteArrayList<RecordStatusWrapper>()
        // observeForever needs no lifecycle owner and keeps every emitted state in order, first to
        // last.
        vm.getStatusLiveData().observeForever { states.add(it) }
        vm.initViewModelData(
            ResultActivitySchemaModel(
                enterType = ResultActivitySchemaModel.EnterType.EditMoreAssociation,
                editEffectParamsInfo = Gson().toJson(params)
            )
        )
        // The page starts generating once it is laid out, after the entry's data is read.
        waitFor { vm.getPromptLiveData().value != null }
        // The prompt is read back from userPrompt inside the serialized edit parameters.
        assertEquals("a cat in the snow", vm.getPromptLiveData().value)
        vm.generateNewArt(false)
        return vm to states
    }

    /**
     * Waits up to 20 seconds of real time, draining the main looper every 20 ms so that posted
     * LiveData values arrive. On timeout it returns silently and leaves the failure to the
     * assertions.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theTaskIsSentAndItsImagesArePolledUntilDone() {
        val (vm, states) = startFromEditMore()
        waitFor { states.any { it.recordStatus == RecordStatus.Succeed } }

        // This reads the last Succeed state, because more than one may be posted along the way.
        val done = states.last { it.recordStatus == RecordStatus.Succeed }
        assertEquals(listOf(11L), done.imageList.map { it.imgId })
        assertEquals(ImageStatus.Succeed, done.imageList[0].imgStatus)
        assertEquals(server.url("/out.png").toString(), done.imageList[0].img.imageUrl)
        // Placeholders show first, then the generating image with its progress.
        assertTrue(states.first().imageList.all { it.imgStatus == ImageStatus.Generating })
        assertEquals(5L, vm.getWorkIdLiveData().value)
        assertEquals(77L, vm.getFetchedRecord()?.recordId)

        // Create is matched on path, which has no query string. record/get is matched on
        // encodedPath because it carries record_id as a query parameter.
        val sent = JsonParser.parseString(requests.first { it.path == "/butterfly/creation/v2/img2img/create" }.body.readUtf8()).asJsonObject
        assertEquals("in", sent.getAsJsonObject("image")["image_uri"].asString)
        assertEquals("77", requests.first { it.requestUrl?.encodedPath() == "/butterfly/creation/v1/record/get" }
            .requestUrl?.queryParameter("record_id"))
        // There are two polls: the first returns progress 60 and the second returns the finished
        // image. No third poll is recorded.
        assertEquals(2, requests.count { it.path == "/butterfly/creation/v1/image/mget" })
    }

    @Test
    fun aRefusedTaskReportsItsFailureWithoutFetching() {
        // The assertions below expect this code to come back as CreationLimitExceeded at the
        // Generate stage.
        createStatus = -2007
        val (_, states) = startFromEditMore()
        waitFor { states.any { it.recordStatus == RecordStatus.Failed } }

        val failed = states.last()
        assertEquals(RecordStatus.Failed, failed.recordStatus)
        assertEquals(FailedType.CreationLimitExceeded, failed.failedType)
        assertEquals(-2007, failed.errorCode)
        assertEquals(FailedStage.Generate, failed.stage)
        // The refused create leads to no record fetch at all.
        assertTrue(requests.none { it.requestUrl?.encodedPath() == "/butterfly/creation/v1/record/get" })
    }

    @Test
    fun aFailedGenerateMoreReportsItsFailureForARetry() {
        val (vm, states) = startFromEditMore()
        waitFor { states.any { it.recordStatus == RecordStatus.Succeed } }
        // The flag is switched only after success, so the first create succeeds and only
        // generateMore's create gets the 500.
        createFails = true
        vm.generateMore()
        // This waits on the last state rather than any state, because the earlier successful run
        // already posted states.
        waitFor { states.last().recordStatus == RecordStatus.Failed }

        // The page's dialog retries the failed stage: generate more again.
        val failed = states.last()
        assertEquals(RecordStatus.Failed, failed.recordStatus)
        // The failure names GenerateMore as its stage, so a retry of that stage would call
        // generate more again.
        assertEquals(FailedStage.GenerateMore, failed.stage)
        assertEquals(FailedType.UnknownExceptionOnGenerateMore, failed.failedType)
    }
}
