/*
 * Starts the real MainActivity, feeds four popups into its MainPopService, and records the order
 * in which their show is called. A popup's canShow turns false once it is closed. Each pause and
 * resume of the main screen then lets the next popup show, so closing and cycling three times
 * gives the priority order.
 */
package com.bytedance.poplayer

import android.app.Activity
import android.os.Looper
import com.bytedance.flow.butterfly.home.pop.BasePopItem
import com.bytedance.flow.butterfly.home.pop.MainPopService
import com.bytedance.flow.butterfly.home.pop.PopPriority
import com.bytedance.flow.butterfly.home.pop.PopType
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.poplayer.core.MetricParser
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.home.main.MainActivity
import com.bytedance.flow.butterfly.home.PrivacyPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's popups (MainPopService through the popup layer): one at a time, the next when the main
 * screen comes back after the last one closed, the most important first and equals in the order they came.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPopupOrderTest {
    private val shown = mutableListOf<String>()

    /**
     * Inner so that show can record into the test's list; show calls dispatchShown right after
     * recording.
     */
    private inner class Popup(private val name: String, override val defaultPriority: PopPriority) : BasePopItem() {
        private var closed = false
        override val popType = PopType.PUSH_NOTICE_DIALOG
        override fun show(activity: Activity) {
            shown += name
            dispatchShown()
        }
        override fun canShow() = !closed
        fun close() {
            closed = true
        }
    }

    @Test
    fun popupsShowOnTheMainScreenOneAtATimeByPriority() {
        val app = RuntimeEnvironment.getApplication()
        // Initialised only when not yet done, since another test in the same process may already
        // have initialised Fresco.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        }
        PrivacyPreferences.setPrivacyGranted(true)
        // MetricParser's executor runs each task on the calling thread and the reporter ignores
        // events, so popup work happens during the looper idles below.
        MetricParser.setConfig(MetricParser.Config(executor = { it.run() }, eventReporter = { _, _ -> }))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val pops = requireNotNull(ServiceManager.getService(MainPopService::class.java))

        val first = Popup("first", PopPriority.NORMAL)
        pops.add(first)
        val casual = Popup("casual", PopPriority.CASUAL)
        val important = Popup("important", PopPriority.IMPORTANT)
        val casual2 = Popup("casual2", PopPriority.CASUAL)
        // Added while first is still up: IMPORTANT outranks both CASUAL popups, and the two CASUAL
        // ones keep their arrival order.
        listOf(casual, important, casual2).forEach { pops.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("the others wait while the first is up", listOf("first"), shown)

        for (popup in listOf(first, important, casual)) {
            popup.close()
            // After each close, pausing and resuming the main screen is what lets the next popup
            // show.
            main.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("first", "important", "casual", "casual2"), shown)
        // The pop service outlives the test: the last one closes, so a later main screen's pops can show.
        casual2.close()
    }
}
