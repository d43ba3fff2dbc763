package com.bytedance.photodraweeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.bytedance.photodraweeview.gesture.DefaultGestureHandler
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker
import com.bytedance.photodraweeview.transition.TransitionZoomableController
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A Fresco image view that zooms and pans its image: touches go to its zoom controller (and its
 * gesture handler for taps, double taps and flings), and it draws the image through the
 * controller's transform.
 */
open class PhotoDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SimpleDraweeView(context, attrs, defStyle) {

    private val tempBounds = RectF()
    private val location = IntArray(2)

    var zoomableControllerImp: ZoomableController = ZoomableController(ScaleGestureTracker(), context)
        set(value) {
            field.setMatrixListener(null)
            field = value
            bindController()
            if (gestureHandler.javaClass == DefaultGestureHandler::class.java) {
                gestureHandler = DefaultGestureHandler(value)
            }
        }

    var gestureHandler: GestureDetector.SimpleOnGestureListener = DefaultGestureHandler(zoomableControllerImp)
        set(value) {
            field = value
            gestureDetector = GestureDetector(context, value)
        }

    private var gestureDetector = GestureDetector(context, gestureHandler)

    init {
        bindController()
    }

    private fun bindController() {
        zoomableControllerImp.setMatrixListener(object : MatrixListener {
            override fun onTransform(matrix: android.graphics.Matrix, type: SetType) {
                invalidate()
            }
        })
        updateBounds()
    }

    private fun updateBounds() {
        val controller = zoomableControllerImp
        if (controller is TransitionZoomableController && isAttachedToWindow) {
            getLocationOnScreen(location)
            controller.viewLocationOnScreen.set(location[0].toFloat(), location[1].toFloat())
        }
        controller.setViewBounds(RectF(0f, 0f, width.toFloat(), height.toFloat()))
        tempBounds.setEmpty()
        if (hasHierarchy()) hierarchy.getActualImageBounds(tempBounds)
        controller.setImageBounds(tempBounds)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateBounds()
    }

    override fun onDraw(canvas: Canvas) {
        // The image bounds are known once the image is set, which may come after layout.
        updateBounds()
        val saveCount = canvas.save()
        canvas.concat(zoomableControllerImp.transform)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private var horizontalNestedScrollEnabled = false

    /** On: a zoomed image at its left or right edge lets the pager around it take the drag. */
    fun setHorizontalNestedScrollEnabled(enabled: Boolean) {
        horizontalNestedScrollEnabled = enabled
    }

    /** How far the image may be zoomed, as a multiple of its fitted size. */
    var maxScaleFactor: Float
        get() = zoomableControllerImp.maxScaleFactor
        set(value) {
            zoomableControllerImp.maxScaleFactor = value
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!zoomableControllerImp.isEnabled) return super.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        val handled = zoomableControllerImp.onTouchEvent(event)
        // A zoomed image keeps its touches from the pager around it; with horizontal nested scroll
        // on, only until it reaches a side edge.
        val atSideEdge = horizontalNestedScrollEnabled && (!canScrollHorizontally(1) || !canScrollHorizontally(-1))
        if (zoomableControllerImp.scale > zoomableControllerImp.minScaleFactor && !atSideEdge) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return handled || super.onTouchEvent(event)
    }

    override fun computeScroll() {
        super.computeScroll()
        if (zoomableControllerImp.computeScroll()) postInvalidateOnAnimation()
    }

    override fun computeHorizontalScrollRange(): Int = zoomableControllerImp.horizontalScrollRange

    override fun computeHorizontalScrollExtent(): Int = zoomableControllerImp.horizontalScrollExtent

    override fun computeHorizontalScrollOffset(): Int = zoomableControllerImp.horizontalScrollOffset

    override fun computeVerticalScrollRange(): Int = zoomableControllerImp.verticalScrollRange

    override fun computeVerticalScrollExtent(): Int = zoomableControllerImp.verticalScrollExtent

    override fun computeVerticalScrollOffset(): Int = zoomableControllerImp.verticalScrollOffset
}
