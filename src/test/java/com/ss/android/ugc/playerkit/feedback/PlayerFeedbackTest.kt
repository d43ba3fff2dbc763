/*
 * Tests the player feedback screens with a stub controller that SimKit receives through a dynamic
 * proxy of its config. The dialog fragment lists issue groups, and tapping one starts
 * FeedbackActivity with that group as a serializable extra. FeedbackActivity lists the group's
 * issues and video ranges and enables submit only once one of each is chosen. Submitting passes
 * the choice to the controller, which the stub records. SelectVideoActivity shows the items that
 * loadIssueCategories returns.
 */
package com.ss.android.ugc.playerkit.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.playerkit.feedback.ui.R
import com.ss.android.ugc.aweme.simkit.ISimKitConfig
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.config.builder.SimKitConfigBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/** The player feedback flow: the sheet of issue groups, then the issue form that submits. */
@RunWith(RobolectricTestRunner::class)
class PlayerFeedbackTest {

    /**
     * Each submitFeedback call adds its issue type id, description and email, in that order.
     */
    private val submitted = mutableListOf<List<Any?>>()

    private val controller = object : IFeedbackController {
        override fun release() {}
        override fun loadIssueCategories(channelId: Int, callback: FeedbackCallback<List<History>>?) {
            // Answers at once with one History, so the picker's grid should hold exactly one item.
            callback?.onSuccess(listOf(History()))
        }
        override fun submitFeedback(issueTypeId: String?, description: String?, email: String?,
                                    screenshots: List<UploadScreenShot>?, callback: FeedbackCallback<Int>?) {
            // The callback is never invoked, so the form gets neither success nor failure from the
            // stub.
            submitted.add(listOf(issueTypeId, description, email))
        }
        override fun loadImageUrl(url: String?, imageView: ImageView) {}
        override fun loadImageUri(uri: Uri, imageView: ImageView) {}
        override fun loadVideo(uri: Uri, callback: FeedbackCallback<UploadScreenShot>?) {}
    }

    @Before
    fun setUp() {
        // The app's config from its builder, with the host's feedback controller handed in.
        val built = SimKitConfigBuilder().createSimKitConfig()
        // Every ISimKitConfig method except getFeedbackController goes to the built config; args
        // is null for methods without parameters, hence the empty array.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISimKitConfig::class.java)) { _, method, args ->
            if (method.name == "getFeedbackController") controller else method.invoke(built, *(args ?: arrayOf()))
        } as ISimKitConfig
        SimKitEntry.getInstance().init(RuntimeEnvironment.getApplication(), config)
    }

    @Test
    fun aGroupOfTheSheetOpensTheIssueFormForThatGroup() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PlayerFeedbackDialogFragment().show(host.supportFragmentManager, "feedback")
        // show commits the fragment asynchronously, so the main looper has to run before the
        // fragment can be found by tag.
        ShadowLooper.idleMainLooper()
        val dialog = host.supportFragmentManager.findFragmentByTag("feedback") as PlayerFeedbackDialogFragment
        val groups = dialog.requireView().findViewById<LinearLayout>(R.id.ll_groups)!!
        assertEquals(5, groups.childCount)
        // The last row ("others") has no arrow: it submits at once.
        assertEquals(View.GONE, groups.getChildAt(4).findViewById<View>(R.id.iv_go_next)!!.visibility)

        groups.getChildAt(1).performClick()
        // Robolectric records started activities instead of opening them, so the next one is the
        // intent that the click sent.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, started.component!!.className)
        val group = started.getSerializableExtra("issue_group") as IssueGroup
        assertEquals("59539", group.groupId)
        assertEquals(R.array.playerkit_source_description, group.itemsId)
    }

    @Test
    fun theFormSubmitsOnlyOnceAnIssueAndARangeAreChosen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
            .putExtra("issue_group", IssueGroup(R.string.playerkit_play_issues, R.array.playerkit_play_description, "59535"))
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        assertEquals("Playback issues", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val issues = activity.findViewById<LinearLayout>(R.id.ll_issue_detail)!!
        val ranges = activity.findViewById<LinearLayout>(R.id.ll_video_range)!!
        val submit = activity.findViewById<Button>(R.id.bt_submit)!!
        assertEquals(4, issues.childCount)

        issues.getChildAt(0).performClick()
        // With only an issue chosen, submit stays disabled until a range is chosen too.
        assertFalse(submit.isEnabled)
        ranges.getChildAt(0).performClick()
        assertTrue(submit.isEnabled)
        // Choosing another issue moves the mark.
        issues.getChildAt(2).performClick()
        assertFalse(issues.getChildAt(0).findViewById<View>(R.id.iv_select_state)!!.isActivated)

        submit.performClick()
        // Submitting disables the button again, and exactly one submission reaches the controller.
        assertFalse(submit.isEnabled)
        // The description is the issue picked last, at index 2, and the email slot carries the
        // chosen range's label.
        assertEquals(listOf(listOf<Any?>("59535", "The video stops while playing", "All videos")), submitted)
    }

    @Test
    fun theVideoPickerShowsTheHistoryTheControllerLoads() {
        val activity = Robolectric.buildActivity(SelectVideoActivity::class.java).setup().get()
        // The looper runs so the list's items are laid out before childCount is read.
        ShadowLooper.idleMainLooper()
        val grid = activity.findViewById<RecyclerView>(R.id.rvContent)!!
        assertEquals(1, grid.childCount)
    }
}
