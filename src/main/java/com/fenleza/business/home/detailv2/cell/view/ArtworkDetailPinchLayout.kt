/*
 * Wraps the cell root view so that all of its children are drawn through a transform matrix owned
 * by a ZoomableController. Every touch event, in both the intercept and the touch path, is fed to
 * the controller first. Layout hands the controller the view's full size as both view and image
 * bounds. Any change to the matrix calls invalidate, and dispatchDraw applies the current matrix
 * before drawing the children. The scroll extent, offset and range values are all read from the
 * controller, so they follow the same transform.
 */
package com.fenleza.business.home.detailv2.cell.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.core.view.ScrollingView
import android.graphics.Matrix
import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.ZoomableController
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker

/**
 * Concat缩放matrix包裹[ArtworkDetailCellRootView]。
 * */
class ArtworkDetailPinchLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ArtworkDetailCellRootView(context, attrs, defStyle), ScrollingView {

  override val logTag = "ArtworkDetailPinchLayout"

  /**
   * Reused on each layout pass instead of allocating a new rect.
   */
  private val contentRect = RectF()

  /**
   * Built on first use, which is either the first layout or the first touch, whichever comes
   * first.
   */
  private val zoomableController by lazy {
    ZoomableController(ScaleGestureTracker(), context).apply {
      setScaleEnabled(true)
      minScaleFactor = 1f
      maxScaleFactor = 1f
      setMatrixListener(object : MatrixListener {
        override fun onTransform(matrix: Matrix, type: SetType) {
          // Redraws so that dispatchDraw concatenates the new matrix on the next frame.
          invalidate()
        }
      })
    }
  }

  init {
    setWillNotDraw(false)
  }

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    ev ?: return false
    Log.d(logTag, "onInterceptTouchEvent: ${ev.action}")
    // Runs before super so that the controller sees the event even when a child would otherwise
    // take it; returning true with two or more pointers intercepts the gesture, and the remaining
    // events arrive in onTouchEvent.
    val handled = handleMultiTouch(ev)
    return super.onInterceptTouchEvent(ev) || handled
  }

  override fun onTouchEvent(ev: MotionEvent?): Boolean {
    ev ?: return false
    Log.d(logTag, "onTouchEvent: ${ev.action}")
    // The multi-touch result is ignored here, so whether this view consumes the event is decided
    // only by super.
    handleMultiTouch(ev)
    return super.onTouchEvent(ev)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // View and image bounds are the same rect, so the content fills the view exactly; for example,
    // a 1080x1920 layout gives (0, 0, 1080, 1920).
    contentRect.set(0f, 0f, width.toFloat(), height.toFloat())
    zoomableController.setViewBounds(contentRect)
    zoomableController.setImageBounds(contentRect)
  }

  /**
   * 返回值：当前是否消费事件
   * */
  private fun handleMultiTouch(ev: MotionEvent?): Boolean {
    ev ?: return false
    zoomableController.onTouchEvent(ev)
    // With a second finger down, the parent is told not to intercept, so a scrolling parent cannot
    // take over a pinch; a single pointer returns false and leaves the parent free.
    if (ev.pointerCount > 1) {
      parent.requestDisallowInterceptTouchEvent(true)
      return true
    } else {
      return false
    }
  }

  fun setFinalMatrixSetListener(matrixSetListener: MatrixListener) {
    zoomableController.setFinalMatrixSetListener(matrixSetListener)
  }

  override fun computeHorizontalScrollExtent(): Int {
    return zoomableController.horizontalScrollExtent
  }

  override fun computeHorizontalScrollOffset(): Int {
    return zoomableController.horizontalScrollOffset
  }

  override fun computeHorizontalScrollRange(): Int {
    return zoomableController.horizontalScrollRange
  }

  /**
   * Delegates the per-frame scroll step to the controller.
   */
  override fun computeScroll() {
    zoomableController.computeScroll()
  }

  override fun computeVerticalScrollExtent(): Int {
    return zoomableController.verticalScrollExtent
  }

  override fun computeVerticalScrollOffset(): Int {
    return zoomableController.verticalScrollOffset
  }

  override fun computeVerticalScrollRange(): Int {
    return zoomableController.verticalScrollRange
  }

  override fun dispatchDraw(canvas: Canvas) {
    // Save and restore limit the matrix to the children, so drawing after dispatchDraw is not
    // transformed.
    val saveCount = canvas.save()
    canvas.concat(zoomableController.transform)
    super.dispatchDraw(canvas)
    canvas.restoreToCount(saveCount)
  }

}
