// Stand-in for the UI library's view visibility utilities (outside code, no registry serves it): a
// click is handled only on a view that is shown on screen.
package com.bytedance.ui.view.utils

import android.view.View

object ViewVisibilityUtils {
    @JvmStatic
    fun canClick(view: View?): Boolean = view?.isShown == true
}
