/*
 * Posts creation-error events on the live-data bus after the CreationCountListenTask start task
 * has run, and checks what the front AppCompatActivity's fragment manager receives. Code -1 adds
 * no limit dialog at all. Code -2007 adds the dialog under its tomorrow tag and never under the
 * share tag.
 */
package com.fenleza.business.home.share.creationcount

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.livedatabus.d.CreationErrorEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.fenleza.business.home.R
import com.valrorel.butterfly.testing.awaitStartTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A creation the server refuses for the day's bound shows the limit sheet on the screen in front. */
@RunWith(RobolectricTestRunner::class)
class CreationCountLimitTest {

    @Test
    fun theDaysBoundShowsComeBackTomorrowAndOtherCodesShowNothing() {
        // Awaited before any event is posted, since the checks below depend on events turning into
        // sheets.
        assertTrue(awaitStartTask("CreationCountListenTask"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        CreationErrorEvent(-1).postEvent()
        // The event reaches the screen by way of the main looper, so the looper is idled before
        // each check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is CreationCountLimitDialog })

        CreationErrorEvent(-2007).postEvent()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("creation_count_limit_dialog_tomorrow_hint")
        assertTrue(sheet is CreationCountLimitDialog)
        val title = sheet!!.requireView().findViewById<TextView>(com.bytedance.flow.butterfly.platform_xspace.ResourceIds.ViewIds.text)!!
        // The expected title is the bound string followed by one trailing space.
        assertEquals(screen.getString(R.string.home_meet_creation_bound) + " ", title.text.toString())
        // The title takes room on the sheet: its text has a size.
        assertTrue(title.width > 0 && title.height > 0)
        // The two variants use different tags, so the absent share tag shows that -2007 picked
        // only the tomorrow variant.
        assertNull(screen.supportFragmentManager.findFragmentByTag("creation_count_limit_dialog_share_hint"))
    }
}
