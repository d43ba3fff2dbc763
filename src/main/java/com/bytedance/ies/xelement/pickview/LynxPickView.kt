/*
 * Creates the picker view's container as a horizontal LinearLayout, so each column child the
 * UIGroup adds sits beside the one before it.
 */
package com.bytedance.ies.xelement.pickview

import android.content.Context
import android.widget.LinearLayout
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.UIGroup

/** The x-picker-view element: its x-picker-view-column children side by side. */
class LynxPickView(context: LynxContext) : UIGroup<LinearLayout>(context) {

    override fun createView(context: Context?): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }
}
