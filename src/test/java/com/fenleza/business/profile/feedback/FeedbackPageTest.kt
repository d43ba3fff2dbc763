package com.fenleza.business.profile.feedback

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.appinfo.AppInfoServiceImpl
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.news.common.service.manager.ServiceManager
import com.fenleza.business.profile.R
import com.fenleza.fly.roma.FeedbackPageSchemeModel
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.bytedance.flow.butterfly.extensions.globalEnabled
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feedback page: its route opens it, and the advice typed in goes to the api when confirmed,
 * after which the page closes. The aid is a number here, as in FeedbackTest.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackPageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val api = PathDispatcher("/feedback/2/post_message/")
    private var appInfo: AppInfoService? = null

    @Before
    fun setUp() {
        server.dispatcher = api
        appInfo = ServiceManager.getService(AppInfoService::class.java)
        ServiceManager.registerService(AppInfoService::class.java, object : AppInfoService by AppInfoServiceImpl() {
            override val aid = "1234"
        })
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ServiceManager.registerService(AppInfoService::class.java, appInfo)
    }

    @Test
    fun theTypedAdviceIsSentAndThePageCloses() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SmartRouterInitializer().run()
        FeedbackPageSchemeModel().routeModel(from)
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val confirm = page.findViewById<TextView>(R.id.confirm_btn)!!
        val advice = page.findViewById<EditText>(R.id.edittext1)!!
        // Before any typing it has the colours the page gives it after a clear.
        val colours = { listOf((confirm.background as GradientDrawable).color!!.defaultColor, confirm.currentTextColor) }
        val opening = colours()
        advice.setText("x")
        advice.setText("")
        assertEquals(opening, colours())
        advice.setText("too slow")
        page.findViewById<EditText>(R.id.edittext2)!!.setText("me@example.com")
        assertTrue("advice typed in enables the button", confirm.isEnabled)
        // Enabled, it takes the enabled colours: the theme's primary button colour with white words.
        assertEquals(Color.WHITE, confirm.currentTextColor)
        api.enqueue(MockResponse().setBody("""{"err_code":0,"feedback_id":7}"""))
        // A debounced click shuts every click out until its reset runs on the handler of the process's first main looper: let this one pass.
        globalEnabled = true
        confirm.performClick()

        val body = api.takeRequest()!!.body.readUtf8()
        assertTrue(body, body.contains("content=too%20slow") && body.contains("contact=me%40example.com"))
        await { page.isFinishing }
    }
}
