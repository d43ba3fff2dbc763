/*
 * An open SimpleDraweeView subclass that adds no behavior; @JvmOverloads generates the three View
 * constructors.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

open class SimpleDraweeOnlyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {


}
