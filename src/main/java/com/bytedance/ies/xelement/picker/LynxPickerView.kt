package com.bytedance.ies.xelement.picker

import android.content.Context
import com.bytedance.ies.xelement.picker.view.WheelView
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.LynxUI

/** The x-picker element: a wheel of options (no caller names its props, so it starts with none). */
class LynxPickerView(context: LynxContext) : LynxUI<WheelView>(context) {

    override fun createView(context: Context?): WheelView = WheelView(context!!)
}
