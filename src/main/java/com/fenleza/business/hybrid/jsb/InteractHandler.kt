/*
 * Maps an interaction request from the bridge to a follow or block action on a user and reports
 * the outcome as a TriggerInteractRes. TriggerInteractMethod calls it and turns that result into
 * the bridge reply.
 */
package com.fenleza.business.hybrid.jsb

import com.bytedance.flow.butterfly.xbridge.idl.AbsTriggerInteractMethodIDL
import com.bytedance.flow.butterfly.social.relation.BlockUserHelper
import com.bytedance.flow.butterfly.social.relation.BlockUserStatus
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus

object InteractHandler {

    fun dispatchInteract(params: AbsTriggerInteractMethodIDL.TriggerInteractParamModel): TriggerInteractRes {
        // Only the exact strings "follow" and "block" are accepted. Any other type, including a
        // different letter case, returns failure without calling either helper.
        when(params.getInteractType()) {
            "follow" -> {
                // If the follow params are absent, the helper call is skipped and execution still
                // falls through to the success result below.
                params.getFollowParams()?.let {
                    FollowUserHelper.doFollow(
                        FollowUserStatus(userId = it.getUserID().toLong(), isFollow = it.isFollow())
                    )
                }
            }
            "block" -> {
                params.getBlockParams()?.let {
                    BlockUserHelper.doBlock(
                        BlockUserStatus(userId = it.getUserID().toLong(), isBlock = it.isBlock())
                    )
                }
            }
            else -> return TriggerInteractRes(false, "interactType error")
        }
        return TriggerInteractRes(true, null)
    }

    data class TriggerInteractRes(val isSuccess: Boolean, val errMsg: String?)

}
