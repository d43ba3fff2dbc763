/*
 * Defines what a card must supply to CardVisibilityDispatcher: a data key, five visibility
 * callbacks, its view, insets, scale and two thresholds. Through DisplayItemWrapper, the
 * dispatcher calls onCardAction when the overlap fraction reaches the show threshold and
 * onCardStateChanged when it falls to the hide threshold. It calls onCardScroll or
 * onCardVisibleRatio as the fraction rises or falls, and onCardRange on every pass. No member has
 * a default.
 */
package com.bytedance.flow.butterfly.media.focus

import android.util.Range
import android.view.View

/**
 * 可见区域卡片操作的接口
 */
interface DisplayItem {
    /**
     * 卡片数据的Key
     */
    val displayItemKey: String

    /*******************************************************************************************
     * Callbacks
     *******************************************************************************************/

    /**
     * 卡片可见占比降到隐藏阈值以下时的回调
     */
    fun onCardStateChanged(contextState: CardContextState)

    /**
     * 卡片可见占比上升（或由生命周期触发）时的回调
     */
    fun onCardScroll(contextState: CardContextState, ratio: Float)

    /**
     * 卡片可见占比下降时的回调
     */
    fun onCardVisibleRatio(contextState: CardContextState, ratio: Float)

    /**
     * 卡片在父容器中的可见区间回调
     */
    fun onCardRange(contextState: CardContextState, range: Range<Float>)

    /**
     * 卡片可见占比升到显示阈值以上时的回调
     */
    fun onCardAction(contextState: CardContextState, cardCallback: FocusMarker)

    /*******************************************************************************************
     * Metas
     *******************************************************************************************/

    /**
     * 卡片的View信息
     */
    fun getView(): View

    /**
     * These insets and the scale are passed to scaleRect by DisplayItemWrapper.getVisibleRect;
     * this interface has no top inset.
     */
    fun getLeftInset(): Float

    fun getRightInset(): Float

    fun getBottomInset(): Float

    fun getScale(): Float

    /**
     * 可见占比达到这个值时触发onCardAction
     */
    fun getShowThreshold(): Float


    /**
     * 可见占比降到这个值时触发onCardStateChanged
     */
    fun getHideThreshold(): Float
}
