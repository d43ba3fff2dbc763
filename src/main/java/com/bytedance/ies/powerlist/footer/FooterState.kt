/*
 * Tracks the page states a list footer receives: onEvent pushes each state and keeps the one
 * before it, and isLoadingState judges only the newest state's next event.
 */
package com.bytedance.ies.powerlist.footer

import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.BiDirectionPageState
import com.bytedance.ies.powerlist.page.PageDataListener
import com.bytedance.ies.powerlist.page.PageType
import com.bytedance.ies.powerlist.page.PowerPageData
import com.bytedance.ies.powerlist.page.PowerPageEvent
import com.bytedance.ies.powerlist.page.config.PageLoadListener

class FooterState(var config: PageLoadListener<*>? = null) : CellModel, PageDataListener {
    private var previousPage: BiDirectionPageState? = null
    private var currentPage: BiDirectionPageState = BiDirectionPageState()

    /**
     * After the first push, previousPage holds the default state created with the object.
     */
    fun pushPage(value: BiDirectionPageState) {
        previousPage = currentPage
        currentPage = value
    }

    override fun onEvent(data: PowerPageData) {
        pushPage(data.state)
    }

    val isLoadingState: Boolean
        get() {
            val event = currentPage.next

            // A next event from a refresh counts as loading only if it is an EndEvent; an event of
            // any other type counts unless it is a ResetEvent.
            return if (event.fromType == PageType.Refresh) {
                event is PowerPageEvent.EndEvent
            } else {
                event !is PowerPageEvent.ResetEvent
            }
        }

    override fun areContentsTheSame(other: CellModel): Boolean {
        return previousPage?.next == (other as? FooterState)?.currentPage?.next
    }
}
