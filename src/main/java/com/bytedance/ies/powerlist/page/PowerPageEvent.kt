/*
 * Models one side's page event and how it changes. Each handler returns a new event when the
 * action's source matches this side or is a refresh, and otherwise returns this unchanged.
 * BiDirectionPageState calls these handlers for both sides.
 */
package com.bytedance.ies.powerlist.page

import com.bytedance.ies.powerlist.page.params.RefreshParams

sealed class PowerPageEvent(val type: PageType, val fromType: PageType?, val pageState: PowerPageState) {

    class ResetEvent(type: PageType, fromType: PageType? = null) : PowerPageEvent(type, fromType, PowerPageState.Reset)
    class LoadingEvent(type:PageType, fromType: PageType? = null) : PowerPageEvent(type, fromType, PowerPageState.Loading)
    class LoadedEvent(type: PageType, fromType: PageType? = null) : PowerPageEvent(type, fromType, PowerPageState.Loaded)
    class ErrorEvent(type: PageType, val exception: Exception, fromType: PageType? = null) : PowerPageEvent(type, fromType, PowerPageState.Error)
    class EndEvent(type: PageType, fromType: PageType? = null) : PowerPageEvent(type, fromType, PowerPageState.End)


    private fun matches(from: PageType?): Boolean {
        /**
         * A Refresh source applies to every side, so a refresh moves prev and next together.
         */
        return from == type || from == PageType.Refresh
    }

    open fun onLoading(from: PageType, result: Any?): PowerPageEvent {
        return if (matches(from)) LoadingEvent(type, from) else this
    }

    open fun onError(from: PageType, exception: Any?): PowerPageEvent {
        // Values that are not an Exception become a plain Exception.
        return if (matches(from)) ErrorEvent(type, exception as? Exception ?: Exception(), from) else this
    }

    open fun onEnd(from: PageType, data: Any?): PowerPageEvent {
        return if (matches(from)) EndEvent(type, from) else this
    }

    /**
     * Example: a refresh loaded with RefreshParams whose prevCursor is null yields EndEvent(Prev,
     * Refresh) on the prev side and LoadedEvent(Next, Refresh) on the next side.
     */
    open fun onLoaded(from: PageType, result: Any?): PowerPageEvent {
        // a refresh without a previous page ends the prev side
        if (matches(from) && from == PageType.Refresh) {
            if (result is RefreshParams && type == PageType.Prev && result.prevCursor ==  null) {
                return onEnd(from, result)
            } else {
                return LoadedEvent(type, from)
            }
        }
        return if (matches(from)) LoadedEvent(type, from) else this
    }



}
