package com.fenleza.business.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import com.fenleza.business.home.home.dot.RedDotView
import com.bytedance.flow.butterfly.home.PrivacyPreferences
import com.bytedance.flow.butterfly.route2.routeModel
import com.fenleza.business.home.creation.tab.CreationTabFragmentV2
import com.fenleza.business.home.main.MainActivity
import com.fenleza.business.home.main.fragment.MainContainerFragment
import com.fenleza.business.home.splash.SplashActivity
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.valrorel.butterfly.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.mockwebserver.MockWebServer

/** The app's launch from its launcher: the splash, then the main screen on its landing tab. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val app = RuntimeEnvironment.getApplication()

    // The landing tab's list asks the server for its cards: a local server answers (404).
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theAppStartsFromItsLauncherAndShowsTheMainScreen() {
        PrivacyPreferences.setPrivacyGranted(true)
        val launcher: Intent =
            requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
        assertEquals(SplashActivity::class.java.name, launcher.component?.className)

        // The splash hands on to the main screen and finishes.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        idle()
        val mainIntent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent?.component?.className)
        assertTrue(splash.isFinishing)

        // Signed out, the main screen opens the sign-in page first; skipping it routes home.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        idle()
        HomeSchemaModel().routeModel(main.get())
        val home = shadowOf(main.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home?.component?.className)
        main.newIntent(home)
        idle()

        // A new user's first landings open the creation tab (MainPageTabStyleExperiment's default).
        val container = main.get().supportFragmentManager.findFragmentByTag("MainContainerFragment") as MainContainerFragment
        assertEquals(MainTabItem.TAB_CREATION.tabId, container.getCurrentTabId())
        val page = container.getCurrentFragment()
        assertTrue("the creation tab's page: $page", page is CreationTabFragmentV2)
        assertNotNull(page!!.view?.findViewById<View>(R.id.list_container))

        // The tabs' badges (Inbox's among them) stand at their texts' top-right corners, inside the texts' parents, which clip them.
        val tabs = main.get().findViewById<TabLayout>(R.id.tab_layout)!!
        val parents = (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it)?.customView?.findViewById<View>(R.id.tab_text)?.parent as ViewGroup? }
        val badges = parents.flatMap { p -> p.children.filter { it is RedDotView }.map { p to it }.toList() }
        assertTrue(badges.isNotEmpty())
        for ((parent, badge) in badges) {
            val x = badge.left + badge.translationX
            val y = badge.top + badge.translationY
            assertTrue("badge at $x,$y in ${parent.width}x${parent.height}",
                x >= 0 && x + badge.width <= parent.width && y >= 0 && y < parent.height)
        }
    }
}
