/*
 * Collects optional fill, stroke, corner and size settings and turns them into a GradientDrawable
 * when build is called with a Context. Color resource ids take priority over raw color ints and
 * are resolved only at build time. Per-corner radii are written in GradientDrawable's array order
 * and swapped left/right under RTL when autoMirror is set.
 */
package com.bytedance.tux.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.bytedance.tux.util.TuxViewSpacing
import com.bytedance.tux.util.resolveColor

class GradientBuilder {

    @ColorInt
    var solidColor: Int? = null

    var strokeWidth: Int? = null

    @ColorInt
    var strokeColor: Int? = null

    @ColorRes
    var solidColorRes: Int? = null

    @ColorRes
    var strokeColorRes: Int? = null

    /**
     * -1 means unset; setSize runs when either side is 0 or more, and the other side is passed
     * through unchanged.
     */
    var width: Int = -1
    var height: Int = -1

    var cornerRadius: Float? = null

    var topLeftRadius: Float? = null

    var topRightRadius: Float? = null

    var bottomLeftRadius: Float? = null

    var bottomRightRadius: Float? = null

    var autoMirror = true

    /**
     * Yields null for a null id, otherwise whatever resolveColor returns for it.
     */
    private fun resolveColorRes(context: Context, resId: Int?): Int? {
        if (resId == null) {
            return null
        }
        return context.resolveColor(resId)
    }

    fun build(ctx: Context): Drawable =
        GradientDrawable().apply {
            val mSolidColor =
                if (solidColorRes != null) resolveColorRes(ctx, solidColorRes)
                else solidColor
            mSolidColor?.let { setColor(it) }

            // The stroke is only applied when a width is set and a color resolves; a width alone
            // draws nothing.
            strokeWidth?.also { sw ->
                val sc =
                    if (strokeColorRes != null) resolveColorRes(ctx, strokeColorRes)
                    else strokeColor
                sc?.let {
                    setStroke(sw, it)
                }
            }

            // The qualifier is needed because inside apply the bare name refers to the
            // GradientDrawable's own cornerRadius.
            this@GradientBuilder.cornerRadius?.let { radius ->
                cornerRadius = radius
            }

            // This runs after cornerRadius, so whenever any corner is set the per-corner array is
            // what takes effect, and unset corners become 0.
            if (topLeftRadius != null || topRightRadius != null ||
                bottomLeftRadius != null || bottomRightRadius != null
            ) {
                val tl = topLeftRadius ?: 0f
                val tr = topRightRadius ?: 0f
                val bl = bottomLeftRadius ?: 0f
                val br = bottomRightRadius ?: 0f
                // Example: topLeftRadius 8 with the rest null gives [8,8,0,0,0,0,0,0] in LTR, but
                // [0,0,8,8,0,0,0,0] in RTL, which rounds the physical top-right corner.
                cornerRadii =
                        if (autoMirror && TuxViewSpacing.isRtl(ctx)) {
                            floatArrayOf(tr, tr, tl, tl, bl, bl, br, br)
                        } else {
                            floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
                        }
            }

            if (width >= 0 || height >= 0) {
                setSize(width, height)
            }
        }
}
