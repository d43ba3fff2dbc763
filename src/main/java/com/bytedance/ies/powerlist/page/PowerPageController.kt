/*
 * Turns page actions into PowerPageData. dispatch builds an event for the action, reduces the
 * current two-sided state, and publishes the pair to the listener only when it differs from the
 * stored value.
 */
package com.bytedance.ies.powerlist.page

class PowerPageController(private val listener: (PowerPageData) -> Unit) {
    @Volatile
    var state = PowerPageData.initial
        private set

    private fun publish(data: PowerPageData) {
        if (data != state) {
            state = data
            listener(state)
        }
    }

    fun dispatch(action: PageAction, type: PageType, result: Any? = null) {
        val event = when (action) {
            PageAction.Loading -> PowerPageEvent.LoadingEvent(type)
            PageAction.Loaded -> PowerPageEvent.LoadedEvent(type)
            PageAction.End -> PowerPageEvent.EndEvent(type)
            // Any result that is not an Exception is replaced by a plain Exception.
            PageAction.Error -> PowerPageEvent.ErrorEvent(type, result as? Exception ?: Exception())
        }
        val next = state.state.reduce(action, type, result)
        publish(PowerPageData(event, next))
    }
}
