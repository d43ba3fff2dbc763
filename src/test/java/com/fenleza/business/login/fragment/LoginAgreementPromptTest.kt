package com.fenleza.business.login.fragment

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.fenleza.business.login.LoginActivity
import com.fenleza.business.login.R
import com.fenleza.business.login.phone.PhoneLoginActivity
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login page without the agreement ticked: "Continue with phone" asks for the agreement first;
 * disagreeing stays on the page, agreeing goes on to the phone page.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAgreementPromptTest {

    @Test
    fun thePhoneButtonAsksForTheAgreementAndOnlyAgreeGoesOn() {
        SmartRouterInitializer().run()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()

        fun tapPhoneAndPress(button: Int) {
            // Debounced clicks are held off app-wide until a posted reset runs.
            globalEnabled = true
            activity.requireViewById<FrameLayout>(R.id.phone_button_login).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val prompt = ShadowDialog.getLatestDialog()
            assertTrue(prompt.isShowing)
            val found = ArrayList<View>()
            val text = activity.getString(button)
            prompt.window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            // The search matches parts of words too ("agree" in "disagree"): take the whole text.
            found.single { (it as TextView).text.toString() == text }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(prompt.isShowing)
        }

        tapPhoneAndPress(R.string.launch_login_PromptDialogDisagreeButton)
        assertNull(shadowOf(activity).nextStartedActivity ?: app.nextStartedActivity)

        tapPhoneAndPress(R.string.launch_login_PromptDialogAgreeButton)
        val started = shadowOf(activity).nextStartedActivity ?: app.nextStartedActivity
        assertEquals(PhoneLoginActivity::class.java.name, started.component?.className)
    }
}
