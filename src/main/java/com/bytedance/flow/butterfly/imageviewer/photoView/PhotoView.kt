/*
 * Shows a drawable scaled to fit and centred, and turns each confirmed single tap into either a
 * photo tap or an outside tap. A photo tap carries a position relative to the drawn picture. That
 * position comes from displayRect, which maps the drawable's bounds through the image matrix into
 * view coordinates.
 */
package com.bytedance.flow.butterfly.imageviewer.photoView

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * A picture shown whole, centred, that reports taps: one on the picture with where it fell (0..1 of
 * its width and height), one beside it (the letterbox around it).
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun interface OnPhotoTapListener {
        fun onPhotoTap(view: ImageView?, x: Float, y: Float)
    }

    fun interface OnOutsidePhotoTapListener {
        fun onOutsidePhotoTap(view: ImageView?)
    }

    private var photoTapListener: OnPhotoTapListener? = null
    private var outsidePhotoTapListener: OnOutsidePhotoTapListener? = null

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes onTouchEvent return true for it, so this view receives the
        // rest of the gesture and single taps can be confirmed.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val shown = displayRect()
            if (shown != null && shown.contains(e.x, e.y)) {
                // The position is a fraction of the shown picture: with bounds at left 0, top 100,
                // sized 1080 by 720, a tap at (540, 460) gives 0.5, 0.5.
                photoTapListener?.onPhotoTap(this@PhotoView, (e.x - shown.left) / shown.width(), (e.y - shown.top) / shown.height())
            } else {
                outsidePhotoTapListener?.onOutsidePhotoTap(this@PhotoView)
            }
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        photoTapListener = listener
    }

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener?) {
        outsidePhotoTapListener = listener
    }

    /** The picture's bounds in this view, null while it has none. */
    private fun displayRect(): RectF? {
        val drawable = drawable ?: return null
        // A drawable without a positive intrinsic size gives no bounds, so every tap then counts
        // as outside.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageMatrix.mapRect(rect)
        // The image matrix places the picture within the padded content area, so the padding is
        // added to reach view coordinates.
        rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        return rect
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = tapDetector.onTouchEvent(event)
}
