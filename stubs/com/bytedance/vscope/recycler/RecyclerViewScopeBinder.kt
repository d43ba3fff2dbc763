// Stand-in for the vscope library's RecyclerViewScopeBinder (binds a provider scope to a RecyclerView); no registry
// serves it. It keeps each recycler's scope while the recycler lives.
package com.bytedance.vscope.recycler

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.provider.ComponentProvider
import java.util.WeakHashMap

object RecyclerViewScopeBinder {
    private val scopes = WeakHashMap<RecyclerView, ComponentProvider>()

    /** Binds [scope] to [recyclerView]; a later bind replaces the earlier scope. */
    @JvmStatic
    fun bind(recyclerView: RecyclerView, scope: ComponentProvider) {
        synchronized(scopes) { scopes[recyclerView] = scope }
    }
}
