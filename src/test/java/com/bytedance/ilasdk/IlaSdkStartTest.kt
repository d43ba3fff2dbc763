package com.bytedance.ilasdk

import android.os.Looper
import com.bytedance.flow.butterfly.algorithm.ilasdk.IlaSdkManager
import com.bytedance.lego.init.InitScheduler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The album scanner is started by the app's start (ButterflyILAInitTask), as the host starts it. */
@RunWith(RobolectricTestRunner::class)
class IlaSdkStartTest {
    @Test
    fun theStartInitialisesTheScannerOnceThePrivacyTermsAreAgreed() {
        RuntimeEnvironment.getApplication()
        // The task needs the user's agreement, which the splash screen passes on so.
        InitScheduler.afterPrivacyPopupWindow()
        val deadline = System.currentTimeMillis() + 60_000
        while (!IlaSdkManager.isInitialized() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the start ran ILAInitTask", IlaSdkManager.isInitialized())
        // The engine's native library does not ship here: init reports that, so the album does
        // not ask the scanner for a refresh.
        assertTrue(IlaSdkManager.isInitFailed())
    }
}
