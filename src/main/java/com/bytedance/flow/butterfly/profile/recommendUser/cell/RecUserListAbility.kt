/*
 * Contract the list host gives recommended-user cells: a config read for layout choices, and
 * callbacks for close, card click and follow. cover defaults to null.
 */
package com.bytedance.flow.butterfly.profile.recommendUser.cell

import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus

interface RecUserListAbility : AbilityComponent {
    val cover: Image?
        get() = null

    val profileState: RecUserConfig?

    fun setListObserver(item: RecUserItem)

    fun updateCardIdBoxed(id: Long?)

    fun follow(status: FollowUserStatus)
}
