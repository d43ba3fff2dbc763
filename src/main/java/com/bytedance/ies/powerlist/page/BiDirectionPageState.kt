/*
 * Tracks paging for a list that loads in two directions. It holds one event for the previous side
 * and one for the next. reduce looks up the transition for an action and runs it on both sides.
 * Each side then decides by its own type whether the action applies, and the result is a new
 * immutable copy.
 */
package com.bytedance.ies.powerlist.page

data class BiDirectionPageState(val prev: PowerPageEvent = PowerPageEvent.ResetEvent(PageType.Prev),
                                val next: PowerPageEvent = PowerPageEvent.ResetEvent(PageType.Next)) {

    companion object {

        private object LoadingTransition : Function3<PowerPageEvent, PageType, Any?, PowerPageEvent> {
            override fun invoke(p1: PowerPageEvent, p2: PageType, p3: Any?) = p1.onLoading(p2, p3)
        }

        private object LoadedTransition : Function3<PowerPageEvent, PageType, Any?, PowerPageEvent> {
            override fun invoke(p1: PowerPageEvent, p2: PageType, p3: Any?) = p1.onLoaded(p2, p3)
        }

        private object ErrorTransition : Function3<PowerPageEvent, PageType, Any?, PowerPageEvent> {
            override fun invoke(p1: PowerPageEvent, p2: PageType, p3: Any?) = p1.onError(p2, p3)
        }

        private object EndTransition : Function3<PowerPageEvent, PageType, Any?, PowerPageEvent> {
            override fun invoke(p1: PowerPageEvent, p2: PageType, p3: Any?) = p1.onEnd(p2, p3)
        }

        /**
         * An action with no entry here leaves both lookups null, so reduce returns the state
         * unchanged.
         */
        private val actionReducers =
                linkedMapOf<PageAction, (PowerPageEvent, PageType, Any?) -> PowerPageEvent>(
                        PageAction.Loading to LoadingTransition,
                        PageAction.Loaded to LoadedTransition,
                        PageAction.Error to ErrorTransition,
                        PageAction.End to EndTransition
                )
    }

    fun reduce(action: PageAction, fromType: PageType, data: Any?): BiDirectionPageState {
        // Example: Loading from Prev turns prev into LoadingEvent(Prev, Prev) and leaves next as
        // it was, while Loading from Refresh moves both sides.
        val prevEvent = actionReducers[action]?.invoke(prev, fromType, data)
        val nextEvent = actionReducers[action]?.invoke(next, fromType, data)
        return when {
            prevEvent != null && nextEvent != null -> copy(prevEvent, nextEvent)
            else -> this
        }
    }
}
