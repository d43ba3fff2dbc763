/*
 * Declares an ability component that reports the unread notice count.
 */
package com.fenleza.business.profile.my.notice

import com.bytedance.assem.provider.AbilityComponent

interface IProfileMyNoticeAbility : AbilityComponent{

    fun getUnreadCount(): Int

}
