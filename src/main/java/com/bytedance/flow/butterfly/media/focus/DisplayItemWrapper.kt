/*
 * Wraps a DisplayItem so the dispatcher can track whether an action is outstanding and can measure
 * the card on screen. Members that are not overridden go straight to the delegate. onCardAction
 * sets the pending flag and onCardStateChanged clears it, each before forwarding. The delegate's
 * key is cached; whenever it no longer matches, the cache is refreshed and the flag cleared, so a
 * view rebound to new data starts without a pending action.
 */
package com.bytedance.flow.butterfly.media.focus

import android.graphics.Rect
import android.util.Range
import android.view.View

/**
 * ItemWrapper封装
 * 封装了ItemView，获取可视空间相关的数据
 */
class DisplayItemWrapper(val delegate: DisplayItem) : DisplayItem by delegate {
    /**
     * This one Rect is refilled on every getVisibleRect call, so its contents change with each
     * measurement.
     */
    private val visibleRect = Rect()

    private var callbackPending: Boolean = false //是否已经调用onAction回调

    private var displayItemKeyCache = ""

    /**
     * Wrapping a wrapper would stack two pending flags; the assert rejects that when JVM
     * assertions are enabled.
     */
    init {
        assert(delegate !is DisplayItemWrapper) { "代码出现逻辑问题" }
    }

    override fun onCardStateChanged(contextState: CardContextState) {
        callbackPending = false
        delegate.onCardStateChanged(contextState)
    }

    override fun onCardVisibleRatio(contextState: CardContextState, ratio: Float) {
        delegate.onCardVisibleRatio(contextState, ratio)
    }

    override fun onCardRange(contextState: CardContextState, range: Range<Float>) {
        delegate.onCardRange(contextState, range)
    }

    override fun onCardAction(contextState: CardContextState, cardCallback: FocusMarker) {
        callbackPending = true
        delegate.onCardAction(contextState, cardCallback)
    }

    override fun getView(): View {
        return delegate.getView()
    }

    /**
     * 获取ItemView在屏幕上的可见位置，矩阵将会基于初始的位置进行缩放修改
     */
    fun getVisibleRect(): Rect {
        // Fills the shared rectangle with the view's screen bounds, then passes it to scaleRect
        // with the left, bottom and right insets and the scale.
        FocusGeometry.getBoundsOnScreen(delegate.getView(), visibleRect)
        return FocusGeometry.scaleRect(visibleRect, getLeftInset(), getBottomInset(), getRightInset(), getScale())
    }

    /**
     * 获取HolderCard的CallbackPending状态
     */
    fun isCallbackPending(): Boolean {
        // The key is checked first, so a flag left from the previous data bound to this view is
        // dropped before it is read.
        if (displayItemKeyCache != delegate.displayItemKey) {
            resetKey()
        }
        return callbackPending
    }

    /**
     * 获取ItemKey的DisplayItem缓存
     */
    override val displayItemKey: String
        get() {
            if (displayItemKeyCache != delegate.displayItemKey) {
                resetKey()
            }
            return displayItemKeyCache
        }

    /**
     * Copying the key and clearing the flag together keeps the flag tied to the data it was set
     * for.
     */
    private fun resetKey() {
        displayItemKeyCache = delegate.displayItemKey
        callbackPending = false
    }
}
