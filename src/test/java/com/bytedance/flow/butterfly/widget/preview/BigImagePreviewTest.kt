/*
 * Initializes Fresco, sets an ImageView as the content of a FragmentActivity, and has its click
 * call show2 with an Image, a prompt and an empty string. After the main looper idles, the test
 * finds the fragment by its tag, lays its view out at 1080 by 1920, and checks the prompt text,
 * the hidden refer row, and the ViewPager2's single page, which carries the image's id as its tag.
 */
package com.bytedance.flow.butterfly.widget.preview

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.platform_xspace.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tapped artwork opens the big-image preview over the top activity, with its picture as the one page and its prompt below. */
@RunWith(RobolectricTestRunner::class)
class BigImagePreviewTest {

    @Test
    fun aTappedArtworkOpensTheBigImageWithItsPrompt() {
        val app = RuntimeEnvironment.getApplication()
        // Native code is disabled because the JVM that runs these tests has no native libraries
        // for the image pipeline to load.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val artwork = ImageView(activity).also { activity.setContentView(it) }
        artwork.setOnClickListener {
            BigImageAndPromptPreviewFragment.show2(it, Image("art-1", "https://example.com/art.png"), "a cat in the snow", "")
        }

        artwork.performClick()
        // Runs the pending main-looper work, so the fragment the click added exists before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()

        val preview = activity.supportFragmentManager.findFragmentByTag("BigImageAndPromptPreviewFragment")!!
        val root = preview.requireView()
        // Measuring and laying out makes the pager's inner RecyclerView create its page, which
        // getChildAt(0) below reads.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        assertTrue(root.findViewById<TextView>(R.id.tvPrompt)!!.text.endsWith("a cat in the snow"))
        assertEquals(View.GONE, root.findViewById<View>(R.id.llPromptRefer)!!.visibility)
        // ViewPager2's first child is its internal RecyclerView, whose adapter holds the pages.
        val pages = root.findViewById<ViewPager2>(R.id.vpPreviewImage)!!.getChildAt(0) as RecyclerView
        assertEquals(1, pages.adapter!!.itemCount)
        val photo = pages.getChildAt(0)!!.findViewById<View>(R.id.publish_big_image_preview_item_image)!!
        assertEquals(View.VISIBLE, photo.visibility)
        assertEquals("art-1", photo.tag)
    }
}
