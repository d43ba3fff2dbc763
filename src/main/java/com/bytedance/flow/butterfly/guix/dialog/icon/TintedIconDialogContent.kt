/*
 * Builds a dialog header with a 40 dp icon centred on a solid background, padded 24 dp above and
 * 12 dp below. The constructor builds the icon drawable once with TuxDrawableBuilder from the
 * resource arguments. Every createView call then puts that same drawable instance into its new
 * ImageView.
 */
package com.bytedance.flow.butterfly.guix.dialog.icon

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

class TintedIconDialogContent(
    context: Context,
    @DrawableRes iconRes: Int,
    @ColorRes tintColorRes: Int?,
    bgColor: Int
) : ColoredDialogContent(context, bgColor) {
    private var drawable: Drawable? = null

    init {
        MethodCollector.i(4763)
        val tuxDrawableBuilder = TuxDrawableBuilder()
        tuxDrawableBuilder.size = iconRes
        tuxDrawableBuilder.colorRes = tintColorRes
        drawable = tuxDrawableBuilder.build(context)
        MethodCollector.o(4763)
    }

    override fun createView(): View {
        MethodCollector.i(4809)
        // Width matches the parent and height wraps, so the header is as tall as the padding plus
        // the icon: 24 + 40 + 12 = 76 dp.
        val contentView = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                0,
                24.dpToPx().roundToInt(),
                0,
                12.dpToPx().roundToInt()
            )
            background = ColorDrawable(backgroundColor)
        }.also { layout ->
            val icon = ImageView(layout.context).apply {
                // The 40 dp box is fixed. CENTER_INSIDE with adjustViewBounds shrinks a larger
                // drawable to fit the box while keeping its proportions, and never enlarges a
                // smaller one.
                val size = 40.dpToPx().roundToInt()
                layoutParams = FrameLayout.LayoutParams(size, size).apply {
                    gravity = Gravity.CENTER
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                adjustViewBounds = true
                setImageDrawable(this@TintedIconDialogContent.drawable)
            }

            layout.addView(icon)
        }
        MethodCollector.o(4809)
        return contentView
    }
}
