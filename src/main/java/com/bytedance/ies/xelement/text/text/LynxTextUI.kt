package com.bytedance.ies.xelement.text.text

import android.content.Context
import android.widget.TextView
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.LynxUI

/** The x-text element: a text view (the Lynx stand-in lays out no text, so the view shows what it is given). */
class LynxTextUI(context: LynxContext) : LynxUI<TextView>(context) {

    override fun createView(context: Context?): TextView = TextView(context)
}
