/*
 * Frame that hosts a dialog's caption. setCaption replaces any previous view with the given
 * content's view after binding that content to the dialog; null leaves the area empty.
 */
package com.bytedance.flow.butterfly.guix.dialog.internal.area

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.guix.dialog.content.DialogContentBase
import com.bytedance.flow.butterfly.guix.dialog.content.TitleMessageContent

internal class CaptionArea @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    private var caption: DialogContentBase? = null

    init {
        // Only in the layout editor preview, a sample TitleMessageContent with title and message
        // is added so the area shows text. At runtime the area starts empty.
        if (isInEditMode) {
            val previewDialogContent = TitleMessageContent(context).also {
                it.setTitle("I'm a title.")
                it.setMessage("I'm some message")
            }
            addView(previewDialogContent.createView())
        }
    }

    fun setCaption(dialog: BFDialog, content: DialogContentBase?) {
        removeAllViews()
        this.caption = content

        if (content == null) {
            return
        }

        content.bindDialog(dialog)
        addView(content.createView())
    }
}
