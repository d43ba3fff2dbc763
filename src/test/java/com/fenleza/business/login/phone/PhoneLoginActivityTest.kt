package com.fenleza.business.login.phone

import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.rpc.RpcService
import com.fenleza.business.login.LoginResources
import com.fenleza.middleware.account.AccountManager
import com.ss.android.token.TokenManager
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.nio.file.Files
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
 * carry that user's session, and logout ends it.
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
        assertEquals(user.id, AccountManager.getExpirationTime())
        val token = TokenManager.getToken()
        assertEquals(user.id, server.sessions.userId(token))
        assertEquals(token, TokenManager.getTokens(server.url)["x-tt-token"])

        AccountManager.logout()
        await { !AccountManager.isLogin() }
        assertNull(server.sessions.userId(token))
        assertNull(TokenManager.getToken())
    }
}
