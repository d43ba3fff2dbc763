/*
 * Computes, in screen coordinates, the rectangle an image of a given size covers when scaled to
 * fill a view around the view's center. getViewRect takes that size from a d_2 view's hierarchy
 * when available, otherwise from the view's own size. Both entry points end in getCenterCropRect.
 */
package com.bytedance.photodraweeview.transition

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import com.facebook.drawee.view.d_2

object TransitionUtils {

    /**
     * A view that is not a d_2 or has no hierarchy leaves the size at zero, so it takes the
     * fallback below.
     */
    @JvmStatic
    fun getViewRect(view: View): Rect {
        val draweeView = view as? d_2
        var w = 0
        var h = 0
        draweeView?.hierarchy?.let { hierarchy ->
            val rectF = RectF()
            hierarchy.getActualImageBounds(rectF)
            w = rectF.width().toInt()
            h = rectF.height().toInt()
        }
        // Fall back to the view's own size when the image bounds are unknown.
        if (h == 0 || w == 0) {
            w = view.width
            h = view.height
        }
        return getCenterCropRectForSize(view, intArrayOf(w, h))
    }

    @JvmStatic
    fun getCenterCropRect(view: View, photoWidth: Int, photoHeight: Int): Rect {
        val ints = IntArray(2)
        val width: Int = view.width
        val height: Int = view.height
        val centerLoc = IntArray(2)
        // The view's top-left position on screen, from which its center is derived.
        view.getLocationOnScreen(ints)
        centerLoc[0] = ints[0] + width / 2
        centerLoc[1] = ints[1] + height / 2
        val rect = Rect()
        val widthHeightRatio: Float = photoWidth / photoHeight.toFloat()
        val viewRatio = width.toFloat() / height.toFloat()
        // When the image is relatively wider than the view, the rectangle keeps the view's height
        // and overflows sideways: a 1080x1920 view at (0,0) with a 1000x500 image gives
        // (-1380,0,2460,1920). Otherwise it keeps the view's width and overflows vertically.
        if (viewRatio < widthHeightRatio) {
            rect.set(
                centerLoc[0] - (height * widthHeightRatio).toInt() / 2,
                ints[1],
                centerLoc[0] + (height * widthHeightRatio).toInt() / 2,
                ints[1] + height
            )
        } else {
            val heightRatio = photoHeight.toFloat() / photoWidth.toFloat()
            rect.set(
                ints[0],
                centerLoc[1] - (width * heightRatio).toInt() / 2,
                ints[0] + view.width,
                centerLoc[1] + (width * heightRatio).toInt() / 2
            )
        }
        return rect
    }

    @JvmStatic
    fun getCenterCropRectForSize(view: View, photoWidthHeight:IntArray): Rect {
        return getCenterCropRect(view, photoWidthHeight[0], photoWidthHeight[1])
    }
}
