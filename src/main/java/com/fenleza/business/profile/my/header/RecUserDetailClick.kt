/*
 * Click handler that opens the recommended-user detail page for the "profile_my" scene, routing
 * with login options from the bound view's context, then reports an add-friend click.
 */
package com.fenleza.business.profile.my.header

import android.view.View

import com.fenleza.fly.roma.RecUserDetailSchemeModel
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserMobUtils
import com.bytedance.flow.butterfly.route2.routeModelWithLoginOptions

internal class RecUserDetailClick(private val view: View) : Function1<View, Unit> {
    fun onRecUserDetailClick(clicked: View) {
        RecUserDetailSchemeModel("profile_my").routeModelWithLoginOptions(view.context, null, true, null)
        RecUserMobUtils.reportClickAddFriend(view.context)
    }

    override fun invoke(p1: View) {
        onRecUserDetailClick(p1)
    }
}
