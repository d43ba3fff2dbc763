/*
 * Turns each card's overlap with the parent's visible rectangle into visibility callbacks.
 * dispatch reads the parent rectangle once. For every card it then compares the current overlap
 * fraction with the one stored on the previous pass to choose among onCardAction,
 * onCardStateChanged, onCardScroll and onCardVisibleRatio; it always sends onCardRange and finally
 * stores the new fraction under the card's key. The wrapper's pending flag is set by onCardAction
 * and cleared by onCardStateChanged, which keeps actions and hides alternating.
 */
package com.bytedance.flow.butterfly.media.focus

/**
 * 用于进行卡片可见性Callback的分发工作
 *
 * 根据卡片在父容器中的可见占比分发
 *  1、onCardAction的回调事件
 *  2、onCardStateChanged的回调事件
 *  3、onCardScroll、onCardVisibleRatio的回调事件
 *  4、onCardRange的回调事件
 *
 */
class CardVisibilityDispatcher {

    /**
     * Holds the last overlap fraction per card key. With a limit of 32, storing a 33rd key evicts
     * the key inserted earliest, which then reads as never seen.
     */
    private val oldVisiblePercents = LimitedLinkedHashMap<String, Float>(32)

    fun dispatch(
        manager: OScrollStateHelper,
        focusParent: FocusParent,
        focusableCards: List<DisplayItemWrapper>,
        triggerReason: CardContextState.TriggerReason,
        cardActionCallback: FocusMarker
    ) {
        val parentRect = focusParent.getVisibleRect()

        //计算所有的卡片在父容器范围内部的占比
        for (card in focusableCards) {

            val showD = card.getShowThreshold()
            val hideD = card.getHideThreshold()
            val cardRect = card.getVisibleRect()

            //卡片边界和父视图的区域占空比
            val fraction = FocusGeometry.overlapRatio(parentRect, cardRect, manager.orientation)
            if (fraction >= showD) {
                //可见占比从显示阈值以下升到阈值以上，且尚未发出Action时触发
                if ((oldVisiblePercents[card.displayItemKey] ?: -0.001f) < showD && !card.isCallbackPending()) {
                    card.onCardAction(
                        CardContextState(
                            manager.scrollState,
                            triggerReason,
                            manager.orientation,
                            manager.scrollDirection
                        ),
                        cardActionCallback
                    )
                }
            }

            if (fraction <= hideD) {
                //可见占比从隐藏阈值以上降到阈值以下，且已发出Action时触发
                if ((oldVisiblePercents[card.displayItemKey] ?: -0.001f) > hideD && card.isCallbackPending()) {
                    card.onCardStateChanged(
                        CardContextState(
                            manager.scrollState,
                            triggerReason,
                            manager.orientation,
                            manager.scrollDirection
                        )
                    )
                    // After this removal the lookup below reads 0f for the card, and the last step
                    // of the loop stores the current fraction again.
                    oldVisiblePercents.remove(card.displayItemKey)
                }
            }

            val oldFraction = oldVisiblePercents[card.displayItemKey] ?: 0f
            val state = CardContextState(
                manager.scrollState,
                triggerReason,
                manager.orientation,
                manager.scrollDirection
            )

            // A change within 0.001 of the stored value sends neither callback; for example,
            // 0.4000 to 0.4005 sends nothing. A LIFECYCLE trigger always takes the first branch.
            if (triggerReason == CardContextState.TriggerReason.LIFECYCLE || fraction > (oldFraction + 0.001f)) {
                card.onCardScroll(state, fraction)
            } else if (fraction < oldFraction - 0.001) {
                card.onCardVisibleRatio(state, fraction)
            }

            //通知卡片可见区间
            card.onCardRange(
                state,
                FocusGeometry.visibleRange(parentRect, cardRect, manager.orientation)
            )

            //记录这一次的占比信息
            oldVisiblePercents[card.displayItemKey] = fraction

        }

    }

    /**
     * Forgets a card's stored fraction, so the next dispatch treats the card as newly seen and may
     * fire onCardAction if none is pending.
     */
    fun clearKey(displayItemKey: String) {
        oldVisiblePercents.remove(displayItemKey)
    }
}
