/*
 * Holds the status of the accept-invitation request, which starts as Empty before any request
 * runs.
 */
package com.fenleza.business.profile.groupphoto.viewmodel

import com.bytedance.assem.arch.extensions.AsyncState
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.viewModel.State

data class GroupPhotoInvitationState(
    val invitationState: AsyncState<Unit> = Empty
) : State
