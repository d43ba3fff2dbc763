/*
 * Inflates the subclass's layout into a VideoViewHolder: createViewHolder delegates to
 * createHolder, which inflates without attaching, wraps the view, runs onHolderCreated and returns
 * the holder.
 */
package com.fenleza.business.profile.record.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.ItemViewBinder

/**
 * 记录项基础Binder
 */
abstract class BaseRecordItemBinder<T> : ItemViewBinder<T, VideoViewHolder>() {

    abstract fun getLayoutResId(): Int

    open fun createHolder(inflater: LayoutInflater, parent: ViewGroup): VideoViewHolder {
        val view = inflater.inflate(getLayoutResId(), parent, false)
        val holder = VideoViewHolder(view)
        // Runs before the holder is returned, so setup done here is in place before the first
        // bind.
        onHolderCreated(holder)
        return holder
    }

    /**
     * Holder创建后的回调
     */
    open fun onHolderCreated(holder: KotlinViewHolder) {}

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoViewHolder {
        return createHolder(inflater, parent)
    }
}
