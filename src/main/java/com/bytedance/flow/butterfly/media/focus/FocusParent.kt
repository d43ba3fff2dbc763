/*
 * Supplies the visible rectangle of the parent container that the dispatcher and the focus
 * strategies measure cards against.
 */
package com.bytedance.flow.butterfly.media.focus

import android.graphics.Rect

interface FocusParent {
    fun getVisibleRect(): Rect
}
