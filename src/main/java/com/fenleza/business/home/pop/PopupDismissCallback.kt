package com.fenleza.business.home.pop

import com.bytedance.flow.butterfly.home.pop.PopListener
import com.bytedance.poplayer.PopupTaskWrapper

/**
 * Finishes the popup task and releases the pop item of [popup].
 */
class PopupDismissCallback(
    private val wrapper: PopupTaskWrapper,
    private val popup: ArtworkPushPopup
) : PopListener() {
    override fun onShow() {
        super.onShow()
        // The task is finished when the item shows, not when it closes. Clearing pushListener
        // releases the item.
        wrapper.finish()
        popup.pushListener = null
    }
}
