/*
 * Frame that hosts a dialog's image content. Without content it holds a full-width 26dp Space, so
 * the dialog keeps its top spacing either way.
 */
package com.bytedance.flow.butterfly.guix.dialog.internal.area

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Space
import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.guix.dialog.icon.ColoredDialogContent
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

internal class ImageArea @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    private var image: ColoredDialogContent? = null

    init {
        addPlaceholder()
    }

    /**
     * Clears the children first, so repeated calls leave exactly one placeholder.
     */
    private fun addPlaceholder() {
        removeAllViews()

        val space = Space(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, 26.dpToPx().roundToInt())
        space.layoutParams = params

        addView(space)
    }

    /**
     * Null swaps back to the placeholder. Otherwise the placeholder or previous image is removed,
     * the content is bound to the dialog, and its view is added.
     */
    fun setImage(dialog: BFDialog, content: ColoredDialogContent?) {
        this.image = content

        if (content == null) {
            addPlaceholder()
            return
        }

        removeAllViews()
        content.bindDialog(dialog)

        addView(content.createView())
    }
}
