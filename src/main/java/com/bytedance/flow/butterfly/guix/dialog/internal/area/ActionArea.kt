/*
 * Frame that holds a dialog's action view. The current ActionContent can be read from outside but
 * is changed only through setAction.
 */
package com.bytedance.flow.butterfly.guix.dialog.internal.area

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.guix.dialog.action.ActionContent

internal class ActionArea @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    var action: ActionContent? = null
        private set

    fun setAction(dialog: BFDialog, content: ActionContent?) {
        removeAllViews()
        this.action = content

        // Null leaves the area empty but does not hide it. Other content is bound to the dialog
        // before its view is built.
        content ?: return
        content.bindDialog(dialog)

        addView(content.createView())
    }
}
