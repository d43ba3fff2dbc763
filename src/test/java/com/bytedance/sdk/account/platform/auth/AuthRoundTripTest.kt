/*
 * Drives a browser sign-in round trip under Robolectric and checks what reaches the callback.
 * setUp registers a client key with ServiceLocator and gives a plain host activity a fake browser
 * for https VIEW intents. start() calls AuthHelper.authorize, takes the intent it launched from
 * the host, and builds AuthActivity from that intent. Each test then reads the sign-in URL that
 * AuthActivity opens, or feeds a redirect back through newIntent. successes and failures gather
 * every callback made during one test, so a test with several sign-ins reads its results back in
 * the order they happened.
 */
package com.bytedance.sdk.account.platform.auth

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import com.bytedance.sdk.account.platform.api.AuthInfoProvider
import com.bytedance.sdk.account.platform.base.AuthCallback
import com.bytedance.sdk.account.platform.base.AuthParams
import com.bytedance.sdk.account.platform.base.PlatformAuthResponse
import com.bytedance.sdk.account.platform.base.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AuthRoundTripTest {
    private val successes = mutableListOf<Bundle>()
    private val failures = mutableListOf<PlatformAuthResponse>()
    /**
     * A single callback object is shared by every sign-in in a test, so the position of an entry
     * in successes or failures gives the order of the sign-ins.
     */
    private val callback = object : AuthCallback {
        override fun onSuccess(result: Bundle) {
            successes.add(result)
        }

        override fun onResponse(response: PlatformAuthResponse) {
            failures.add(response)
        }
    }
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // ServiceLocator is called statically, so a registration outlives the test; registering
        // the key here undoes the null registration made in the failing test.
        ServiceLocator.register(AuthInfoProvider::class.java, AuthInfo("client-key-1"))
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Without an activity that accepts an https VIEW intent, the shadow package manager would
        // resolve no browser for AuthActivity's sign-in URL.
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        val pm = shadowOf(host.packageManager)
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
    }

    /** Starts a browser sign-in from the host and returns the running AuthActivity. */
    private fun start(): ActivityController<AuthActivity> {
        val params = AuthParams().apply {
            scopes = linkedSetOf("user.info.basic", "user.info.email")
            redirectUri = Uri.parse("https://app.example.com/auth")
            prompt = "s1"
            authType = 1
        }
        // authorize only starts an activity from the host; nextStartedActivity pops that launch
        // intent so it can be replayed into a controlled AuthActivity.
        AuthHelper.authorize(host, params, callback)
        val launch = shadowOf(host).nextStartedActivity
        // setup() moves AuthActivity through create, start and resume, which is when it opens the
        // browser.
        return Robolectric.buildActivity(AuthActivity::class.java, launch).setup()
    }

    @Test
    fun browserAnswerWithCodeCompletesTheSignIn() {
        val controller = start()
        // The first activity AuthActivity starts is the browser, and its data string is the
        // sign-in request URL.
        val request = Uri.parse(shadowOf(controller.get()).nextStartedActivity.dataString)
        assertEquals("client-key-1", request.getQueryParameter("client_key"))
        // The two scopes are joined with commas in the order linkedSetOf keeps them.
        assertEquals("user.info.basic,user.info.email", request.getQueryParameter("scope"))
        assertEquals("https://app.example.com/auth", request.getQueryParameter("redirect_uri"))
        // The prompt set on AuthParams is sent as the state parameter, and the redirect must echo
        // it back.
        assertEquals("s1", request.getQueryParameter("state"))

        // newIntent stands in for the browser returning to the app with a code and the same state
        // s1.
        controller.newIntent(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://app.example.com/auth?code=C0DE&state=s1&scopes=user.info.basic,user.info.email")))

        assertEquals(1, successes.size)
        val result = successes[0]
        assertEquals("C0DE", result.getString("auth_code"))
        assertEquals("s1", result.getString("state"))
        // The expected granted_fields is a list of user fields, not the scope names that the
        // redirect carries.
        assertEquals("open_id,union_id,avatar_url,avatar_large_url,avatar_url_100,display_name,email",
            result.getString("granted_fields"))
        // A 32-character code_verifier is handed back with the code.
        assertEquals(32, result.getString("code_verifier")!!.length)
        assertTrue(failures.isEmpty())
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun deniedCancelledAndUnconfiguredSignInsFail() {
        // The platform answers with an error code.
        start().newIntent(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://app.example.com/auth?errCode=10006&error=access_denied")))
        // The user comes back without an answer.
        start().pause().resume()
        // The app registered no client key.
        ServiceLocator.register(AuthInfoProvider::class.java, null)
        val unconfigured = start()

        assertTrue(successes.isEmpty())
        // The three failures come in order: 10006 taken from errCode, -2 when the activity resumes
        // with no answer, and -1 when no client key is registered.
        assertEquals(listOf(10006, -2, -1), failures.map { it.code })
        // Only the resume without an answer counts as a cancellation.
        assertEquals(listOf(false, true, false), failures.map { it.cancelled })
        assertEquals("no init", failures[2].message)
        // Without a client key, AuthActivity fails straight away and finishes instead of opening
        // the browser.
        assertTrue(unconfigured.get().isFinishing)
    }
}
