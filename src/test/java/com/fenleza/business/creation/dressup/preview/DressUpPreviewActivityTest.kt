/*
 * Drives the preview page under Robolectric from start to finish. Fresco is set up first. The
 * page's start helper is called from a plain host activity, and the intent it queues is caught and
 * used to build the preview itself. The test then checks that the picture view got a controller
 * and that tapping the close button finishes the page.
 */
package com.fenleza.business.creation.dressup.preview

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.widget.PhotoDraweeView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.creation.dressup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dress-up page's picture preview: opened on the server's picture, it shows it and its close button closes it. */
@RunWith(RobolectricTestRunner::class)
class DressUpPreviewActivityTest {

    @Test
    fun thePreviewShowsThePictureAndClosesOnItsButton() {
        val app = RuntimeEnvironment.getApplication()
        // Fresco must be initialized before the preview inflates its drawee view. Native code is
        // turned off so the image pipeline runs on the JVM without its native libraries.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DressUpPreviewActivity.start(host, null, Image("tos/11", "https://example.com/11.png", 600, 800))
        // The start call only queues an intent on the host's shadow and launches nothing. The
        // intent is taken here and checked to name the preview class.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DressUpPreviewActivity::class.java.name, intent.component?.className)

        val preview = Robolectric.buildActivity(DressUpPreviewActivity::class.java, intent).setup().get()
        // A non-null controller shows the drawee was handed something to load from the passed
        // image. No pixels are checked.
        assertNotNull(preview.findViewById<PhotoDraweeView>(R.id.detail_image_view)!!.controller)
        preview.findViewById<View>(R.id.close_button)!!.performClick()
        assertTrue(preview.isFinishing)
    }
}
