/*
 * Walks up to the ancestor that is a direct CoordinatorLayout child and returns its
 * BottomSheetBehavior. It returns null when there is no such ancestor or its behavior is of
 * another kind.
 */
package com.bytedance.flow.butterfly.utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun View.findBottomSheetBehavior() : BottomSheetBehavior<View>? {
    var layout: View? = this
    while (layout != null && layout.parent !is CoordinatorLayout) {
        layout = layout.parent as? View
    }
    return ((layout?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        as? BottomSheetBehavior<View>)
}
