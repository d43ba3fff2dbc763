package com.fenleza.business.login.phone

import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import com.fenleza.business.login.LoginResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Phone sign-in: the screen opens on the number input; a number sent with no account server to
 * take it fails, and the screen stays on the number rather than moving on to the code input.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {

    @Test
    fun aNumberSentWithNoAccountServerStaysOnTheNumberInput() {
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = { activity.supportFragmentManager.fragments }
        assertTrue(fragments().single() is PhoneLoginFragment)

        activity.requireViewById<EditText>(LoginResources.ViewIds.phoneInput).setText("13800000000")
        activity.requireViewById<FrameLayout>(LoginResources.ViewIds.sendCodeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The request's loading dialog went up and came down again with the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf(PhoneLoginFragment::class.java), fragments().map { it.javaClass })
    }
}
