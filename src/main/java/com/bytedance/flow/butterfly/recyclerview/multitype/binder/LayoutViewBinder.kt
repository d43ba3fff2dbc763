/*
 * Binder base that builds each holder by inflating the layout from getLayoutResId2 and wrapping it
 * in a KotlinViewHolder. Subclasses supply the layout and bindItem, and may use
 * onViewHolderCreated to set up new holders.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder

abstract class LayoutViewBinder<T>: ItemViewBinder<T, KotlinViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): KotlinViewHolder {
        return createKotlinViewHolder(inflater, parent)
    }

    open fun createKotlinViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): KotlinViewHolder {
        // Passing parent with attachToRoot false gives the view the parent's layout params and
        // leaves attaching it to RecyclerView.
        val viewHolder = KotlinViewHolder(inflater.inflate(getLayoutResId2(), parent, false))
        onViewHolderCreated(viewHolder)
        return viewHolder
    }

    open fun onViewHolderCreated(viewHolder: KotlinViewHolder) {

    }

    @LayoutRes
    abstract fun getLayoutResId2() : Int
}
