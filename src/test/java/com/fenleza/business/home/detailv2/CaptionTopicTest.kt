package com.fenleza.business.home.detailv2

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.tux.input.TuxTextLayoutView
import com.fenleza.business.home.detailv2.cell.utils.ArtworkCellLayoutUtils
import com.valrorel.butterfly.testing.artworkOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The detail's caption: its topic, drawn first, opens the topic; a tap on the rest is the caption's own. */
@RunWith(RobolectricTestRunner::class)
class CaptionTopicTest {

    @Test
    fun aTapOnTheCaptionsTopicClicksTheTopic() {
        val topic = Topic(3, "Foxes", "")
        val artwork = artworkOf(11).apply { extraInfo.topics = listOf(topic) }
        val clicked = mutableListOf<Any>()
        val layout = ArtworkCellLayoutUtils.layoutCaption(null, artwork, false) { clicked += it }.first
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TuxTextLayoutView(activity).apply {
            setTextLayout(layout)
            setOnClickListener { clicked += "caption" }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        fun tap(x: Float) {
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, layout.height / 2f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, layout.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        tap(10f)
        tap(layout.getLineRight(0) + 20f)
        assertEquals(listOf(topic, "caption"), clicked)
    }
}
