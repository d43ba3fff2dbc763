/*
 * Pairs the latest page event with the two-sided state. The shared initial value is a refresh
 * reset with both sides reset.
 */
package com.bytedance.ies.powerlist.page

data class PowerPageData(val event: PowerPageEvent,
                         val state: BiDirectionPageState) {
    companion object {
        private val INITIAL = PowerPageData(PowerPageEvent.ResetEvent(PageType.Refresh), BiDirectionPageState())

        val initial: PowerPageData
            get() {
                return INITIAL
            }
    }
}
