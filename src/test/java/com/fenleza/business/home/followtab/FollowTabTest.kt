package com.fenleza.business.home.followtab

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserItem
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.fenleza.business.home.R
import com.fenleza.business.home.detailv2.ArtworkDetailActivity
import com.fenleza.business.home.main.MainActivity
import com.fenleza.business.profile.recuser.RecUserView
import com.google.gson.GsonBuilder
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.signIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The home screen's follow tab: the artworks of the users one follows, from the server, and the
 * suggested users in its place when there are none.
 */
@RunWith(RobolectricTestRunner::class)
class FollowTabTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val feed = PathDispatcher("/butterfly/community/v1/follow/feed/list")
    private val users = PathDispatcher("/butterfly/community/v1/relation/recommend/list")
    private val session = com.bytedance.sdk.account.e.e.a(null)
    private var main: ActivityController<MainActivity>? = null
    private val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                (if (request.path.orEmpty().startsWith("/butterfly/community/v1/relation")) users else feed).dispatch(request)
        }
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        session.a(false)
    }

    private fun followFeed(vararg ids: Long): MockResponse {
        val cards = ids.joinToString(",") { """{"type":1,"artwork":${gson.toJson(artworkOf(it, creatorId = 5))}}""" }
        return MockResponse().setBody("""{"unread_cards":[$cards],"read_cards":[],"status_info":{"status_code":0,"status_msg":""}}""")
    }

    /**
     * Opens the main screen (a recreated one, which shows its tabs) on the home tab's follow page.
     * The user signs in before the pages are laid out: a main screen started signed in also starts
     * the app-wide fetches (prompt words, the invite list, once a process) that other tests own.
     */
    private fun openFollowTab(): FollowTabFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("landing_tab", "home").putExtra("second_tab", "follow")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).also { main = it }
        controller.create(Bundle()).start().postCreate(null).resume()
        signIn()
        controller.visible()
        lateinit var tab: FollowTabFragment
        await { findFollowTab(controller.get().supportFragmentManager)?.also { tab = it }?.view != null }
        // The list loads as it is made, its tab being the one the app lands on.
        await { tick(); feed.requestCount > 0 }
        return tab
    }

    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun findFollowTab(manager: FragmentManager): FollowTabFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? FollowTabFragment ?: findFollowTab(it.childFragmentManager) }

    private fun <T : View> find(type: Class<T>, view: View?): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(type, view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theFollowTabListsTheFollowedUsersArtworks() {
        feed.enqueue(followFeed(11, 12))
        val list = openFollowTab().requireView().findViewById<PowerList>(R.id.inspire_container_rv)!!

        await { list.state.items.filterIsInstance<ArtworkItem>().isNotEmpty() }
        assertEquals(listOf(11L, 12L), list.state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId })
        assertEquals(20, org.json.JSONObject(feed.takeRequest()!!.body.readUtf8()).getInt("count"))

        // A card opens the detail page on its artwork (it opened an empty page).
        tapCard(list, 0)
        // A page opened after another from the same list closed shows its card too (it was empty).
        openDetail().pause().stop().destroy()
        // Past the cards' 2 s click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        tapCard(list, 1)
        assertEquals(12L, openDetail().get().getArtwork()?.baseInfo?.artworkId)
    }

    private fun tapCard(list: PowerList, index: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        globalEnabled = true
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.like_container) != null }[index].performClick()
        tick()
    }

    /** The detail page that the main screen started last, shown once its like count is laid out. */
    private fun openDetail(): ActivityController<ArtworkDetailActivity> {
        val controller = Robolectric.buildActivity(ArtworkDetailActivity::class.java, shadowOf(main!!.get()).nextStartedActivity).setup()
        val root = controller.get().window.decorView
        await {
            tick()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            root.findViewById<View>(R.id.artwork_detail_like_count) != null
        }
        return controller
    }

    @Test
    fun anEmptyFollowFeedShowsSuggestedUsersInstead() {
        feed.enqueue(followFeed())
        // The suggested users row over the list asks for them too.
        repeat(2) {
            users.enqueue(
                MockResponse().setBody(
                    """{"recommend_list":[{"recommend_user_info":{"user_id":7,"screen_name":"u7","is_canceled":false}},""" +
                        """{"recommend_user_info":{"user_id":8,"screen_name":"u8","is_canceled":false}}],""" +
                        """"has_more":false,"next_offset":0,"status_info":{"status_code":0,"status_msg":""}}"""
                )
            )
        }
        val loading = openFollowTab().requireView().findViewById<View>(R.id.loadingView)

        lateinit var suggested: PowerList
        await {
            tick()
            find(PowerList::class.java, find(RecUserView::class.java, loading))?.also { suggested = it }?.state?.items?.any { it is RecUserItem } == true
        }
        assertEquals(
            listOf(7L, 8L),
            suggested.state.items.filterIsInstance<RecUserItem>().map { it.relationRecInfo?.recommendUserInfo?.userId }
        )
    }
}
