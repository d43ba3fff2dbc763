/*
 * Builds a full-width dialog header that shows one picture on a solid background. The image comes
 * from iconRes unless the drawable field already holds one. A FlexLayout expression ties the image
 * view's height to its width, so the picture keeps its aspect ratio at any dialog width. The
 * container adds 16 dp of bottom padding below the image.
 */
package com.bytedance.flow.butterfly.guix.dialog.icon

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.widget.FlexLayout
import kotlin.math.roundToInt

class IconDialogContent(
    context: Context,
    @DrawableRes private val iconRes: Int,
    bgColor: Int
) : ColoredDialogContent(context, bgColor) {
    init {
        MethodCollector.i(4762)
    }

    private val padding = 16.dpToPx().roundToInt()
    private var drawable: Drawable? = null

    init {
        MethodCollector.o(4762)
    }

    override fun createView(): View {
        MethodCollector.i(4806)
        val contentView = FlexLayout(context).apply {
            layoutParams = FlexLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, 0, 0, padding)
            background = ColorDrawable(backgroundColor)
        }.also { layout ->
            val view = AppCompatImageView(layout.context).apply {
                val imageDrawable =
                    this@IconDialogContent.drawable ?: AppCompatResources.getDrawable(context, iconRes)

                // When no drawable resolves, the image view is still added, but with no layout
                // params of its own and no image.
                if (imageDrawable != null) {
                    // Height follows the drawable's aspect ratio relative to the full width
                    val ratio = imageDrawable.intrinsicHeight.toDouble() / imageDrawable.intrinsicWidth
                    val layoutParams = FlexLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Example: a 300 by 150 drawable gives a ratio of 0.5, so the expression
                        // sets the height to half the measured width, which is 180 px for a dialog
                        // 360 px wide.
                        setHeightExpression(FlexLayout.Expression.parse(context, "this.width * $ratio", "layout_height"))
                    }
                    setLayoutParams(layoutParams)
                    setImageDrawable(imageDrawable)
                }

            }
            layout.addView(view)
        }
        MethodCollector.o(4806)
        return contentView
    }
}
