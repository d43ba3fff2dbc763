/*
 * Declares an ability component with a single call that hands over a selected user and a screen
 * point.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.assem

import android.graphics.Point
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.assem.provider.AbilityComponent

interface InviteFriendContentAbility : AbilityComponent {
    fun inviteUser(userInfo: UserInfo, pos: Point)
}
