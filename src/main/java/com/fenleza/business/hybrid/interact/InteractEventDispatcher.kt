/*
 * Relays follow and block changes from the social relation helpers to hybrid pages as
 * OnInteractEvent messages. register attaches one observer to each helper, and the registered flag
 * makes it do so only once; nothing here removes them. A follow update that carries cancelBlock is
 * translated by its network status code into an unblock event, possibly followed by a follow
 * event. Any other follow update sends a single follow event with the reported state.
 */
package com.fenleza.business.hybrid.interact

import com.fenleza.business.hybrid.jsb.event.OnInteractEvent
import com.bytedance.flow.butterfly.social.relation.BlockUserHelper
import com.bytedance.flow.butterfly.social.relation.BlockUserStatus
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus

object InteractEventDispatcher {

    private var registered = false

    /**
     * Each block change becomes one BLOCK event. Its follow parameters are null and it carries the
     * user id as text with the new block state.
     */
    private fun onBlockEvent(status: BlockUserStatus) {
        OnInteractEvent(
            OnInteractEvent.InteractTypeEnum.BLOCK,
            null,
            OnInteractEvent.BlockParams(
                status.userId.toString(),
                status.isBlock
            )
        ).send()
    }

    private fun onFollowEvent(status: FollowUserStatus) {
        var hasCancelBlock = false
        var hasFollow = false
        // An update that carries cancelBlock ends inside this branch, so it never sends the plain
        // follow event below. A null status code, or any code other than 0 and -7501, sends
        // nothing at all.
        if (status.cancelBlock) {
            status.networkStatusCode?.let {
                // status 0 clears the block and restores the follow, -7501 only clears the block
                when (it) {
                    0 -> {
                        hasCancelBlock = true
                        hasFollow = true
                    }
                    -7501 -> {
                        hasCancelBlock = true
                    }
                }
            }
            // The unblock event is sent before the follow event, so a page receiving both sees the
            // block cleared first.
            if (hasCancelBlock) {
                OnInteractEvent(
                    OnInteractEvent.InteractTypeEnum.BLOCK,
                    null,
                    OnInteractEvent.BlockParams(
                        status.userId.toString(),
                        false
                    )
                ).send()
            }
            if (hasFollow) {
                OnInteractEvent(
                    OnInteractEvent.InteractTypeEnum.FOLLOW,
                    OnInteractEvent.FollowParams(
                        status.userId.toString(),
                        true
                    ),
                    null
                ).send()
            }
            return
        }
        OnInteractEvent(
            OnInteractEvent.InteractTypeEnum.FOLLOW,
            OnInteractEvent.FollowParams(
                status.userId.toString(),
                status.isFollow
            ),
            null
        ).send()
    }

    fun register() {
        // Returning early on repeat calls keeps the observers from being added twice, which would
        // deliver every event twice.
        if (registered) return
        registered = true
        FollowUserHelper.addObserver(null) { onFollowEvent(it) }
        BlockUserHelper.observe(null) { onBlockEvent(it) }
    }
}
