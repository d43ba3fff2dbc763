/*
 * Checks the delete-feedback sheet and the bar shown after a delete under Robolectric, with a
 * MockWebServer behind the app. The submit test serves the feedback settings from its own
 * dispatcher and loads them through FeedbackConfigManager.init. It waits until the served group
 * title is in place before building the sheet, because the reasons it taps exist only in those
 * settings. The other two tests read colours and positions from the drawn views: a luminance above
 * 0.8 counts as light and one below 0.2 counts as dark.
 */
package com.fenleza.business.profile.feedbackdelete

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.feedback.FeedbackConfigManager
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The bar after a delete is a light one whose words read; its reasons sheet is a light card at the bottom, whose Submit
 * sends the picked reasons as delete feedback and closes (with none it does nothing).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackDeleteDialogTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val submit = PathDispatcher("/butterfly/community/v1/settings/feedback/submit")

    @Test
    fun submitSendsThePickedReasonsAndClosesTheSheet() {
        // Each pair becomes one option object; for example, 4 to "Low quality" gives
        // {"option_type":4,"title":"Low quality"}, and the objects are joined by commas into the
        // group's options array.
        val reasons = listOf(4 to "Low quality", 5 to "Wrong style", 6 to "Distorted face")
            .joinToString(",") { """{"option_type":${it.first},"title":"${it.second}"}""" }
        // Every fetch of the feedback settings (the app's start may retry one) gets the same delete reasons.
        server.dispatcher = object : Dispatcher() {
            // A path ending in /feedback/get gets the settings. Every other path, the submit path
            // included, goes to the PathDispatcher, so its queued answer and its request count
            // apply.
            override fun dispatch(request: RecordedRequest) = if (request.path.orEmpty().endsWith("/feedback/get")) MockResponse().setBody(
                """{"feedback":[{"feedback_type":2,"groups":[{"group_type":3,"title":"Why did you delete it?","options":[$reasons]}]}],""" +
                    """"status_info":{"status_code":0}}""") else submit.dispatch(request)
        }
        // Only one answer is queued, matching the single submit request the test expects.
        submit.enqueue(MockResponse().setBody("""{"status_info":{"status_code":0}}"""))
        FeedbackConfigManager.init()
        // Waiting on the group title, not merely on non-null settings, shows that the served
        // reasons have been loaded.
        await { FeedbackConfigManager.settings?.firstOrNull()?.groups?.firstOrNull()?.title == "Why did you delete it?" }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = FeedbackDeleteDialog().apply { setDeleteParams(FeedbackDelete.DeleteType.DeleteRecord, 7, null, null) }
        sheet.show(activity.supportFragmentManager, "FeedbackDeleteDialog")
        // Running the main looper carries out the dialog's pending show, so requireView has a
        // view.
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        // Each tap reopens the debounce gate, clicks the first view whose text matches, then moves
        // the main looper on one second so work posted by the click runs.
        fun tap(text: String) {
            globalEnabled = true
            ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        // Submit with nothing picked: the sheet must stay added, and the final requestCount of 1
        // shows that nothing was sent.
        tap("Submit")
        assertTrue(sheet.isAdded)
        tap("Low quality")
        tap("Distorted face")
        tap("Submit")
        val body = JSONObject(submit.takeRequest()!!.body.readUtf8())
        assertEquals(2, body.getInt("feedback_type"))
        // Only options 4 and 6 go out, each carrying just its option_type and no title; option 5
        // was never tapped.
        assertEquals("[{\"option_type\":4},{\"option_type\":6}]", body.getJSONArray("options").toString())
        assertFalse(sheet.isAdded)
        // One request in total proves the first, empty Submit sent nothing.
        assertEquals(1, submit.requestCount)
    }

    @Test
    fun theDeleteBarIsLightWithDarkWords() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FeedbackDelete.showDeleteBar(activity, FeedbackDelete.DeleteType.DeleteRecord, recordId = 7)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val message = ArrayList<View>().also { popup.contentView.findViewsWithText(it, "Delete the selected items?", View.FIND_VIEWS_WITH_TEXT) }
            .single() as TextView
        // The message's parent view holds the card's GradientDrawable background.
        val card = (message.parent as View).background as GradientDrawable
        assertTrue(Color.luminance(card.color!!.defaultColor) > 0.8f)
        assertTrue(Color.luminance(message.currentTextColor) < 0.2f)
    }

    @Test
    fun theReasonsSheetIsALightCardAtTheBottom() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = FeedbackDeleteDialog().apply { setDeleteParams(FeedbackDelete.DeleteType.DeleteRecord, 7, null, null) }
        sheet.show(activity.supportFragmentManager, "FeedbackDeleteDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val card = sheet.requireView().findViewById<View>(com.fenleza.business.profile.R.id.feedback_delete_dialog_submit_btn)!!.parent as View
        val page = card.rootView
        assertTrue(Color.luminance((card.background as GradientDrawable).color!!.defaultColor) > 0.8f)
        assertTrue(card.top > 0)
        // The card's bottom in window coordinates equals the root view's height, so the card sits
        // flush with the bottom edge; top > 0 shows it does not fill the page.
        assertEquals(page.height, IntArray(2).also { card.getLocationInWindow(it) }[1] + card.height)
    }
}
