package com.valrorel.butterfly.startup

import com.ss.android.token.TokenManager
import com.valrorel.butterfly.testing.awaitStartTask
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The app's start sets the account SDK up (AccountInitializer): the account config goes in first, so the
 * token manager gets the SDK's token service and starts, signed out.
 */
@RunWith(RobolectricTestRunner::class)
class AccountStartTest {

    @Test
    fun theStartSetsUpTheTokenManagerSignedOut() {
        RuntimeEnvironment.getApplication()
        assertTrue("the start ran AccountInitializer", awaitStartTask("AccountInitializer"))

        assertTrue(ShadowLog.getLogsForTag("AccountInit").any { it.msg == "Account init finish" })
        assertNotNull("the token manager started", TokenManager.getTokens("https://api.example/feed"))
        assertFalse(TokenManager.isLoggedIn())
    }
}
