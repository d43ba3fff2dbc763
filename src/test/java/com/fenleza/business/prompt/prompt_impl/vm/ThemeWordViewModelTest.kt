/*
 * Drives ThemeWordViewModel against a MockWebServer handed to the AppHost rule. setUp installs a
 * dispatcher that records each request path and answers every request with the same list, holding
 * one group titled Styles with three themes. The test loads the list, checks the title row and the
 * words kept, then selects and deselects themes. After each step it idles the main looper and
 * reads promptLiveData and each word's selected flag.
 */
package com.fenleza.business.prompt.prompt_impl.vm

import android.os.Looper
import butterfly.api.common.effect.kotlin.ThemeScene
import com.fenleza.business.prompt.prompt_impl.theme.ThemeTitleItem
import com.fenleza.business.prompt.prompt_impl.theme.ThemeWordItem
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The prompt's theme words: the portrait themes come from the server by group, offline ones left
 * out; choosing a theme puts its word into the prompt unless it is a common theme, and choosing
 * it again takes it out.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeWordViewModelTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Synchronized because MockWebServer calls the dispatcher on its own threads while the test
     * filters the list on the test thread.
     */
    private val paths = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        // Builds one theme's JSON, with show_order equal to the id, so the group lists 11, 12, 13
        // in that order.
        fun theme(id: Int, title: String, status: Int, common: Boolean) =
            """{"id":$id,"title":"$title","icon":"","status":$status,"show_order":$id,"is_common_theme":$common,"scene":2}"""
        // Of the three themes, 11 and 13 have status 1 and 12 has status 0; the test expects 12 to
        // be dropped, and 13 is the only common theme.
        val body = """{"themes":[],"has_more":false,"next_cursor":0,"group_themes":[
            {"group_id":1,"group_title":"Styles","show_order":1,"themes":[${theme(11, "oil painting", 1, false)},
            ${theme(12, "retired", 0, false)},${theme(13, "classic", 1, true)}]}],
            "status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.requestUrl!!.encodedPath())
                return MockResponse().setBody(body)
            }
        }
    }

    @Test
    fun aChosenThemePutsItsWordIntoThePromptAndChoosingItAgainTakesItOut() {
        val viewModel = ThemeWordViewModel()
        viewModel.fetchThemeList(ThemeScene.Portrait, null)
        // await polls until the fetch has produced an item list, since the request runs off the
        // test thread.
        await { viewModel.itemsLiveData.value != null }
        // Requests of an earlier test's app start (feedback settings) may reach this server too.
        assertEquals(listOf("/butterfly/effect/v1/theme/list"), paths.filter { "/theme/" in it })
        val items = viewModel.itemsLiveData.value!!
        assertEquals("Styles", (items[0] as ThemeTitleItem).content)
        val words = items.filterIsInstance<ThemeWordItem>()
        // Two words remain in server order, so words[0] is the plain theme and words[1] the common
        // one.
        assertEquals(listOf("oil painting", "classic"), words.map { it.wordContent })

        viewModel.onThemeSelected(words[0])
        assertEquals("oil painting", prompt(viewModel))
        assertEquals(words[0].wordId, viewModel.selectedItem?.wordId)
        assertEquals(listOf(true, false), selections(viewModel))

        // The item is taken again from the current list rather than from words, so the second
        // selection acts on the list as it stands after the first.
        viewModel.onThemeSelected(viewModel.itemsLiveData.value!!.filterIsInstance<ThemeWordItem>()[0])
        assertEquals("", prompt(viewModel))
        assertEquals(null, viewModel.selectedItem)
        assertEquals(listOf(false, false), selections(viewModel))

        // A common theme is chosen without adding its word to the prompt.
        viewModel.onThemeSelected(words[1])
        assertEquals("", prompt(viewModel))
        // The flags follow the word order, oil painting then classic: only the common theme is now
        // marked, and the earlier choice stays cleared.
        assertEquals(listOf(false, true), selections(viewModel))
    }

    /**
     * Idling the main looper first runs any work queued on it, so the LiveData value read
     * afterwards reflects the last selection.
     */
    private fun prompt(viewModel: ThemeWordViewModel): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.promptLiveData.value
    }

    private fun selections(viewModel: ThemeWordViewModel): List<Boolean> {
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.itemsLiveData.value!!.filterIsInstance<ThemeWordItem>().map { it.selected }
    }
}
