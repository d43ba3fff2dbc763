/*
 * Frame that hosts an optional dialog accessory view. It starts hidden; setAccessory shows itself
 * with the content's view, or hides itself when given null.
 */
package com.bytedance.flow.butterfly.guix.dialog.internal.area

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.guix.dialog.accessory.AccessoryContent

internal class AccessoryArea @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    private var accessory: AccessoryContent? = null

    init {
        visibility = View.GONE
    }

    /**
     * Old views are cleared first, so repeated calls never stack views. The content is bound to
     * the dialog before createView runs.
     */
    fun setAccessory(dialog: BFDialog, content: AccessoryContent?) {
        removeAllViews()
        this.accessory = content

        if (content == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            content.bindDialog(dialog)
            addView(content.createView())
        }
    }
}
