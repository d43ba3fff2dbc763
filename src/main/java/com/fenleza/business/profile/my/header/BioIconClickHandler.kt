/*
 * Click handler that does something only when isDefault is true: it logs a nickname click, then
 * routes from the bound view to the edit-profile page.
 */
package com.fenleza.business.profile.my.header

import android.view.View

import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.fly.roma.EditProfileSchemeModel
import com.bytedance.flow.butterfly.route2.routeModelFromView

internal class BioIconClickHandler(private val isDefault: Boolean, private val view: View) : Function1<View, Unit> {
    /**
     * The clicked view argument is unused; both the tracking context and the routing come from the
     * view given at construction.
     */
    fun onBioIconClick(v: View) {
        if (isDefault) {
            UserProfileTracker.trackClickNickname(
                view.context,
                isDefault,
                "user_center"
            )
            EditProfileSchemeModel().routeModelFromView(view)
        }
    }

    override fun invoke(p1: View) {
        onBioIconClick(p1)
    }
}
