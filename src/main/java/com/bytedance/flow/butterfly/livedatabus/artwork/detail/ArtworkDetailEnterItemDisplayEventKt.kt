/*
 * Extension that waits on the main dispatcher in the assem's lifecycle scope until the container
 * view has a grandparent, then posts an ArtworkDetailEnterItemDisplayEvent unless the host
 * activity is finishing or destroyed.
 */
package com.bytedance.flow.butterfly.livedatabus.artwork.detail

import androidx.lifecycle.lifecycleScope
import com.bytedance.assem.arch.reused.ReusedUISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.tiktok.proxy.ProxyReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

fun <T : ProxyReceiver> ReusedUISlotAssem<T>.postEnterItemDisplayEvent(artworkId: Long?) {
    lifecycleScope.launchSafely(Dispatchers.Main) {
        // The loop ends only once the view sits two levels deep; cancelling the scope also ends
        // the wait, because delay is cancellable.
        while (containerView.parent?.parent == null) {
            // 视图尚未挂载到父布局时，每 16ms 检查一次，挂载后再发送事件
            delay(16)
        }
        // The activity is looked up again for each check, so a null activity passes both checks.
        if (AssemProviderUtils.getFragmentActivity(this@postEnterItemDisplayEvent)?.isFinishing == true) return@launchSafely
        if (AssemProviderUtils.getFragmentActivity(this@postEnterItemDisplayEvent)?.isDestroyed == true) return@launchSafely

        // A null artworkId is posted as 0L in the userId field.
        ArtworkDetailEnterItemDisplayEvent(
            activityStr = AssemProviderUtils.getFragmentActivity(this@postEnterItemDisplayEvent).toString(),
            userId = artworkId ?: 0L
        ).postEvent()
    }
}
