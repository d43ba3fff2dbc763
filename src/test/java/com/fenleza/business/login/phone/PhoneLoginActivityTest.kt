package com.fenleza.business.login.phone

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.rpc.RpcService
import com.fenleza.business.login.LoginResources
import com.fenleza.middleware.account.AccountManager
import com.ss.android.token.TokenManager
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.SmsCodeRow

/**
 * Phone sign-in against the server replacement, through the phone page and the code page: the code the server
 * made for the number (no SMS: it is in the server's data folder) signs the number's user in, the app's calls
 * carry that user's session, and logout ends it; a touch on the country code picks another one for the number.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {
    private lateinit var server: AppServer
    private var previousHost: String? = null

    @Before
    fun setUp() {
        server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        previousHost = System.getProperty(RpcService.HOST_PROPERTY)
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        awaitStartTask("AccountInitializer")
    }

    @After
    fun tearDown() {
        previousHost?.let { System.setProperty(RpcService.HOST_PROPERTY, it) } ?: System.clearProperty(RpcService.HOST_PROPERTY)
        server.stop()
    }

    @Test
    fun theCodeSentToTheNumberSignsItsUserInUntilLogout() {
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<EditText>(LoginResources.ViewIds.phoneInput).setText("2025550143")
        // Debounced clicks are held off app-wide until a posted reset runs; an earlier test's click may
        // have left them held, since its looper is gone.
        globalEnabled = true
        activity.requireViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton).performClick()
        await { activity.supportFragmentManager.fragments.any { it is VerificationCodeFragment && it.view != null } }

        val code = server.store.table("sms_codes", SmsCodeRow::class.java)["+12025550143"]!!.code
        activity.requireViewById<EditText>(LoginResources.ViewIds.codeInputField).setText(code)
        await { AccountManager.isLogin() && activity.isFinishing }

        val user = server.users.findOrCreateByPhone("+12025550143")
        assertEquals(user.id, AccountManager.getUserId())
        val token = TokenManager.getToken()
        assertEquals(user.id, server.sessions.userId(token))
        assertEquals(token, TokenManager.getTokens(server.url)["x-tt-token"])

        AccountManager.logout()
        await { !AccountManager.isLogin() }
        assertNull(server.sessions.userId(token))
        assertNull(TokenManager.getToken())
    }

    @Test
    fun aTouchOnTheCountryCodeOpensThePickerAndThePickedCodeSendsTheCode() {
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A finger down and up at the middle of the view, then the debounce's reset
        fun touch(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val t = SystemClock.uptimeMillis()
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        fun picker() = activity.supportFragmentManager.fragments.singleOrNull { it is CountryPickerFragment }?.view
        // The phone page's views are made anew each time the picker closes
        fun code() = activity.requireViewById<TextView>(LoginResources.ViewIds.countryCodeText)
        globalEnabled = true

        touch(code())
        touch(picker()!!.requireViewById<View>(LoginResources.ViewIds.backButton))
        assertNull(picker())
        touch(code())
        val albania = ArrayList<View>()
        await { picker()!!.findViewsWithText(albania, "+355", View.FIND_VIEWS_WITH_TEXT); albania.isNotEmpty() }
        touch(albania.single())
        assertNull(picker())
        assertEquals("+355", code().text.toString())

        activity.requireViewById<EditText>(LoginResources.ViewIds.phoneInput).setText("2025550143")
        activity.requireViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton).performClick()
        await { server.store.table("sms_codes", SmsCodeRow::class.java)["+3552025550143"] != null }
    }
}
