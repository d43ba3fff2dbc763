// Stand-in for Fresco's SimpleDraweeView under its obfuscated name (com.facebook.drawee.view.d_2):
// it is the real view, so hierarchy, controller and image loading are Fresco's own. The fork's switches
// enableLazySize (a request waits for the view's size) and enableVisibleOpt (images load only in visible
// views) have no counterpart in the served view: they are kept here.
package com.facebook.drawee.view

import android.content.Context
import android.util.AttributeSet

open class d_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {
    companion object {
        @Volatile
        @JvmStatic
        var lazySize: Boolean = false
            private set

        @Volatile
        @JvmStatic
        var visibleOpt: Boolean = false
            private set

        @JvmStatic
        fun enableLazySize(enabled: Boolean) {
            lazySize = enabled
        }

        @JvmStatic
        fun enableVisibleOpt(enabled: Boolean) {
            visibleOpt = enabled
        }
    }
}
