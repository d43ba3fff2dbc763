package com.fenleza.business.prompt.prompt_impl.dialog

import androidx.fragment.app.FragmentActivity
import butterfly.api.common.effect.kotlin.ThemeScene
import com.bytedance.ies.powerlist.PowerList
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The "all themes" sheet of the portrait prompt: it lists the themes the page's theme model got from the server. */
@RunWith(RobolectricTestRunner::class)
class ThemeSelectDialogTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Before
    fun setUp() {
        fun theme(id: Int, title: String) =
            """{"id":$id,"title":"$title","icon":"","status":1,"show_order":$id,"is_common_theme":false,"scene":2}"""
        val body = """{"themes":[],"has_more":false,"next_cursor":0,"group_themes":[
            {"group_id":1,"group_title":"Styles","show_order":1,"themes":[${theme(11, "oil painting")},${theme(12, "sketch")}]}],
            "status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body)
        }
    }

    @Test
    fun thePortraitThemeSheetListsThePagesThemesUnderTheirGroup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val themes = ThemeWordViewModel.fromContext(activity)!!
        themes.fetchThemeList(ThemeScene.Portrait, null)
        await { themes.itemsLiveData.value != null }

        val sheet = ThemeSelectDialogForAvatar()
        sheet.show(activity.supportFragmentManager, "ThemeSelectDialog")
        ShadowLooper.idleMainLooper()

        val rows = sheet.requireView().findViewById<PowerList>(R.id.theme_list)!!.state.items
        assertEquals("Styles", (rows[0] as ThemeTitleItem).content)
        assertEquals(listOf("oil painting", "sketch"), rows.filterIsInstance<ThemeWordItem>().map { it.wordContent })
    }
}
