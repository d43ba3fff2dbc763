/*
 * Drives ZoomableController and TransitionZoomableController on a 100 by 100 view that shows a 100
 * by 50 image. The tests read the result by mapping the image's rectangle through the transform.
 * Zooms are clamped between 1 and the controller's maximum, and the image either covers the view
 * or is centred in it. Dismissing animates the image onto a thumbnail rectangle, or with the fade
 * type leaves it in place.
 */
package com.bytedance.photodraweeview

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.photodraweeview.transition.TransitionZoomableController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ZoomableControllerTest {

    /**
     * Advances the main looper by two seconds, which the tests rely on to let zoom and dismiss
     * animations finish.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Maps a fresh copy of the laid-out image rectangle through the current transform, giving
     * where the image now sits on screen.
     */
    private fun shown(controller: ZoomableController): RectF =
        RectF(0f, 25f, 100f, 75f).also { controller.transform.mapRect(it) }

    private fun assertShown(expected: RectF, controller: ZoomableController) {
        val actual = shown(controller)
        listOf(expected.left to actual.left, expected.top to actual.top, expected.right to actual.right,
            expected.bottom to actual.bottom).forEach { (e, a) -> assertEquals("$actual", e, a, 0.01f) }
    }

    /** A 100x100 view showing a 100x50 image, laid out centred. */
    private fun <T : ZoomableController> T.laidOut(): T = apply {
        setViewBounds(RectF(0f, 0f, 100f, 100f))
        setImageBounds(RectF(0f, 25f, 100f, 75f))
    }

    @Test
    fun zoomKeepsTheTappedPointWithinTheLimitsAndCoversTheView() {
        val controller = ZoomableController(ScaleGestureTracker(), RuntimeEnvironment.getApplication()).laidOut()
        val finals = mutableListOf<SetType>()
        controller.setFinalMatrixSetListener(object : MatrixListener {
            override fun onTransform(matrix: Matrix, type: SetType) {
                finals += type
            }
        })

        // A 2x zoom about (0, 50) keeps x at 0, so the width spans 0 to 200. The top goes 50 + (25
        // − 50)·2 = 0 and the bottom 50 + 25·2 = 100.
        controller.zoomToPoint(2f, PointF(0f, 50f), null, null)
        settle()
        assertEquals(2f, controller.scale, 0.001f)
        // The tapped left edge stays; the image, now as tall as the view, fills it top to bottom.
        assertShown(RectF(0f, 0f, 200f, 100f), controller)
        assertEquals(listOf(SetType.ZOOM), finals)

        // Past the maximum the zoom stops at it.
        controller.zoomToPoint(10f, PointF(50f, 50f), null, null)
        settle()
        assertEquals(controller.maxScaleFactor, controller.scale, 0.001f)
        val bounds = shown(controller)
        // At the maximum scale only coverage of the whole view is checked, not exact edges.
        assertTrue(bounds.left <= 0f && bounds.right >= 100f && bounds.top <= 0f && bounds.bottom >= 100f)

        // Below the minimum too; a smaller image is centred again.
        controller.zoomToPoint(0.1f, PointF(0f, 0f), null, null)
        settle()
        assertEquals(1f, controller.scale, 0.001f)
        assertShown(RectF(0f, 25f, 100f, 75f), controller)
    }

    @Test
    fun dismissMovesTheImageToItsThumbnailAndReportsTheTransition() {
        val controller = TransitionZoomableController(ScaleGestureTracker(), RuntimeEnvironment.getApplication()).laidOut()
        val events = mutableListOf<String>()
        controller.addTransitionListener(object : TransitionListener {
            override fun onTransitionProgress(state: Int, progress: Float) {}
            override fun onTransitionStart(state: Int) {
                events += "start $state"
            }
            override fun onTransitionEnd(state: Int) {
                events += "end $state"
            }
        })
        // pos picks which provider bounds are the dismiss target: index 1, the rectangle from (10,
        // 10) to (30, 20).
        controller.pos = 1
        controller.restoreTransitionProvider = object : ImageBoundsProvider {
            override fun getPageCount(): Int = 2
            override fun getBounds(index: Int): Rect = if (index == 1) Rect(10, 10, 30, 20) else Rect()
        }

        controller.dismiss()
        assertTrue(controller.isTransitioning)
        settle()
        assertFalse(controller.isTransitioning)
        // One start and one end callback arrive, both carrying the same state.
        assertEquals(listOf("start 2", "end 2"), events)
        assertShown(RectF(10f, 10f, 30f, 20f), controller)

        // With the fade type the image stays where it is.
        controller.reset()
        // Type 1 is the fade case: after reset, the image ends where it was laid out.
        controller.dismissAnimationType = 1
        controller.dismiss()
        settle()
        assertShown(RectF(0f, 25f, 100f, 75f), controller)
    }
}
