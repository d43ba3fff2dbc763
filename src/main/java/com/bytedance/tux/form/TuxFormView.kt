/*
 * Frame layout that holds one form field inside a container child found by id. Every lookup goes
 * through findCachedView, which stores findViewById results in viewCache so later calls skip the
 * tree search. setFormField clears the container, adds the new child, attaches it to this view if
 * it implements FormField, and then records it.
 */
package com.bytedance.tux.form

import android.content.Context
import android.util.AttributeSet

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.Tux

class TuxFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), FormHost {

    enum class TuxCounterPosition {
        NONE, FOOTER, HEADER
    }

    private var formField: View? = null

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findCachedView(@IdRes id: Int): View? {
        MethodCollector.i(1248)
        // Only lookups that find a view are cached, so a missing id is searched again on every
        // call.
        val res = viewCache[id] ?: run {
            val view = findViewById<View?>(id)
            view?.let {
                viewCache[id] = it
            }
            view
        }
        MethodCollector.o(1248)
        return res
    }

    /**
     * setFormField
     * @param child View?
     */
    fun setFormField(child: View?) {
        MethodCollector.i(1247)
        (findCachedView(Tux.IdRes.formFieldContainer) as FrameLayout).removeAllViews()
        child?.let {
            (findCachedView(Tux.IdRes.formFieldContainer) as FrameLayout).addView(it)
            if (it is FormField) {
                it.attachTo(this)
            }
        }
        formField = child
        MethodCollector.o(1247)
    }
}
