package com.fenleza.business.home.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.route2.routeModel
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.fenleza.business.home.R
import com.fenleza.business.home.search.keywords.history.HistoryItem
import com.fenleza.business.home.search.result.assem.cell.SearchUserResultItem
import com.fenleza.business.home.search.result.tabs.all.SearchAllResultTabFragment
import com.fenleza.business.home.search.result.tabs.artwork.SearchArtworkResultTabFragment
import com.fenleza.fly.roma.SearchSchemaModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.gson.GsonBuilder
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue

/** The search page, opened by its route: a keyword searched shows the server's results (or says it found none) and is kept in the history. */
@RunWith(RobolectricTestRunner::class)
class SearchPageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val searches = LinkedBlockingQueue<JSONObject>()
    private val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.requestUrl?.encodedPath() != "/butterfly/community/v1/search/synthesis_search") {
                    return MockResponse().setResponseCode(404)
                }
                val body = JSONObject(request.body.readUtf8())
                searches.add(body)
                // The user group holds user 7, the artwork group works 11 and 12.
                val groups = body.getJSONArray("conditions").let { c -> (0 until c.length()).map { c.getJSONObject(it).getInt("group_type") } }
                val json = groups.joinToString(",") { type ->
                    // A search with no keyword (the tabs' as they open) finds work 10 alone, one for "zebra" nothing.
                    val word = body.getString("keywords")
                    val cards = if (word == "zebra" || word == "" && type == 2) "[]"
                    else if (type == 2) """[{"user":{"user":{"user_id":7,"screen_name":"seven"}}}]"""
                    else "[" + (if (word == "") listOf(10L) else listOf(11L, 12L)).joinToString(",") { """{"artwork":${gson.toJson(artworkOf(it))}}""" } + "]"
                    """{"group_type":$type,"search_cards":$cards,"has_more":false,"search_id":"s$type"}"""
                }
                return MockResponse().setBody("""{"search_group":[$json],"search_log_id":"log","status_info":{"status_code":0,"status_msg":""}}""")
            }
        }
        SmartRouterInitializer().run()
    }

    /** Opens the page as the creation tab's search bar does, through the "//search" route. */
    private fun openSearch(): SearchActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchSchemaModel().routeModel(from)
        val intent = shadowOf(from).nextStartedActivity
        val page = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        // Lets the tabs' first (keyword-less) search finish before a keyword is typed.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return page
    }

    private fun search(page: SearchActivity, word: String) {
        val input = page.findViewById<EditText>(R.id.gs)!!
        input.setText(word)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun searchAndKeep(page: SearchActivity, word: String) {
        search(page, word)
        await { history(page).firstOrNull() == word }
    }

    private fun history(page: SearchActivity) =
        page.findViewById<PowerList>(R.id.search_history_list)!!.state.items.map { (it as HistoryItem).history }

    @Test
    fun aKeywordSearchedShowsTheResultsOfTheServer() {
        val page = openSearch()
        fun allTabCat(it: JSONObject) = it.getString("keywords") == "cat" && it.getInt("search_type") == 1
        // The all tab's search (the tabs may have searched once with no keyword as they opened): while that
        // first search still loads, the tab skips a new one, so the word is searched again until it asks.
        await { search(page, "cat"); searches.any(::allTabCat) }
        val request = searches.first(::allTabCat)
        assertEquals(1, request.getInt("search_source"))
        // The "all" tab lists the artworks under the users found.
        val allTab = page.supportFragmentManager.findFragmentByTag("search_result_fragment")!!
            .childFragmentManager.fragments.filterIsInstance<SearchAllResultTabFragment>().single()
        val cards = allTab.requireView().findViewById<PowerList>(R.id.card_list)!!
        await { cards.state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId } == listOf(11L, 12L) }
        // The users found stand in the list's header.
        await {
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            cards.layout(0, 0, 1080, 1920)
            cards.findViewById<PowerList>(R.id.gd)?.state?.items?.map { (it as SearchUserResultItem).userResult?.user?.userId } == listOf(7L)
        }
    }

    @Test
    fun aWordThatFindsNothingSaysSoOnTheAllAndPostsTabs() {
        val page = openSearch()
        val tabs = page.supportFragmentManager.findFragmentByTag("search_result_fragment")!!.childFragmentManager
        fun said(tab: Class<*>) = tabs.fragments.single { tab.isInstance(it) }.view?.findViewById<TextView>(R.id.des_text)?.takeIf { it.isShown }?.text?.toString()
        await { search(page, "zebra"); searches.any { it.getString("keywords") == "zebra" } }
        await { said(SearchAllResultTabFragment::class.java) == "No results found" }
        await { said(SearchArtworkResultTabFragment::class.java) == "No results found" }
    }

    @Test
    fun theHistoryKeepsTheLastTenWordsNewestFirst() {
        val page = openSearch()
        searchAndKeep(page, "cat")
        searchAndKeep(page, "dog")
        searchAndKeep(page, "cat")
        await { history(page) == listOf("cat", "dog") }

        (1..10).forEach { searchAndKeep(page, "w$it") }
        // More than three words are collapsed to the newest three until "More" is tapped.
        await { history(page) == listOf("w10", "w9", "w8") }
        // Debounced clicks are held off app-wide until a posted reset runs; an earlier test may have left them held.
        globalEnabled = true
        page.findViewById<View>(R.id.search_history_action)!!.performClick()
        await { history(page) == (10 downTo 1).map { "w$it" } }
    }
}
