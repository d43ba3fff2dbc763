/*
 * Opens CreationResultActivity from an intent carrying a ResultActivitySchemaModel, whose edit
 * parameters are serialized with Gson, and runs it against a dispatcher that mimics the creation
 * API. The create call returns work 5 and record 77, and the record fetch returns one generating
 * image. Image polling answers with progress 60 on the first call and the finished image on later
 * calls. One test waits for the adapter's image to finish, lays out the list, checks the item's
 * masks, then clicks publish and expects the publish page to start. The other test checks the
 * close card's colours and that clicking it finishes the page.
 */
package com.fenleza.business.creation.result

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.creation.publish.CreationPublishActivity
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.google.gson.Gson
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import com.valrorel.butterfly.testing.AppHost
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The result page opened by its route: it starts the task once laid out and shows the finished
 * image that the API's mock server gives back.
 */
@RunWith(RobolectricTestRunner::class)
class CreationResultActivityTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * This counts image polls within one test. The dispatcher increments it on the server's
     * thread.
     */
    private var polls = 0

    private fun status(code: Int) =
        """"status_info":{"status_code":$code,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""

    /**
     * Builds the JSON for image 11 of work 5 and record 77, with its URL pointing back at this
     * server. Status and progress vary per call; for example, image(2, 60) is the first poll's
     * answer.
     */
    private fun image(status: Int, progress: Int) =
        """{"img_id":11,"img":{"image_uri":"out","image_url":"${server.url("/out.png")}"},"img_status":$status,
        "work_id":5,"record_id":77,"generate_progress":$progress}"""

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The image pipeline is set up before the page opens, with native code turned off for the
        // JVM test run.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = when (request.requestUrl?.encodedPath()) {
                    "/butterfly/creation/v2/img2img/create" -> """{"work_id":5,"record_id":77,${status(0)}}"""
                    "/butterfly/creation/v1/record/get" -> """{"record":{"record_id":77,"work_id":5,"record_status":2,"record_type":1,"use_digital_avatar":false,"created_time_ms":1,
                        "creation_imgs":[${image(2, 10)}]},${status(0)}}"""
                    "/butterfly/creation/v1/image/mget" ->
                        if (++polls < 2) """{"image_map":{"11":${image(2, 60)}},${status(0)}}"""
                        else """{"image_map":{"11":${image(5, 100)}},${status(0)}}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody(body)
            }
        }
    }

    private fun open(): CreationResultActivity {
        // The parameters are serialized to JSON because the schema model carries them as a string
        // field.
        val params = EditEffectParamWrapper(image = Image("in", "https://example.com/in.png"), userPrompt = "a cat in the snow")
        val model = ResultActivitySchemaModel(
            enterType = ResultActivitySchemaModel.EnterType.EditMoreAssociation,
            editEffectParamsInfo = Gson().toJson(params)
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), CreationResultActivity::class.java)
            .putExtra("param_schema_model", model)
        return Robolectric.buildActivity(CreationResultActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePageShowsTheFinishedImageAndPublishOpensThePublishPage() {
        val activity = open()
        val list = activity.findViewById<SingleTouchRecyclerView>(R.id.rv_result)!!
        val adapter = list.adapter as ResultImageAdapter

        // The wait uses real time, up to 20 seconds, because the server answers on other threads.
        // Each pass drains the main looper and then sleeps 20 ms. On timeout the loop just ends,
        // and the assertions below report the failure.
        val end = System.currentTimeMillis() + 20_000
        while (adapter.getImages().firstOrNull()?.imgStatus != ImageStatus.Succeed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Exact 1080x1600 specs and a layout make the list bind its first item, so getChildAt(0)
        // below finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1600)

        assertEquals(listOf(11L), adapter.getImages().map { it.imgId })
        assertEquals(ImageStatus.Succeed, adapter.getImages()[0].imgStatus)
        val item = list.getChildAt(0)!!
        // For a finished image the container is visible, and both the progress mask and the
        // failure mask are gone.
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.image_container)!!.visibility)
        assertEquals(View.GONE, item.findViewById<View>(R.id.image_mask)!!.visibility)
        assertEquals(View.GONE, item.findViewById<View>(R.id.failed_mask)!!.visibility)

        // Publish opens the publish page with that picture.
        SmartRouterInitializer().run()
        // The router was set up just before this click, so the route it takes is recorded as a
        // started activity.
        activity.findViewById<View>(R.id.view_public_btn)!!.performClick()
        // A debounced click shuts every click out for 500 ms: let the reset run for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only the target class name is compared. The picture the intent carries is not inspected.
        assertEquals(CreationPublishActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun theCloseCardReadsAndClosesThePage() {
        val activity = open()
        // The card's first child is the TextView whose text colour is compared with the card
        // colour.
        val close = activity.findViewById<CardView>(R.id.card_close)!!
        // The card draws its card colour, not a background: the white word stands on that.
        assertNotEquals((close.getChildAt(0) as TextView).currentTextColor, close.cardBackgroundColor.defaultColor)

        globalEnabled = true // an earlier test's click may have left the debounce closed
        close.performClick()
        // This is checked right after the click, before the main looper is idled.
        assertTrue(activity.isFinishing)
        // A debounced click shuts every click out for 500 ms: let the reset run for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
