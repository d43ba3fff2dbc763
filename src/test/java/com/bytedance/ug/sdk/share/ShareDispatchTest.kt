/*
 * Robolectric tests of the share SDK's dispatch paths. ShareResultDispatcher.showPanel either
 * shows a channel panel or, when the content already names a channel, shares at once.
 * ShareDispatcher.share checks the channel and content and starts the target app's intent, and two
 * dialogs render their texts. Results arrive through the ShareActionListener into results, so each
 * test reads the error codes the SDK reported. setUp must call preInit with the application before
 * any dispatch.
 */
package com.bytedance.ug.sdk.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ug.sdk.share.api.callback.ShareActionListener
import com.bytedance.ug.sdk.share.api.entity.ShareContent
import com.bytedance.ug.sdk.share.api.entity.ShareContentType
import com.bytedance.ug.sdk.share.api.entity.ShareLinkInfo
import com.bytedance.ug.sdk.share.api.entity.ShareResult
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import com.bytedance.ug.sdk.share.api.panel.config.SharePanelConfig
import com.bytedance.ug.sdk.share.api.ui.ShareImageCallback
import com.bytedance.ug.sdk.share.impl.channel.ShareDispatcher
import com.bytedance.ug.sdk.share.impl.ui.dialog2.ChannelTipDialog
import com.bytedance.ug.sdk.share.impl.ui.dialog2.ImageUriShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShareDispatchTest {
    /**
     * listener fills this list in call order. JUnit creates a new test instance per test, so the
     * list starts empty in each one.
     */
    private val results = mutableListOf<ShareResult>()
    private val listener = object : ShareActionListener {
        override fun onResult(result: ShareResult) {
            results.add(result)
        }
    }

    @Before
    fun setUp() {
        // Runs before each test, so the dispatcher has the application by the time a test
        // dispatches.
        ShareResultDispatcher.preInit(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds content with a channel and type but no link or text, so the channel checks are
     * reached with nothing to share. The shared listener records the results.
     */
    private fun content(channel: ShareChannelType?, type: ShareContentType = ShareContentType.ALL) =
        ShareContent.ShareContentBuilder().setChannel(channel).setContentType(type)
            .setShareListener(listener).build()

    /**
     * Searches the view tree depth-first for the first TextView whose text equals text exactly. It
     * returns null when none matches, so callers use it both to find a view and to check a label
     * is present.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    @Test
    fun panelItemClickSharesToItsChannel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shared = ShareContent.ShareContentBuilder().setCopyLink("https://example.com/p/1")
            .setPanelTitle("Share to").setShareListener(listener).build()
        val config = SharePanelConfig.Builder(activity).setShareContent(shared).setShowTitle(true)
            .setShowCancel(false).setDismissOnClick(true).build()

        // showPanel returns true when it opens the panel. Idling lets the dialog appear before
        // getLatestDialog reads it.
        assertTrue(ShareResultDispatcher.showPanel(config))
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        val decor = dialog.window!!.decorView
        // The copy-link item is found by its label, and the click below goes to the label's
        // parent, the item container.
        val item = findText(decor, "Copy link")
        assertNotNull("the panel lists the copy-link channel", item)
        assertNotNull("the panel shows its title", findText(decor, "Share to"))
        // setShowCancel(false) leaves the Cancel view in the layout but GONE.
        assertEquals(View.GONE, findText(decor, "Cancel")!!.visibility)
        (item!!.parent as View).performClick()
        ShadowLooper.idleMainLooper()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts the URL given to setCopyLink on the clipboard.
        assertEquals("https://example.com/p/1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The panel reports exactly one result, for channel COPY_LINK, and setDismissOnClick(true)
        // has closed it by the time isShowing is read.
        assertEquals(listOf(10000), results.map { it.errorCode })
        assertEquals(ShareChannelType.COPY_LINK, results[0].channel)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun contentWithAChosenChannelIsSharedAtOnceAndTheAppHearsTheResult() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = mutableListOf<ShareResult>()
        // As the app's share page builds it: the channel is picked, the link is the panel description.
        val shared = ShareContent.ShareContentBuilder().setChannel(ShareChannelType.COPY_LINK)
            .setContentType(ShareContentType.H5).setPanelDesc("https://example.com/share/3")
            .setShareListener(object : ShareActionListener.Adapter() {
                override fun onShareResult(result: ShareResult) { heard.add(result) }
            }).build()

        // The content names COPY_LINK, so showPanel shares at once and no dialog is created. With
        // no copy link set, the text copied is the panel description.
        assertTrue(ShareResultDispatcher.showPanel(SharePanelConfig.Builder(activity).setShareContent(shared).build()))
        ShadowLooper.idleMainLooper()
        assertNull("no second panel", ShadowDialog.getLatestDialog())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.com/share/3", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The Adapter subclass hears the result through onShareResult, not onResult.
        assertEquals(listOf(10000), heard.map { it.errorCode })
    }

    @Test
    fun missingAppsAndContentAreReportedAsFailures() {
        val app = RuntimeEnvironment.getApplication()
        // WeChat is not installed: the dispatcher refuses before any channel is made.
        assertFalse(ShareDispatcher.share(app, content(ShareChannelType.WX)))
        // A plug-in channel whose app is missing refuses in the channel.
        assertFalse(ShareDispatcher.share(app, content(ShareChannelType.WHATSAPP)))
        // Copy link without a link has nothing to copy.
        assertFalse(ShareDispatcher.share(app, content(ShareChannelType.COPY_LINK)))
        // No channel at all.
        assertFalse(ShareDispatcher.share(app, content(null)))
        // Four refusals give three results, 10011 twice and 10002 once, so one of the four calls
        // returns false without reaching the listener.
        assertEquals(listOf(10011, 10011, 10002), results.map { it.errorCode })
    }

    @Test
    fun installedPluginAppGetsTheShareIntent() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(component)
        // The package manager shadow gains an activity that accepts ACTION_SEND for text/plain, so
        // the WHATSAPP channel finds its target app installed.
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })

        val shared = ShareContent.ShareContentBuilder().setChannel(ShareChannelType.WHATSAPP)
            .setContentType(ShareContentType.H5).setPanelTitle("Look ").setPanelDesc("https://example.com/p/2")
            .setShareListener(listener).build()
        assertTrue(ShareDispatcher.share(app, shared))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, started.action)
        assertEquals("com.whatsapp", started.`package`)
        // EXTRA_TEXT is the panel title followed directly by the panel description. The trailing
        // space in the title is what separates the two.
        assertEquals("Look https://example.com/p/2", started.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(listOf(10000), results.map { it.errorCode })
        // A second read returns null, so share started exactly one activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun imageDialogShowsItsTextsAndConfirmHandsOverTheImages() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val images = arrayListOf(Uri.parse("content://media/external/images/1"))
        var handed: List<Uri>? = null
        // The dialog's text comes from the link info's url field, set here to a plain phrase that
        // the test then looks for.
        val shared = ShareContent.ShareContentBuilder().setLinkInfo(ShareLinkInfo().apply { url = "Save and share" }).build()
        val dialog = ImageUriShareDialog(activity)
        dialog.bind(shared, images, object : ShareImageCallback.ImageResultListener {
            // Confirm hands the same URI list that was bound to the listener's onResult.
            override fun onResult(imgResult: Boolean, mOutputUris: ArrayList<Uri>?) { handed = mOutputUris }
            override fun onDismiss() {}
        })
        dialog.show()
        assertNotNull(findText(dialog.window!!.decorView, "Save and share"))
        dialog.findViewById<View>(com.bytedance.r.R.id.confirm_btn)!!.performClick()
        assertEquals(images, handed)
    }

    @Test
    fun aChannelTipNamesTheChannelOnItsButton() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = ChannelTipDialog(activity)
        // Only the channel is set, so the button's label naming the channel comes from the WX
        // channel type alone.
        dialog.bind(ShareContent.ShareContentBuilder().setChannel(ShareChannelType.WX).build(), null)
        dialog.show()
        assertNotNull(findText(dialog.window!!.decorView, "Open WeChat"))
    }
}
