/*
 * Holds one invitable user and the dialog scene for list diffing. Any two of these models count as
 * the same item.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells

import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.bytedance.ies.powerlist.model.CellModel

data class InviteFriendUserItem(
    val userInfo: UserInfo,
    val scene: InviteFriendDialogScene
) : CellModel {
    override fun areItemTheSame(other: CellModel): Boolean {
        return other is InviteFriendUserItem
    }

    override fun areContentsTheSame(other: CellModel): Boolean {
        // Contents match only on equal user ids; scene is ignored, and another model type gives
        // false.
        return (other as? InviteFriendUserItem)?.let { userInfo.userId == it.userInfo?.userId } ?: false
    }
}
