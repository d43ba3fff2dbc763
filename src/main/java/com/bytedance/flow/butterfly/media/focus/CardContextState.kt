/*
 * Carries the scroll state, trigger reason, orientation and scroll direction that
 * CardVisibilityDispatcher builds for each card callback. Instances compare by value over all four
 * fields.
 */
package com.bytedance.flow.butterfly.media.focus

/**
 * 卡片Callback的上下文环境
 * 可以携带，当前滚动状态、方向、当前的逻辑启动原因、等，方便在卡片Callback的回调中实现
 * 自定义的逻辑
 */
class CardContextState(
    private val scrollState: Int,
    private val reason: TriggerReason,
    private val orientation: Int,
    private val scrollingDirection: OScrollStateHelper.ScrollDirection
) {
    /**
     * Two instances are equal only when all four fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CardContextState) return false

        if (scrollState != other.scrollState) return false
        if (reason != other.reason) return false
        if (orientation != other.orientation) return false
        if (scrollingDirection != other.scrollingDirection) return false

        return true
    }

    /**
     * Mixes the same four fields with multiplier 31, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = scrollState
        result = 31 * result + reason.hashCode()
        result = 31 * result + orientation
        result = 31 * result + scrollingDirection.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardContextState(scrollState=$scrollState, reason=$reason, orientation=$orientation, scrollingDirection=$scrollingDirection)"
    }

    /**
     * CardVisibilityDispatcher treats LIFECYCLE specially: it always sends onCardScroll, even when
     * the visible fraction has not risen.
     */
    enum class TriggerReason {
        INIT,       //由于初始化触发
        SCROLL,     //由于滚动触发
        LIFECYCLE,  //由于生命周期触发
        DATA_CHANGE,//由于数据更新导致的回调
        DETACH      //由于卡片从父容器中移除发出回调
    }
}
