/*
 * Sets up a FragmentActivity holding PromptThemeAndRefImgWidget and serves five group-photo themes
 * from a MockWebServer. Before the all-themes sheet opens, every theme except id 1 is flagged
 * showOuter, so the theme clicked is one the row did not show. The sheet's first list entry is
 * clicked, and the check reads the items held by the row's own list and expects theme 1 alone to
 * be selected.
 */
package com.fenleza.business.prompt.prompt_impl.widget

import android.os.Looper
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import butterfly.api.common.effect.kotlin.ThemeScene
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.ies.powerlist.PowerList
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.dialog.ThemeSelectDialog
import com.fenleza.business.prompt.prompt_impl.theme.ThemeWordItem
import com.fenleza.business.prompt.prompt_impl.vm.ThemeWordViewModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The theme row of the group photo page: a theme picked in the all-themes sheet shows in the row, marked. */
@RunWith(RobolectricTestRunner::class)
class PromptThemeAndRefImgWidgetTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Test
    fun aThemePickedInTheSheetThatTheRowDidNotShowShowsMarkedInTheRow() {
        // Five themes, ids 1 to 5, each with status 1 and show_order equal to its id.
        val themes = (1..5).joinToString(",") { """{"id":$it,"title":"theme $it","icon":"","status":1,"show_order":$it,"scene":3}""" }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"themes":[$themes],"has_more":false,
                "next_cursor":0,"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}""")
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val widget = PromptThemeAndRefImgWidget(activity)
        activity.setContentView(widget)
        widget.fetchThemeList(ThemeScene.GroupPhoto, null)
        // The view model is the one fromContext returns for the activity, the same one the
        // widget's fetch fills; await waits for its items.
        val model = ThemeWordViewModel.fromContext(activity)!!
        await { model.itemsLiveData.value != null }
        // The row shows four themes drawn at random: here all but the first.
        model.itemsLiveData.value!!.filterIsInstance<ThemeWordItem>().forEach { it.showOuter = it.wordId != 1L }

        val sheet = ThemeSelectDialog()
        sheet.show(activity.supportFragmentManager, "ThemeSelectDialog")
        // Idling runs the dialog's pending fragment transaction, so requireView has a view to
        // return on the next line.
        ShadowLooper.idleMainLooper()
        globalEnabled = true
        // Clicks the first child of the sheet's theme list; the assertion below expects this to
        // select theme 1.
        sheet.requireView().findViewById<PowerList>(R.id.theme_list)!!.children.first().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // and the click debounce's reset, for the next test

        // Reads state.items from the row's own PowerList rather than the view model, so the check
        // covers what the row was given.
        val row = widget.findViewById<PowerList>(R.id.themeList)!!.state.items.filterIsInstance<ThemeWordItem>()
        assertEquals(listOf(1L), row.filter { it.selected }.map { it.wordId })
    }
}
