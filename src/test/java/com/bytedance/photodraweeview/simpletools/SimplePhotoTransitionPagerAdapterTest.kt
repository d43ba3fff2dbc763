/*
 * Checks that SimplePhotoTransitionPagerAdapter turns each image address into a ViewPager2 page.
 * It also checks that the first page's TransitionPhotoDraweeView has a Fresco controller once laid
 * out.
 */
package com.bytedance.photodraweeview.simpletools

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.photodraweeview.transition.PhotoTransitionLayout
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SimplePhotoTransitionPagerAdapterTest {

    @Test
    fun eachAddressBecomesAPageShowingItsPicture() {
        val app = RuntimeEnvironment.getApplication()
        // Fresco is initialised before any drawee view is built, with native code turned off for
        // the JVM test run.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(activity).also { activity.setContentView(it) }
        pager.adapter = SimplePhotoTransitionPagerAdapter().apply {
            imageUrls = listOf("https://example.com/a.png", "https://example.com/b.png")
        }
        // An explicit 1080 by 1920 measure and layout makes the inner RecyclerView create and bind
        // its first page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)

        // ViewPager2's first child is its RecyclerView, and each page is a PhotoTransitionLayout
        // whose first child is the photo view.
        val pages = pager.getChildAt(0) as RecyclerView
        assertEquals(2, pages.adapter!!.itemCount)
        val photo = (pages.getChildAt(0) as PhotoTransitionLayout).getChildAt(0) as TransitionPhotoDraweeView
        assertNotNull(photo.controller)
    }
}
