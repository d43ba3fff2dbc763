package com.bytedance.ies.xelement.pickview

import android.content.Context
import com.bytedance.ies.xelement.picker.view.WheelView
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.LynxUI

/** The x-picker-view-column element: one wheel of a picker view. */
class LynxPickerViewColumn(context: LynxContext) : LynxUI<WheelView>(context) {

    override fun createView(context: Context?): WheelView = WheelView(context!!)
}
