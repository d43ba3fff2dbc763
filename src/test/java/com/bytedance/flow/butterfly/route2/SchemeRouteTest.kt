package com.bytedance.flow.butterfly.route2

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import com.bytedance.edu.common.roma.model.SchemeModel
import com.bytedance.hybrid.spark.SparkContextRegistry
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.router.RouterUtils
import com.fenleza.fly.roma.MainTabItem
import com.google.gson.annotations.SerializedName
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import com.valrorel.butterfly.testing.TestHybridContext
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The user_id query key maps onto userId, and the class is Serializable so it can travel as an
 * intent extra.
 */
class UserPageModel(@SerializedName("user_id") val userId: String? = null) : SchemeModel, Serializable {
    override fun getPath(): String = "//user_page"
}

/** Schemes routed to the app's pages through SchemeUtils and the router as the app sets it up. */
@RunWith(RobolectricTestRunner::class)
class SchemeRouteTest {
    private lateinit var activity: Activity

    /**
     * The class name only has to be resolvable through the shadow package manager's ActivityInfo;
     * no such class is loaded for the test.
     */
    private fun page(host: String, model: Class<*>? = null): ComponentName {
        val page = ComponentName(activity.packageName, "com.example.Page_$host")
        val pm = shadowOf(activity.packageManager)
        pm.addOrUpdateActivity(ActivityInfo().apply {
            packageName = page.packageName
            name = page.className
            // Metadata is set only when a model class is given, and it names that class; otherwise
            // it is null.
            metaData = model?.let { Bundle().apply { putString(RouterUtils.META_ROUTE_MODEL, it.name) } }
        })
        pm.addIntentFilterForActivity(page, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("sslocal")
            // The filter matches the host with any port.
            addDataAuthority(host, null)
        })
        return page
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SmartRouterInitializer().run()
    }

    @Test
    fun aSchemeOpensItsPageWithTheQueryAndTheRouteModel() {
        val userPage = page("user_page", UserPageModel::class.java)

        // openScheme must report true when a page was matched and started.
        assertTrue(SchemeUtils.openScheme(activity, "sslocal://user_page?user_id=42"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(userPage, started.component)
        assertEquals("user_page", started.data!!.host)
        assertEquals("42", started.getStringExtra("user_id"))
        // The route model is rebuilt from the query and sent as the param_schema_model extra.
        assertEquals("42", (started.getSerializableExtra("param_schema_model") as UserPageModel).userId)
    }

    @Test
    fun aSchemeWithoutAPageOpensNothing() {
        SchemeUtils.openScheme(activity, "sslocal://no_such_page")

        // A null next started activity means that nothing was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theRecordHistoryListWithRedirectOpensTheHomePagesHistory() {
        val home = page("home")

        SchemeUtils.openScheme(activity, "sslocal://record_history_list?need_redirect=true")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(home, started.component)
        // With need_redirect=true, record_history_list opens home with landing_tab set to the My
        // tab's id and second_tab set to history.
        assertEquals(MainTabItem.TAB_MY.tabId, started.data!!.getQueryParameter("landing_tab"))
        assertEquals("history", started.data!!.getQueryParameter("second_tab"))
    }

    @Test
    fun theProfileOpensTheHomePagesMyTabKeepingItsQuery() {
        val home = page("home")
        // profile is registered too, yet home is started, so the redirect wins over the direct
        // match.
        page("profile")

        SchemeUtils.openScheme(activity, "sslocal://profile?from=push")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(home, started.component)
        assertEquals(MainTabItem.TAB_MY.tabId, started.data!!.getQueryParameter("landing_tab"))
        // The original query, here from=push, is carried onto the home uri.
        assertEquals("push", started.data!!.getQueryParameter("from"))
    }

    @Test
    fun aPageThatNeedsLoginDoesNotOpenWhileSignedOut() {
        page("user_page", UserPageModel::class.java)

        SchemeUtils.openScheme(activity, "sslocal://user_page?user_id=1&need_login=1")

        val started = shadowOf(activity).nextStartedActivity
        // Passes if nothing starts or if what starts is not the user page.
        assertTrue(started == null || started.component?.className != "com.example.Page_user_page")
    }

    @Test
    fun aWebLinkOpensInTheWebviewPage() {
        // Registered before opening so that example.com is whitelisted for the web route.
        TestHybridContext(enableBlock = true, whiteHosts = listOf("example.com")).register()

        RouterUtils.buildRoute(activity, "https://example.com/help").open()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SparkActivity::class.java.name, started.component?.className)
        val page = SparkContextRegistry.getContext(started.getStringExtra(SparkActivity.EXTRA_SESSION_ID))!!
        // The opened link is passed as the url query parameter of the Spark page's own url.
        assertEquals("https://example.com/help", Uri.parse(page.getUrl()).getQueryParameter("url"))
    }
}
