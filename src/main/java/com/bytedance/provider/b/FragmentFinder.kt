/*
 * Walks up from a view through its parent chain and returns the first Fragment stored as a tag
 * under ViewTagKeys.FragmentTag.fragment, checking the starting view itself first; a null view or
 * an empty chain gives null.
 */
package com.bytedance.provider.b

import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.ViewTagKeys

object FragmentFinder {

    @JvmStatic
    fun findFragment(view: View?): Fragment? {
        MethodCollector.i(36261)
        var curE = view
        while (curE != null) {
            findTaggedFragment(curE)?.run {
                // Closes the trace before the early return so that every i call is matched by an o
                // call.
                MethodCollector.o(36261)
                return this
            }
            val parent = curE.parent
            // A parent that is not a View, as at the top of the hierarchy, ends the loop.
            curE = if (parent is View) parent else null
        }
        MethodCollector.o(36261)
        return null
    }

    private fun findTaggedFragment(view: View): Fragment? {
        MethodCollector.i(36331)
        val tag = view.getTag(ViewTagKeys.FragmentTag.fragment)
        val fragment =  if (tag is Fragment) tag else null
        MethodCollector.o(36331)
        return fragment
    }
}
