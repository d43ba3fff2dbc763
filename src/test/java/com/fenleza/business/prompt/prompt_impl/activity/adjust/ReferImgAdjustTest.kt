/*
 * Opens the reference photo's adjust page through ReferImageLauncher.openAdjustWithEntity with an
 * AvatarReferImage at Degree.Ref. The test checks that the started intent targets
 * ReferImgAdjustActivityV2 and builds the page from it. It then clicks the "same" option and
 * confirm, and waits for the page to finish. The result is read from the AvatarReferImageViewModel
 * got for the activity, whose reference should hold the same image at Degree.Same. Every server
 * request gets a 404, so the page runs without any network answers.
 */
package com.fenleza.business.prompt.prompt_impl.activity.adjust

import android.os.Looper
import android.view.View
import android.widget.TextView
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.launcher.ReferImageLauncher
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reference photo's adjust page: opened from the prompt page's preview, "same" then confirm makes it the reference. */
@RunWith(RobolectricTestRunner::class)
class ReferImgAdjustTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Before
    fun setUp() {
        // Every request, including the photo's url, answers 404.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun choosingSameAndConfirmingMakesThePhotoTheReference() {
        val app = RuntimeEnvironment.getApplication()
        // The photo's url points at the mock server, so any load of it fails with 404.
        val photo = Image("tos/face", server.url("/face.jpg").toString())
        ReferImageLauncher.openAdjustWithEntity(app, AvatarReferImage(photo, Degree.Ref), false)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReferImgAdjustActivityV2::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(ReferImgAdjustActivityV2::class.java, intent).setup().get()
        // The view model is taken before the clicks and read after the page finishes.
        val references = AvatarReferImageViewModel.getInstance(activity)!!
        // The option row leaves the picture its room above it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.image_container)!!.height > 0)
        // The first visit shows the options' hint, its title over the picture.
        val hint = activity.supportFragmentManager.findFragmentByTag("RefImgOptionIntroDialog")!!.requireView()
        assertEquals("Two ways to use a reference image",
            hint.findViewById<View>(R.id.intro_title)!!.findViewById<TextView>(R.id.text)!!.text.toString())
        // globalEnabled is set to true before each of the two clicks.
        globalEnabled = true
        activity.findViewById<View>(R.id.refer_img_detail_option_same_container)!!.performClick()
        globalEnabled = true
        activity.findViewById<View>(R.id.confirm_button)!!.performClick()

        // Confirm finishes the page, and the wait holds the reads until then.
        await { activity.isFinishing }
        // The reference keeps the very Image passed in, with its degree changed from Ref to Same.
        assertEquals(photo, references.reference?.image)
        assertEquals(Degree.Same, references.reference?.degree)
    }
}
