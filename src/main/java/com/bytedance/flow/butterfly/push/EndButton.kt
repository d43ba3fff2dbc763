/*
 * Holds the end button's text, pixel width (62 dp, rounded, by default) and optional click
 * listener.
 */
package com.bytedance.flow.butterfly.push

import android.view.View
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

data class EndButton(
    var btnText: CharSequence,
    var btnWidth: Int = dpToPx(62).roundToInt(),
    var btnClickListener: View.OnClickListener? = null
)
