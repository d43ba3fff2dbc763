/*
 * Checks the two theme sheets against a mock server whose dispatcher, set in setUp, answers every
 * request with one body: themes 11 and 12, listed both flat and under one group. Each test makes
 * the activity's ThemeWordViewModel fetch a scene and waits until its items arrive. Only then does
 * it show a sheet, so the sheet's rows come from the already fetched model. The portrait sheet is
 * checked for its grouped rows. The plain sheet is checked for background, tile layout, picking
 * and closing.
 */
package com.fenleza.business.prompt.prompt_impl.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import butterfly.api.common.effect.kotlin.ThemeScene
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.theme.ThemeTitleItem
import com.fenleza.business.prompt.prompt_impl.theme.ThemeWordItem
import com.fenleza.business.prompt.prompt_impl.vm.ThemeWordViewModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The "all themes" sheets of the prompt pages: they list the themes the page's theme model got from the server. */
@RunWith(RobolectricTestRunner::class)
class ThemeSelectDialogTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Before
    fun setUp() {
        // The id doubles as show_order, so theme 11 sorts before theme 12 in both lists.
        fun theme(id: Int, title: String) =
            """{"id":$id,"title":"$title","icon":"","status":1,"show_order":$id,"is_common_theme":false,"scene":2}"""
        val themes = "${theme(11, "oil painting")},${theme(12, "sketch")}"
        // The same two themes appear flat and inside group "Styles". The status_code of 0 marks
        // the response as successful.
        val body = """{"themes":[$themes],"has_more":false,"next_cursor":0,"group_themes":[
            {"group_id":1,"group_title":"Styles","show_order":1,"themes":[$themes]}],
            "status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""
        // The path is ignored: every request, whatever it asks for, gets the theme body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body)
        }
    }

    @Test
    fun thePortraitThemeSheetListsThePagesThemesUnderTheirGroup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val themes = ThemeWordViewModel.fromContext(activity)!!
        themes.fetchThemeList(ThemeScene.Portrait, null)
        // await polls until itemsLiveData holds a value. Showing the sheet after that means its
        // list is built from the fetched themes, not from an empty model.
        await { themes.itemsLiveData.value != null }

        val sheet = ThemeSelectDialogForAvatar()
        sheet.show(activity.supportFragmentManager, "ThemeSelectDialog")
        ShadowLooper.idleMainLooper()

        // The PowerList's state items are the sheet's data rows, not its laid-out views.
        val rows = sheet.requireView().findViewById<PowerList>(R.id.theme_list)!!.state.items
        // The group title row comes first, followed by its theme words in show order.
        assertEquals("Styles", (rows[0] as ThemeTitleItem).content)
        assertEquals(listOf("oil painting", "sketch"), rows.filterIsInstance<ThemeWordItem>().map { it.wordContent })
    }

    @Test
    fun theAllThemesSheetIsALightSheetOfTilesWhoseTapPicksATheme() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val themes = ThemeWordViewModel.fromContext(activity)!!
        themes.fetchThemeList(ThemeScene.Txt2Img, null)
        await { themes.itemsLiveData.value != null }

        val sheet = ThemeSelectDialog()
        sheet.show(activity.supportFragmentManager, "ThemeSelectDialog")
        ShadowLooper.idleMainLooper()

        val view = sheet.requireView()
        // as? turns any background that is not a ColorDrawable into null, which fails the
        // equality.
        assertEquals(Color.WHITE, (view.background as? ColorDrawable)?.color)
        val close = view.findViewById<ImageView>(R.id.iv_close)!!
        assertTrue(close.width > 0 && close.height > 0 && close.drawable != null)
        // Side by side in a row, each tile is its icon, as big as the square the cell sizes, with the word under it.
        val list = view.findViewById<PowerList>(R.id.theme_list)!!
        // A function rather than a value, because the list can rebind its children after a pick.
        // The check after the click queries the tiles again.
        fun tiles() = list.children.filter { it.findViewById<View>(R.id.prompt_theme_word_big) != null }.toList()
        val tiles = tiles()
        // Equal tops put the first two tiles in the same row.
        assertEquals(tiles[0].top, tiles[1].top)
        val square = tiles[0].findViewById<View>(R.id.prompt_theme_word_layout_big)!!
        assertEquals(square.height, tiles[0].findViewById<View>(R.id.prompt_theme_word_icon_big)!!.height)
        // The word sits at or below the bottom of the square that holds the icon.
        assertTrue(tiles[0].findViewById<View>(R.id.prompt_theme_word_big)!!.top >= square.bottom)

        tiles[0].performClick()
        ShadowLooper.idleMainLooper()
        // A tapped tile writes its word into the model's promptLiveData, here the first theme,
        // "oil painting".
        assertEquals("oil painting", themes.promptLiveData.value)
        assertEquals(View.VISIBLE, tiles()[0].findViewById<View>(R.id.prompt_theme_selected_mask_big)!!.visibility)

        globalEnabled = true // an earlier test's click may have left the debounce closed
        close.performClick()
        ShadowLooper.idleMainLooper()
        // The close icon removes the sheet from its fragment manager.
        assertFalse(sheet.isAdded)
        // A debounced click shuts every click out for 500 ms: let the reset run for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
