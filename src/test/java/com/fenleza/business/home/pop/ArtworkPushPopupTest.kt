/*
 * Drives ArtworkPushPopup wrappers through PopupManager with stub push items and watches when each
 * item's show runs. Each Item appends its name to the shared shown list when shown, and the test
 * decides when it reports itself on screen or closed. Two popups are queued on a FragmentActivity,
 * and the second one's show must wait until the first reports it is on screen. A plain Activity
 * must be refused. The last test checks that PushPopNotice reports dismissal only when its dialog
 * is dismissed.
 */
package com.fenleza.business.home.pop

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.aigc.push_svr.kotlin.GetPushParamResponse
import butterfly.api.aigc.push_svr.kotlin.OfficialDigitalAvatarPromptParam
import butterfly.api.common.push.kotlin.PushType
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.bytedance.flow.butterfly.home.pop.BasePopItem
import com.bytedance.flow.butterfly.home.pop.PopListener
import com.bytedance.flow.butterfly.home.pop.PopType
import com.bytedance.poplayer.core.MetricParser
import com.bytedance.poplayer.core.PopupManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.home.main.pop.PushPopNotice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The main screen's push popups through the popup layer: one at a time, each once the one before has shown. */
@RunWith(RobolectricTestRunner::class)
class ArtworkPushPopupTest {
    /**
     * Holds item names in the order their show ran. JUnit builds a fresh test instance for each
     * test, so the list starts empty every time.
     */
    private val shown = mutableListOf<String>()

    /** A push item that records its show and tells its listener it is on screen when told to. */
    private inner class Item(private val name: String) : BasePopItem() {
        // Every item declares the same pop type and canShow always returns true, so only the queue
        // order decides which item shows next.
        override val popType = PopType.PUSH_NOTICE_DIALOG
        override fun show(activity: Activity) {
            shown += name
        }
        override fun canShow() = true
        // Exposes the base class's dispatch calls so the test, not a real dialog, decides when the
        // item counts as shown or dismissed.
        fun onScreen() = dispatchShown()
        fun closed() = dispatchDismissed()
    }

    @Before
    fun setUp() {
        // The inline executor runs the popup layer's work during the calling method, so each
        // showPop's effects can be asserted right after it returns. The event reporter discards
        // every event.
        MetricParser.setConfig(MetricParser.Config(executor = { it.run() }, eventReporter = { _, _ -> }))
    }

    @Test
    fun pushPopupsShowOneAtATime_eachAfterTheOneBeforeIsOnScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val first = Item("first")
        val second = Item("second")
        assertTrue(PopupManager.showPop(ArtworkPushPopup(activity, first)))
        assertTrue(PopupManager.showPop(ArtworkPushPopup(activity, second)))
        // Both popups were accepted, but only the first one's show has run, because it has not yet
        // reported itself on screen.
        assertEquals("the second waits while the first is showing", listOf("first"), shown)

        first.onScreen()
        // Reporting the first as shown lets the queue run the second one's show at once.
        assertEquals(listOf("first", "second"), shown)
        second.onScreen()
    }

    @Test
    fun aPushPopupWithoutALifecycleHostIsNotQueued() {
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain Activity, unlike FragmentActivity, is not a LifecycleOwner. showPop returns
        // false and the item's show never runs.
        assertFalse(PopupManager.showPop(ArtworkPushPopup(plain, Item("orphan"))))
        assertEquals(emptyList<String>(), shown)
    }

    @Test
    fun aPushItemTellsItsListenerWhenItCloses() {
        val item = Item("closing")
        var dismissed = false
        item.setPopListener(object : PopListener() {
            override fun onDismiss() {
                dismissed = true
            }
        })
        // Dispatching the dismissal alone reaches the listener; the item never has to be shown
        // first.
        item.closed()
        assertTrue(dismissed)
    }

    @Test
    fun anAvatarPromptNoticeTellsItsListenerItClosedOnlyWhenItsDialogCloses() {
        val app = RuntimeEnvironment.getApplication()
        // Fresco can be initialized only once per process, and an earlier test may already have
        // done it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        }
        val prompt = OfficialDigitalAvatarPromptParam("At the sea", "By the waves", "", "me at the sea", "Try it", DigitalAvatar(1, Image("a", "")))
        val notice = PushPopNotice(PushType.OfficialDigitalAvatarPrompt,
            GetPushParamResponse(PushType.OfficialDigitalAvatarPrompt, prompt, statusInfo = StatusInfo(0, "", "", "", 0)), null)
        var dismissed = false
        notice.setPopListener(object : PopListener() {
            override fun onDismiss() {
                dismissed = true
            }
        })
        notice.show(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertFalse("reported closed while its dialog shows", dismissed)
        // Dismissing the dialog that the notice put up is the step that reports it closed.
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(dismissed)
    }
}
