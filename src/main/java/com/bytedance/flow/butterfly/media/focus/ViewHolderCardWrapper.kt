/*
 * Wraps a CardViewHolder with the same pending-action bookkeeping as DisplayItemWrapper, keyed by
 * getItemKey. onCardAction sets the flag and onCardStateChanged clears it; every other call goes
 * to the delegate. Whenever the delegate's key differs from the cached one, the cache is refreshed
 * and the flag reset.
 */
package com.bytedance.flow.butterfly.media.focus

import android.graphics.Rect

/**
 * ItemViewHolder的封装
 * 封装了ItemView，获取可视空间相关的数据
 */
class ViewHolderCardWrapper(
    val delegate: CardViewHolder,
    private val cardStateKeeper: CardStateMap
) :
    CardViewHolder by delegate {

    private var callbackPending: Boolean = false //是否已经调用onAction回调
    private val visibleRect = Rect()
    private var displayItemKey = ""

    /**
     * This assert rejects nesting one wrapper inside another when JVM assertions are enabled.
     */
    init {
        assert(delegate !is ViewHolderCardWrapper) { "代码出现逻辑问题" }
    }

    override fun onCardStateChanged(contextState: CardContextState) {
        callbackPending = false
        delegate.onCardStateChanged(contextState)
    }

    override fun onCardAction(contextState: CardContextState, actionCallback: FocusMarker) {
        callbackPending = true
        delegate.onCardAction(contextState, actionCallback)
    }

    override fun getItemKey(): String {
        if (displayItemKey != delegate.getItemKey()) {
            resetKey()
        }
        return displayItemKey
    }

    /**
     * The key is compared first, so a view rebound to other data reports no pending action.
     */
    fun isCallbackPending(): Boolean {
        if (displayItemKey != delegate.getItemKey()) {
            resetKey()
        }
        return callbackPending
    }

    /**
     * 获取ItemView在屏幕上的可见位置，矩阵将会基于初始的位置进行缩放修改
     */
    fun getVisibleRect(): Rect {
        FocusGeometry.getBoundsOnScreen(getView(), visibleRect)
        // Passes the scale and then the top, right and left insets, in that order; the
        // CardViewHolder defaults are 1, 0, 1 and 0.
        return FocusGeometry.scaleRect(visibleRect, getScale(), getTopInset(), getRightInset(), getLeftInset())
    }

    private fun resetKey() {
        displayItemKey = delegate.getItemKey()
        callbackPending = false
    }
}
