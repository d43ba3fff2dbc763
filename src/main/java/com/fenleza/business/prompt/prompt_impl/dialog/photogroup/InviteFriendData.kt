/*
 * Marks the dialog's scene as hierarchy data that assem components can share.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup

import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.bytedance.assem.arch.extensions.AssemHierarchyData

data class InviteFriendData(val scene: InviteFriendDialogScene) : AssemHierarchyData
