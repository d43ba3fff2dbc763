package com.bytedance.flow.butterfly.recyclerview.multitype

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder over its container view; views looked up by id are cached per holder.
 */
open class KotlinViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    val context: Context
        get() = containerView.context

    private val viewCache = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(viewId: Int): T? {
        viewCache[viewId]?.let { return it as T }
        val view = containerView.findViewById<T>(viewId) ?: return null
        viewCache.put(viewId, view)
        return view
    }
}
