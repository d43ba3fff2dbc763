/*
 * Robolectric tests of the dress-up flow against a MockWebServer given to the AppHost rule. Two
 * tests open DressUpActivity through IDressUpService, wait for the template row to fill from
 * dressing_template responses, then pick outfits or start a dress-up. The third drives
 * DressUpMainImageViewModel directly through an upload held open on the server side. setUp
 * initialises Fresco and routes requests through a PathDispatcher, which a test may replace, and
 * tearDown idles the looper past the click hold-off.
 */
package com.fenleza.business.creation.dressup

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.creation.dressup.main.activity.DressUpActivity
import com.fenleza.business.creation.dressup.main.assem.DressUpTemplateAssem
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressingWithId
import com.fenleza.business.creation.dressup.template.DressUpTemplateListDialog
import com.fenleza.business.profile.record.detail.RecordHistoryActivity
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The dress-up page opened through the dress-up service from a generated picture: it offers the
 * server's outfit templates, and an outfit tapped there becomes the clothes to dress up in.
 */
@RunWith(RobolectricTestRunner::class)
class DressUpActivityTest {

    /**
     * Handed to the AppHost rule, and the tests rely on it to answer the app's requests.
     */
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Answers queued responses for the template path. Tests that need other paths replace
     * server.dispatcher in their own body.
     */
    private val api = PathDispatcher("/butterfly/creation/v1/dressing_template/get")

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // setNativeCodeDisabled(true) keeps Fresco's image pipeline off native libraries in the
        // JVM test run.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        // The default dispatcher, set before each test body runs.
        server.dispatcher = api
    }

    @After
    fun tearDown() {
        // A debounced click shuts every click out for 500 ms (a global flag the main looper resets):
        // let the reset run, so the next test's clicks count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * JSON for one dressing. Its cover image_uri, tos/outfitN, is the value the clothes view is
     * later expected to carry as its tag, and its name is Outfit N.
     */
    private fun dressing(n: Int) =
        """{"cover":{"image_uri":"tos/outfit$n","image_url":"https://example.com/outfit$n.png"},"name":"Outfit $n"}"""

    @Test
    fun anOutfitFromTheServersTemplatesBecomesTheClothes() {
        // The page asks once for the templates of no gender and once more when the picture's gender is known.
        repeat(2) {
            // The same body is queued once per expected request: one template, Summer with id 9,
            // holding outfits 1 and 2, with status_code 0.
            api.enqueue(MockResponse().setBody(
                """{"ref_dressing_templates":[{"title":"Summer","id":9,"ref_dressing_info":[${dressing(1)},${dressing(2)}]}],
                "status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        }
        // The picked image carries workId 5 and recordId 77 into the edit-page params as
        // recordImage.
        val picked = CreationImage(imgId = 11, img = Image("tos/11", "https://example.com/11.png", 600, 800),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 77)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ServiceLocator.getService(IDressUpService::class)!!
            .openDressUpActivity(host, IEditServiceV3.EditPageParams(recordImage = picked))
        // The service starts an intent from the host. The test reads that intent from the
        // application shadow and builds the page from it, so its extras reach DressUpActivity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DressUpActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(DressUpActivity::class.java, intent).setup().get()
        // await polls until the row's first image carries a DressingWithId tag, which shows the
        // template response has been bound.
        await { page.findViewById<View>(R.id.first_template_image)?.getTag(DressUpTemplateAssem.tagKey) != null }

        // A template in the page's row, tapped, becomes the clothes to dress up in.
        val first = page.findViewById<View>(R.id.first_template_image)!!
        // The outfit's uri is read from the tag, because the test does not fix which of the two
        // outfits shows first.
        val outfit = (first.getTag(DressUpTemplateAssem.tagKey) as DressingWithId).dressing.cover!!.imageUri
        first.performClick()

        val clothes = page.findViewById<View>(R.id.clothes_image)!!
        await { clothes.visibility == View.VISIBLE }
        // The clothes view's tag is the chosen outfit's cover image_uri.
        assertEquals(outfit, clothes.tag)
        assertEquals(View.GONE, page.findViewById<View>(R.id.clothes_placeholder)!!.visibility)

        // The other outfit, picked from the page's template list, replaces it.
        page.findViewById<View>(R.id.all_templates_button)!!.performClick()
        // Idling commits the dialog fragment so its view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("dress_template_dialog") as DressUpTemplateListDialog
        val templates = dialog.requireView().findViewById<RecyclerView>(R.id.template_list)!!
        // The lists are nested: the template list and then the first template's outfit row are
        // each laid out so their view holders exist.
        layOut(templates)
        val outfits = templates.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.dressing_list)!!
        layOut(outfits)
        // Picks the outfit not already chosen. For example, if outfit is tos/outfit1, then other
        // is 1 and the await expects tos/outfit2.
        val other = if (outfit == "tos/outfit1") 1 else 0
        globalEnabled = true // the outfit's click is debounced: an earlier test's may have left clicks held off
        outfits.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        await { clothes.tag == "tos/outfit${other + 1}" }
        // After the pick, the dialog has been removed or is on its way out.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun aDressUpInTheWorkEndsOnTheWorksResultsPage() {
        // The shared status_info fragment, with status_code 0, spliced into each body.
        val ok = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
        server.dispatcher = object : Dispatcher() {
            // Routes each request by its encoded path, and any other path gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath()) {
                "/butterfly/creation/v1/dressing_template/get" -> MockResponse().setBody(
                    """{"ref_dressing_templates":[{"title":"Summer","id":9,"ref_dressing_info":[${dressing(1)}]}],$ok}""")
                "/butterfly/creation/v1/scene_effect/get" -> MockResponse().setBody(
                    """{"effect_list":[{"id":1,"type":1,"name":"Dressing","icon":""}],$ok}""")
                "/butterfly/creation/v2/img2img/create" -> MockResponse().setBody("""{"work_id":5,"record_id":78,$ok}""")
                "/butterfly/effect/v1/list" -> MockResponse().setBody("""{"effects":[],$ok}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The effect bundle, as the app keeps it once downloaded.
        File(RuntimeEnvironment.getApplication().cacheDir, "effects").apply { mkdirs() }.resolve("effect_bundle.json")
            .writeText("""{"version":1,"effect_list":[{"id":1,"type":1,"name":"Dressing","icon":""}]}""")
        val picked = CreationImage(imgId = 11, img = Image("tos/11", "https://example.com/11.png", 600, 800),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 77)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ServiceLocator.getService(IDressUpService::class)!!
            .openDressUpActivity(host, IEditServiceV3.EditPageParams(recordImage = picked))
        val page = Robolectric.buildActivity(DressUpActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        await { page.findViewById<View>(R.id.first_template_image)?.getTag(DressUpTemplateAssem.tagKey) != null }
        globalEnabled = true
        page.findViewById<View>(R.id.first_template_image)!!.performClick()
        // Waits until the start button is enabled before clicking it.
        await { page.findViewById<View>(R.id.start_dressing_up_button)!!.isEnabled }

        // Started from a page that does not follow the work (here the host, as the result page), the dress-up ends
        // on the work's record history page, and the dress-up page closes.
        globalEnabled = true
        page.findViewById<View>(R.id.start_dressing_up_button)!!.performClick()
        // The page closing is awaited first, and then the next started activity is read.
        await { page.isFinishing }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RecordHistoryActivity::class.java.name, next.component?.className)
        // The schema model is read as a Serializable extra under param_schema_model and must carry
        // the picked image's workId, 5.
        assertEquals(5L, (next.getSerializableExtra("param_schema_model") as RecordHistoryPageSchemeModel).workId)
    }

    @Test
    fun aPictureChosenWhileAPhotoStillUploadsStaysTheMainImage() {
        // Two latches hand control between the server thread and the test. uploading opens when
        // the upload request arrives, and answer holds that request until the test releases it.
        val uploading = CountDownLatch(1)
        val answer = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath()) {
                "/butterfly/user/v1/media/get_imagex_token" -> MockResponse().setBody(
                    """{"session_token":"session","expired_time":"0","current_time":"0","access_key_id":"key",
                    "secret_access_key":"secret","imagex_service_id":"dress",
                    "imagex_upload_host":"${server.url("/").toString().trimEnd('/')}",
                    "status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}""")
                "/upload" -> {
                    uploading.countDown()
                    // Blocks the server thread for up to 20 s, so the upload stays in flight while
                    // the test picks another image.
                    answer.await(20, TimeUnit.SECONDS)
                    MockResponse().setBody("""{"ImageUri":"tos/photo"}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        // A 64-byte file written to the cache, whose path is passed for upload.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(ByteArray(64)) }
        // The view model is initialised with a new StateStore and the lambda { it }.
        val main = DressUpMainImageViewModel().apply { init(StateStore()) { it } }
        var failed = false
        // failed becomes true if localImage is ever a Fail while the test runs.
        main.stateStore.subscribe { if (localImage is Fail) failed = true }
        main.selectMainImageAndUploadImage(photo.absolutePath)
        // The test continues only once the upload request has reached the server.
        assertTrue(uploading.await(20, TimeUnit.SECONDS))

        // One of the user's pictures, picked before the photo's upload ends, stays the main image.
        val picture = Image("tos/11", "https://example.com/11.png", 600, 800)
        // The picture is selected while the upload is still in flight, and await confirms it has
        // become the main image.
        main.selectMainImage(picture)
        await { main.getMainImage() == picture }
        // Releases the held upload response.
        answer.countDown()
        Thread.sleep(1_000) // the photo's upload answers meanwhile

        // After the upload answers, the picture is still the main image, localImage is Empty and
        // no Fail was seen.
        assertEquals(picture, main.getMainImage())
        assertEquals(Empty, main.getState().localImage)
        assertFalse("no upload failed", failed)
    }

    /**
     * A fixed 1080 by 1600 layout makes RecyclerView create holders for
     * findViewHolderForAdapterPosition.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1600)
    }
}
