/*
 * Reports the wrapped view's globally visible rectangle as the focus parent's area.
 */
package com.bytedance.flow.butterfly.media.focus

import android.graphics.Rect
import android.view.View

class ViewFocusParent(private val view: View) : FocusParent {
    private val visibleRect: Rect = Rect()

    override fun getVisibleRect(): Rect {
        val visibleRect = this.visibleRect
        // The same Rect is filled and returned on each call, so a caller that keeps it sees it
        // overwritten on the next call.
        view.getGlobalVisibleRect(visibleRect)
        return visibleRect
    }
}
