/*
 * Starts an AppServer on a free port with a temporary data folder, points RpcService at it through
 * a system property, and waits for the AccountInitializer start task. The test enters a phone
 * number, asks for a code and reads the code the server stored for that number. It then types a
 * code whose digits all differ and expects a toast with the 1202 login error text, no signed-in
 * account and the activity still open.
 */
package com.fenleza.middleware.account.login

import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.rpc.RpcService
import com.bytedance.tux.toast.BaseToast
import com.fenleza.business.login.LoginResources
import com.fenleza.business.login.phone.PhoneLoginActivity
import com.fenleza.business.login.phone.VerificationCodeFragment
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.SmsCodeRow

/** A code other than the one sent to the number fails with the account SDK's error, which the code page shows. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {
    private lateinit var server: AppServer
    private var previousHost: String? = null

    @Before
    fun setUp() {
        // Port 0 lets the server pick any free port; server.url is read afterwards for the host
        // property.
        server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        // The earlier host is kept so tearDown can restore it, or clear the property if none was
        // set.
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
    fun aWrongCodeShowsThePagesErrorAndSignsNoOneIn() {
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<EditText>(LoginResources.ViewIds.phoneInput).setText("2025550143")
        globalEnabled = true
        activity.requireViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton).performClick()
        // The code page counts as shown once a VerificationCodeFragment exists and has a view.
        await { activity.supportFragmentManager.fragments.any { it is VerificationCodeFragment && it.view != null } }

        // The server keys stored codes by the entered number with its country prefix added.
        val code = server.store.table("sms_codes", SmsCodeRow::class.java)["+12025550143"]!!.code
        // Each digit is raised by one modulo 10, so the length stays the same and every digit
        // differs from the sent code: 4 becomes 5 and 9 becomes 0.
        val wrongCode = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        activity.requireViewById<EditText>(LoginResources.ViewIds.codeInputField).setText(wrongCode)
        // No submit click follows, so filling the field is what sends the code; the test waits
        // until the latest popup is a BaseToast.
        await { shadowOf(activity.application).latestPopupWindow is BaseToast<*> }

        val toast = shadowOf(activity.application).latestPopupWindow as BaseToast<*>
        assertEquals(activity.getString(LoginResources.ErrorStrings.loginError1202), (toast.getToastView() as TextView).text.toString())
        assertFalse(AccountManager.isLogin())
        assertFalse(activity.isFinishing)
    }
}
