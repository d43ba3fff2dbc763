package com.fenleza.business.profile.digitalavatar

import android.app.Activity
import android.view.View
import com.bytedance.flow.butterfly.route2.routeModel
import com.fenleza.business.profile.R
import com.fenleza.fly.roma.DigitalAvatarDetailSchemeModel
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import org.junit.Assert.assertTrue
import com.bytedance.flow.butterfly.extensions.globalEnabled
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The digital avatar's page: its route opens it on the avatar with its download button, and a tap
 * beside the picture closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalAvatarDetailTest {

    @Test
    fun itsRouteOpensItAndATapBesideThePictureClosesIt() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SmartRouterInitializer().run()
        DigitalAvatarDetailSchemeModel(avatarUrl = "https://example.com/avatar.jpg", avatarUri = "tos/avatar").routeModel(from)
        val page = Robolectric.buildActivity(DigitalAvatarDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        assertTrue(page.findViewById<View>(R.id.digital_avatar_detail_download)!!.isShown)

        // A debounced click shuts every click out until its reset runs on the handler of the process's first main looper: let this one pass.
        globalEnabled = true
        page.findViewById<View>(R.id.digital_avatar_detail_container)!!.performClick()
        assertTrue(page.isFinishing)
    }
}
