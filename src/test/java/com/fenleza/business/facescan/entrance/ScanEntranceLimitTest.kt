/*
 * Checks the scan entrance's control-limit sheet two ways: once from a response built by hand, and
 * once through the entrance dialog against a local app server. The first test shows the sheet
 * under the tag "limit", then checks its two title views and that its confirm runs the caller's
 * step. The second stores a control result for a signed-in user, so each entrance row brings up
 * the limit sheet, under the tag "ScanEntranceDialog", with the stored text. Each show is followed
 * by an idle of the main looper, or by an await that idles it, because the fragment transaction
 * lands only then.
 */
package com.fenleza.business.facescan.entrance

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterfly.api.aigc.control.kotlin.GetSceneControlResultResponse
import butterfly.api.common.control_common.kotlin.ControlResult
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.widget.StrokeWidthTextViewForAIReplica
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.business.facescan.entrance.controllimit.ScanEntranceControlLimitDialog
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.rpc.RpcService
import com.google.gson.JsonParser
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import com.valrorel.butterfly.testing.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.AppServer
import server.ConfigRow
import java.nio.file.Files

/** The scan entrance's limit check and its sheet: the server's limit message in its outlined title, its confirm runs the caller's step; the rows and closes take a finger's touch. */
@RunWith(RobolectricTestRunner::class)
class ScanEntranceLimitTest {
    /** A debounced tap holds every debounced click back for a while: let the next test tap at once. */
    @After
    fun releaseClicks() {
        globalEnabled = true
    }

    @Test
    fun limitSheetShowsTheServersTitleOutlined_andConfirmRunsTheCallerOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The control result's map holds the title and text the sheet shows, and the status info
        // stays empty.
        val result = GetSceneControlResultResponse(
            ControlResult(1, mapOf("title" to "Daily limit reached", "text" to "Come back tomorrow")),
            StatusInfo(0, "", "", "", 0L)
        )
        // Counts the confirm callbacks, so the test can tell a single run from a repeated one.
        var confirmed = 0
        // The trailing lambda is the caller's step that confirm runs, and "limit" is the tag used
        // below to find the sheet.
        ScanEntranceControlLimitDialog.show(activity.supportFragmentManager, result, "limit") { confirmed++ }
        // The show is a fragment transaction, so findFragmentByTag would still return null until
        // the main looper has run.
        ShadowLooper.idleMainLooper()

        val sheet = activity.supportFragmentManager.findFragmentByTag("limit") as ScanEntranceControlLimitDialog
        // The title is a compound view holding two TextViews, a fill and a stroke, each found by
        // its own id inside it.
        val title = sheet.requireView().findViewById<StrokeWidthTextViewForAIReplica>(FaceScanResources.FaceScanIds.limitTitle)!!
        // the outline and the fill carry the same text, so their glyphs line up
        assertEquals("Daily limit reached ", title.findViewById<TextView>(ResourceIds.ViewIds.text)!!.text.toString())
        // Both views are expected to hold the server's title followed by one trailing space.
        assertEquals("Daily limit reached ", title.findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.text.toString())

        // performClick goes straight to the click listener, with no touch events.
        sheet.requireView().findViewById<TextView>(FaceScanResources.FaceScanIds.limitConfirm)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Exactly one run of the callback, and the sheet has dismissed itself, so its tag no
        // longer resolves.
        assertEquals(1, confirmed)
        assertNull(activity.supportFragmentManager.findFragmentByTag("limit"))
    }

    @Test
    fun eachEntranceRowAsksTheLimitCheckAtATouch_andALimitedUserGetsTheLimitSheet() {
        // Port 0 lets the server take a free port, and its data goes to a fresh temporary
        // directory, so no stored rows carry over between runs.
        val server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        // The RPC layer takes its host from this property, so it is set before any request, and
        // the finally block clears it again.
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        try {
            awaitStartTask("AccountInitializer")
            val user = server.users.findOrCreateByPhone("+12025550150").id
            // The control result for this user carries res_code 1 and a res_msg with a title and
            // text, and it is stored under the user's id.
            server.store.table("control_results", ConfigRow::class.java).put(user, ConfigRow(user.toString(),
                JsonParser.parseString("""{"res_code":1,"res_msg":{"title":"Avatar limit reached","text":"Try again in a day"}}""")))
            // Registers the session opened for this user under the name x-tt-token for the
            // server's url, so requests there count as this user's.
            TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", server.sessions.open(user))))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            ScanEntranceDialog().show(activity.supportFragmentManager, "entrance")
            ShadowLooper.idleMainLooper()

            // requireDialog gives the entrance's dialog, whose findViewById reaches the rows and
            // the close button.
            val entrance = (activity.supportFragmentManager.findFragmentByTag("entrance") as ScanEntranceDialog).requireDialog()
            // each row and each close takes a finger's touch
            for (row in listOf(FaceScanResources.FaceScanIds.uploadContainer, FaceScanResources.FaceScanIds.selfiesContainer)) {
                touch(entrance.findViewById(row)!!)
                // The limit check goes over the network, so the looper is idled inside await until
                // the sheet appears under "ScanEntranceDialog", not under the entrance's own tag.
                await { ShadowLooper.idleMainLooper(); activity.supportFragmentManager.findFragmentByTag("ScanEntranceDialog") != null }
                val sheet = activity.supportFragmentManager.findFragmentByTag("ScanEntranceDialog") as ScanEntranceControlLimitDialog
                // The sheet shows the stored text, so it came from this user's server result.
                assertEquals("Try again in a day", sheet.requireView().findViewById<TextView>(FaceScanResources.FaceScanIds.limitText)!!.text.toString())
                touch(sheet.requireView().findViewById(FaceScanResources.FaceScanIds.limitClose)!!)
                // The sheet is gone before the next row is touched, so that row's await can only
                // see a new sheet.
                assertNull(activity.supportFragmentManager.findFragmentByTag("ScanEntranceDialog"))
            }
            touch(entrance.findViewById(FaceScanResources.FaceScanIds.closeButton)!!)
            // The close button dismisses the entrance dialog itself.
            assertFalse(entrance.isShowing)
        } finally {
            // Runs in finally, so even a failed assertion leaves no session for this server's url
            // in later tests.
            TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
            server.stop()
            System.clearProperty(RpcService.HOST_PROPERTY)
        }
    }
}
