package com.bytedance.lynx.hybrid.utils

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Takes [view] out of the group it is in, so that it can be added to another. */
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
