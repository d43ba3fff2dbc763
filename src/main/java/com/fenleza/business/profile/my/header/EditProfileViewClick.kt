/*
 * Click handler that always logs a bio click and then routes from the bound view to the
 * edit-profile page, whichever view was clicked.
 */
package com.fenleza.business.profile.my.header

import android.view.View

import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.fly.roma.EditProfileSchemeModel
import com.bytedance.flow.butterfly.route2.routeModelFromView

internal class EditProfileViewClick(private val view: View) : Function1<View, Unit> {
    fun onViewClick(clicked: View) {
        UserProfileTracker.trackClickBio(
            view.context,
            "user_center"
        )
        EditProfileSchemeModel().routeModelFromView(view)
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
