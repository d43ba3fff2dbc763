// Stand-in for Fresco's SimpleDraweeView under its obfuscated name (com.facebook.drawee.view.d_2):
// it is the real view, so hierarchy, controller and image loading are Fresco's own.
package com.facebook.drawee.view

import android.content.Context
import android.util.AttributeSet

open class d_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr)
