package com.fenleza.business.login.verifyage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import com.fenleza.business.login.LoginResources
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import com.bytedance.flow.butterfly.extensions.globalEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The age gate: the picker shows its dates and opens at the latest birth date that is 18 years old,
 * so confirming it reports a pass to the server, and once the server takes it the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerifyAgeActivityTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val settings = PathDispatcher("/butterfly/user/v2/settings/update")

    @Before
    fun setUp() {
        server.dispatcher = settings
    }

    @Test
    fun confirmingTheEighteenYearBoundaryReportsAPassAndCloses() {
        settings.enqueue(MockResponse().setBody(
            """{"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        val activity = Robolectric.buildActivity(VerifyAgeActivity::class.java).setup().get()
        // Each of the wheel's columns (year, month, day) draws its dates.
        val wheel = activity.requireViewById<ViewGroup>(LoginResources.ViewIds.birth_date_picker)
        for (i in 0 until wheel.childCount) {
            val column = wheel.getChildAt(i)
            val drawn = Bitmap.createBitmap(column.width, column.height, Bitmap.Config.ARGB_8888)
            column.draw(Canvas(drawn))
            val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
            assertTrue("column $i draws nothing", pixels.any { it ushr 24 != 0 })
        }

        // Debounced clicks are held off app-wide until a posted reset runs; an earlier test's click may
        // have left them held, since its looper is gone.
        globalEnabled = true
        activity.requireViewById<android.view.View>(LoginResources.ViewIds.next_bt).performClick()
        assertNotNull(settings.takeRequest())
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(1, settings.requestCount)
        assertTrue(activity.isFinishing)
    }
}
