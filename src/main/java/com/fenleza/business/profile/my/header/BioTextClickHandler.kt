/*
 * Click handler for a TextView that does something only when isDefault is true: it logs a nickname
 * click, then routes to the edit-profile page.
 */
package com.fenleza.business.profile.my.header

import android.view.View
import android.widget.TextView

import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.fly.roma.EditProfileSchemeModel
import com.bytedance.flow.butterfly.route2.routeModelFromView

internal class BioTextClickHandler(private val isDefault: Boolean, private val view: TextView) : Function1<View, Unit> {
    /**
     * The clicked view is ignored; tracking and routing both use the TextView passed at
     * construction.
     */
    fun onBioTextClick(v: View) {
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
        onBioTextClick(p1)
    }
}
