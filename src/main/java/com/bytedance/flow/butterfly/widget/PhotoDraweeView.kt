/*
 * Extends the library PhotoDraweeView with its own ZoomableController and a gesture handler. The
 * handler can turn off double-tap zoom and fling, sends single taps to a listener, and can treat
 * the view's own bounds as the image bounds. The setters only store flags or forward to the
 * controller. The handler reads the flags on every gesture, so a change takes effect at once.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.ZoomableController
import com.bytedance.photodraweeview.gesture.DefaultGestureHandler
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker

class PhotoDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : com.bytedance.photodraweeview.PhotoDraweeView(context, attrs, defStyle) {
    private val zoomableController: ZoomableController
    private var imageBoundsUseView = false
    private var translationEnabled = true
    private var doubleClickScaleEnabled = true

    init {
        // The same controller is given to the base class and to the handler, so the setters below
        // act on the one the base uses.
        zoomableController = ZoomableController(ScaleGestureTracker(), context)
        zoomableControllerImp = zoomableController
        gestureHandler = Handler(zoomableController)
    }

    /**
     * Consumes every event, and after the base has handled it lets the parent intercept again, so
     * an enclosing scroller can take the gesture back.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        parent.requestDisallowInterceptTouchEvent(false)
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The image is taken to fill the view, whatever size the picture has.
        if (imageBoundsUseView) {
            // This runs after every layout, so the bounds follow size changes while the flag is
            // on. Turning the flag off leaves the last bounds in place.
            zoomableController.setImageBounds(RectF(0f, 0f, width.toFloat(), height.toFloat()))
        }
    }

    fun setFinalMatrixSetListener(listener: MatrixListener) {
        zoomableController.setFinalMatrixSetListener(listener)
    }

    fun setImageBoundsUseView(useView: Boolean) {
        imageBoundsUseView = useView
        // Requesting layout makes onLayout apply the view bounds now instead of at the next layout
        // pass.
        requestLayout()
    }

    fun setMinScaleFactor(factor: Float) {
        zoomableController.minScaleFactor = factor
    }

    fun setTranslationEnabled(enabled: Boolean) {
        translationEnabled = enabled
    }

    fun setDoubleClickScaleEnabled(enabled: Boolean) {
        doubleClickScaleEnabled = enabled
    }

    private var tapListener: GestureDetector.SimpleOnGestureListener? = null

    /** Told of each single tap on the image. */
    fun setTapListener(listener: GestureDetector.SimpleOnGestureListener?) {
        tapListener = listener
    }

    /**
     * The default gestures, without the double-tap zoom or the fling when they are turned off.
     */
    private inner class Handler(controller: ZoomableController) : DefaultGestureHandler(controller) {
        override fun onDoubleTapEvent(e: MotionEvent): Boolean =
            doubleClickScaleEnabled && super.onDoubleTapEvent(e)

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            translationEnabled && super.onFling(e1, e2, velocityX, velocityY)

        /**
         * When a listener is set, its answer replaces the default single-tap handling; the base
         * runs only when there is no listener.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean =
            tapListener?.onSingleTapUp(e) ?: super.onSingleTapUp(e)
    }
}
