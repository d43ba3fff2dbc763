/*
 * Wraps a ready-made view and an integer type as a list cell model.
 */
package com.bytedance.ies.powerlist.header

import android.view.View
import com.bytedance.ies.powerlist.model.CellModel

class HeaderItem(val view: View, val type: Int) : CellModel
