/*
 * Defines the callbacks and layout data a RecyclerView card supplies to the focus code, which
 * ViewHolderCardWrapper forwards to. Only onCardStateChanged, onCardAction and getItemKey lack
 * defaults. getView casts the implementer to RecyclerView.ViewHolder and returns its itemView, so
 * an implementer of any other type must override it or the cast fails.
 */
package com.bytedance.flow.butterfly.media.focus

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 卡片ViewHolder
 *
 * 实现这个接口，对齐ItemViewHolder
 */
interface CardViewHolder {

    /*******************************************************************************************
     * Callbacks
     *******************************************************************************************/

    /**
     * 卡片可见占比降到隐藏阈值以下时的回调
     */
    fun onCardStateChanged(contextState: CardContextState)

    /**
     * 卡片可见占比升到显示阈值以上时的回调
     */
    fun onCardAction(contextState: CardContextState, actionCallback: FocusMarker)

    /*******************************************************************************************
     * Metas
     *******************************************************************************************/

    fun getItemKey(): String

    /**
     * 是否可对焦
     */
    val isFocusable: Boolean
        get() = true

    /**
     * The default ignores the state and does nothing.
     */
    fun onFocusChanged(state: Int) {

    }

    /**
     * 默认实现要求卡片是RecyclerView.ViewHolder
     */
    fun getView(): View = (this as RecyclerView.ViewHolder).itemView

    /**
     * These defaults (left 0, top 0, right 1, scale 1) are what ViewHolderCardWrapper passes to
     * scaleRect unless a card overrides them.
     */
    fun getLeftInset(): Float = 0f

    fun getTopInset(): Float = 0f

    fun getRightInset(): Float = 1f

    fun getScale(): Float = 1f

}
