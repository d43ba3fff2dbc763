/*
 * Chooses which of the focusable cards gets focus, using the scroll helper and the parent's
 * visible rectangle; the result may be null.
 */
package com.bytedance.flow.butterfly.media.focus

/**
 * 焦点策略
 */
interface FocusStrategy {

    /**
     * This overload ignores the context state and forwards to the three-argument version, so
     * implementers only need to write that one.
     */
    fun findNearest(
        recyclerViewScrollStateHelper: OScrollStateHelper,
        focusParent: FocusParent,
        focusableCards: List<ViewHolderCardWrapper>,
        state: CardContextState
    ): ViewHolderCardWrapper? = findNearest(
        recyclerViewScrollStateHelper,
        focusParent,
        focusableCards
    )

    fun findNearest(
        recyclerViewScrollStateHelper: OScrollStateHelper,
        focusParent: FocusParent,
        focusableCards: List<ViewHolderCardWrapper>
    ): ViewHolderCardWrapper?
}
