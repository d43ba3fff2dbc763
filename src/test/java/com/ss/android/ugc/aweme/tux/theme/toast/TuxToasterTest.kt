/*
 * Checks that TuxToaster.show, given only a message, puts that message in a showing popup window.
 * This happens once the application is the MainApplication and an activity has been set up. The
 * popup is read back through the application shadow's latest popup window.
 */
package com.ss.android.ugc.aweme.tux.theme.toast

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valrorel.butterfly.MainApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TuxToasterTest {

    /**
     * Collects the text of every TextView under a view, depth first, so the message is found
     * wherever the toast layout nests it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aToastShowsOnTheTopActivityOnceTheAppHasStarted() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        TuxToaster.show("Saved to your album")

        val popup = shadowOf(app).latestPopupWindow
        assertNotNull("no toast on ${activity.javaClass.simpleName}", popup)
        assertTrue(popup.isShowing)
        assertTrue(texts(popup.contentView).contains("Saved to your album"))
    }
}
