package com.fenleza.business.facescan.entrance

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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The scan entrance's limit sheet: the server's limit message in its outlined title, its confirm runs the caller's step. */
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
        val result = GetSceneControlResultResponse(
            ControlResult(1, mapOf("title" to "Daily limit reached", "text" to "Come back tomorrow")),
            StatusInfo(0, "", "", "", 0L)
        )
        var confirmed = 0
        ScanEntranceControlLimitDialog.show(activity.supportFragmentManager, result, "limit") { confirmed++ }
        ShadowLooper.idleMainLooper()

        val sheet = activity.supportFragmentManager.findFragmentByTag("limit") as ScanEntranceControlLimitDialog
        val title = sheet.requireView().findViewById<StrokeWidthTextViewForAIReplica>(FaceScanResources.FaceScanIds.limitTitle)!!
        // the outline and the fill carry the same text, so their glyphs line up
        assertEquals("Daily limit reached ", title.findViewById<TextView>(ResourceIds.ViewIds.text)!!.text.toString())
        assertEquals("Daily limit reached ", title.findViewById<TextView>(ResourceIds.ViewIds.text_view_stroke)!!.text.toString())

        sheet.requireView().findViewById<TextView>(FaceScanResources.FaceScanIds.limitConfirm)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertNull(activity.supportFragmentManager.findFragmentByTag("limit"))
    }
}
