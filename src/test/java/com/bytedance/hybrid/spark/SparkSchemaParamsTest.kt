/*
 * Opens a hybrid route through RouterUtils, builds the SparkActivity from the intent it started,
 * and checks the URL its WebKitView loaded. It then reparses the schema through the activity's
 * sparkContext and applies NavigationBarColor to the window.
 */
package com.bytedance.hybrid.spark

import android.graphics.Color
import android.os.Looper
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.hybrid.spark.page.SparkView
import com.bytedance.hybrid.spark.params.NavigationBarColor
import com.bytedance.lynx.hybrid.webkit.WebKitView
import com.bytedance.lynx.spark.schema.model.SparkPageSchemaParam
import com.bytedance.router.RouterUtils
import com.valrorel.butterfly.testing.TestHybridContext
import com.valrorel.butterfly.testing.awaitHybridKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A hybrid route opens its Spark page with the schema's params parsed (SparkSchemaLoader ->
 * the page's schema parser): the page's title, orientation, its bid, and the navigation bar's
 * colour, whose dark variant the dark-themed page takes.
 */
@RunWith(RobolectricTestRunner::class)
class SparkSchemaParamsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aRoutedPageOpensWithItsSchemaParamsParsed() {
        awaitHybridKit()
        // example.com is listed among the white hosts, and the page at page.example.com does load.
        TestHybridContext(enableBlock = true, whiteHosts = listOf("example.com")).register()

        // The url parameter is percent-encoded, and %23 in the dark colour decodes to #, while the
        // light colour has no #.
        RouterUtils.open(app, "sslocal://webview?url=https%3A%2F%2Fpage.example.com%2Fa.html&title=Offers" +
            "&screen_orientation=landscape&bid=shop&use_forest=1&theme=dark" +
            "&navigation_bar_bg_color=ff0000&navigation_bar_bg_color_dark=%23202020").open()
        // Under Robolectric the router only records the intent it started, so the activity is
        // built from that intent here.
        val activity = Robolectric.buildActivity(SparkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Runs the pending main-thread work, so the page has loaded its URL before the check.
        shadowOf(Looper.getMainLooper()).idle()
        val page = (shadowOf(activity).contentView as SparkView).kitView as WebKitView
        assertEquals("https://page.example.com/a.html", shadowOf(page).lastLoadedUrl)

        val context = activity.sparkContext!!
        val params = context.prepareSchemaParam() as SparkPageSchemaParam
        assertEquals("Offers", params.pageTitle)
        assertEquals("landscape", params.orientation)
        assertEquals("shop", params.bid)
        assertTrue(context.shouldUseForest())
        // theme=dark selects the dark colour #202020 rather than ff0000.
        NavigationBarColor(params, activity, null).apply()
        assertEquals(Color.parseColor("#202020"), activity.window.navigationBarColor)
    }
}
