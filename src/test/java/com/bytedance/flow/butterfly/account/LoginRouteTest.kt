/*
 * With the router initialized and no user signed in, opening a scheme that carries need_login=1
 * must start the login activity rather than the scheme's own page.
 */
package com.bytedance.flow.butterfly.account

import android.app.Activity
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.fenleza.business.login.LoginActivity
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A scheme that needs a signed-in user, opened while no one is signed in, opens the login page instead. */
@RunWith(RobolectricTestRunner::class)
class LoginRouteTest {
    @Test
    fun aSchemeThatNeedsLoginOpensTheLoginPageForASignedOutUser() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Sets up the router that openScheme resolves the scheme through, so it has to run before
        // the scheme is opened.
        SmartRouterInitializer().run()

        SchemeUtils.openScheme(activity, "sslocal://scan_face?need_login=1")

        // The login page may be started from the activity or from the application context, so the
        // activity's shadow is read first and the application's second; if neither started
        // anything, the test fails on the null intent.
        val started = shadowOf(activity).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
    }
}
