/*
 * The setUp dispatcher answers the inspire v2 request with a config_url on the same server, serves
 * the word file at that url, and returns 404 for anything else. The word file's TxtPortrait bundle
 * has 16 words in its first content and one more in a second content. A GroupPhoto bundle has one
 * word. The tests reach the downloader's private promptFile by reflection, then ask
 * PromptRecommendWordViewModel for a scene and read promptsLiveData.
 */
package com.fenleza.business.prompt.prompt_impl

import butterfly.api.aigc.inspire.kotlin.SceneType
import com.fenleza.business.prompt.prompt_impl.launcher.PromptFileDownloaderV2
import com.fenleza.business.prompt.prompt_impl.launcher.PromptVersionStore
import com.fenleza.business.prompt.prompt_impl.vm.PromptRecommendWordViewModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The prompt input's recommended words: the app asks for the current word file, downloads it, and
 * offers at most 15 words of the first content of the scene's bundles.
 */
@RunWith(RobolectricTestRunner::class)
class PromptRecommendWordsTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Sixteen words, one more than the 15 offered, so the limit is visible.
     */
    private val portraitWords = (1..16).map { "portrait word $it" }

    @Before
    fun setUp() {
        // "second content" is never among the offered words, because only the first content of the
        // bundle is used.
        val words = """{"version":"3","language":"en","bundle":[
            {"type":"TxtPortrait","content":[{"words":${portraitWords.joinToString(",", "[", "]") { "\"$it\"" }}},{"words":["second content"]}]},
            {"type":"GroupPhoto","content":[{"words":["group word"]}]}]}"""
        server.dispatcher = object : Dispatcher() {
            // The match is on the encoded path, so query parameters added to either request do not
            // change the answer.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath()) {
                "/butterfly/creation/v1/prompt/inspire/v2" -> MockResponse().setBody(
                    """{"config_url":"${server.url("/files/words.json")}","version":"3","language":"en",
                    "status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}""")
                "/files/words.json" -> MockResponse().setBody(words)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @Test
    fun theScenesWordsAreFetchedDownloadedAndOffered() {
        PromptFileDownloaderV2.fetch()
        // The downloader's file is under the cache folder of the app that first used it (an earlier test's, in one JVM).
        val file = PromptFileDownloaderV2::class.java.getDeclaredField("promptFile").apply { isAccessible = true }
            .get(PromptFileDownloaderV2) as File
        await { file.exists() }
        // The stored version joins the file's version and language, "3" and "en", into "3en".
        assertEquals("3en", PromptVersionStore.getVersion())

        val viewModel = PromptRecommendWordViewModel()
        viewModel.refreshPrompt(SceneType.TxtPortrait)
        await { viewModel.promptsLiveData.value != null }

        val offered = viewModel.promptsLiveData.value!!.map { it.text }
        // Fifteen words, all different and all from the 16 portrait words; which ones and in what
        // order is not checked.
        assertEquals(15, offered.size)
        assertEquals(15, offered.toSet().size)
        assertTrue(offered.toString(), portraitWords.containsAll(offered))
    }

    @Test
    fun theFirstRefreshBeforeAnyWordsFileOffersTheDownloadedWords() {
        (PromptFileDownloaderV2::class.java.getDeclaredField("promptFile").apply { isAccessible = true }
            .get(PromptFileDownloaderV2) as File).delete()

        val viewModel = PromptRecommendWordViewModel()
        viewModel.refreshPrompt(SceneType.GroupPhoto)
        await { viewModel.promptsLiveData.value != null }
        // Only the GroupPhoto bundle's word is offered; the portrait words stay out.
        assertEquals(listOf("group word"), viewModel.promptsLiveData.value!!.map { it.text })
    }
}
