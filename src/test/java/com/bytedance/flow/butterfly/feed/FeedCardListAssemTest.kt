/*
 * LikedViewModel loads the Like scene list for user 42, 20 at a time. A non-zero status becomes a
 * failed page, and has_more chooses between a page with a next cursor and a complete one.
 * LikedListAssem takes its list and refresh layout by the fixed ids that openList gives the views
 * it builds, then assembles the assem into the container and reads it back from the Assembler.
 * Pages come from a PathDispatcher queue, pull-down is driven by synthetic touches and retry by
 * refreshPage. The last test instead checks FeedScrollTracker's listener count on a RecyclerView
 * after a page is destroyed.
 */
package com.bytedance.flow.butterfly.feed

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.community.artwork.kotlin.ArtworkListScene
import butterfly.api.community.artwork.kotlin.GetArtworkListBySceneRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.google.gson.GsonBuilder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import java.io.IOException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A feed card list assem loads its first page from the server into its list; a pull down reloads it. */
@RunWith(RobolectricTestRunner::class)
class FeedCardListAssemTest {

    /** A user's liked artworks, page by page, as the profile's liked tab asks the server for them. */
    class LikedViewModel : CommonFeedCardListViewModel<String>() {
        override fun scene() = "feed_list_assem_test"
        override suspend fun toResult(): PageResult<String> = page(null)
        override suspend fun toResult(cursor: String?): PageResult<String> = page(cursor)

        /**
         * With cursor null, this asks for the first page; later pages pass the cursor the last
         * page returned.
         */
        private suspend fun page(cursor: String?): PageResult<String> {
            val response = CommunityApiService.getArtworkListBySceneSync(
                GetArtworkListBySceneRequest(ArtworkListScene.Like, 42L, 20L, cursor)
            )
            // Any non-zero status becomes a failed page, which the assem shows as a Fail refresh
            // state.
            if (response.statusInfo.statusCode != 0) return PageResult.fail(IOException("status"))
            val cards = response.artworks.orEmpty().map { ArtworkItem(it) }
            // With has_more true and cursor c, the page is a success with next = c; otherwise it
            // is complete and no further page is asked for.
            return if (response.hasMore) PageResult.success(next = response.cursor, data = cards) else PageResult.complete(cards)
        }
    }

    /**
     * Cards show as bare TextViews with nothing bound; the tests read the list's state, not its
     * views.
     */
    class CardCell : PowerCell<ArtworkItem>() {
        override fun createItemView(parent: ViewGroup): View = TextView(parent.context)
    }

    class LikedListAssem : CommonFeedCardListAssem() {
        /**
         * Scoped to the assem, so each assem gets its own view model.
         */
        val listViewModel by assemViewModel<CommonFeedCardListState, LikedViewModel>(scope = AssemVMScope.Assem)
        override val viewModel get() = listViewModel
        /**
         * The !! throws if the layout holds no view with the LIST id.
         */
        override val powerListView: PowerList get() = containerView.findViewById<PowerList>(LIST)!!
        override val refreshLayout: SmartRefreshLayout? get() = containerView.findViewById<SmartRefreshLayout>(REFRESH)
        override fun registerCellTypes() = powerList.registerCell(CardCell::class.java)
    }

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Serves queued answers to the scene list path and records the requests made to it.
     */
    private val pages = PathDispatcher("/butterfly/community/v1/artwork/scene_list")

    @Before
    fun setUp() {
        server.dispatcher = pages
    }

    private fun artwork(id: Long) = artworkOf(id, liked = true)

    /** A last page of the user's liked artworks, as the server writes it. */
    private fun page(vararg ids: Long): MockResponse {
        // Enums are written through EnumValueAdapterFactory from the RPC serialize package.
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()
        val artworks = gson.toJson(ids.map { artwork(it) })
        // has_more is false and the cursor is empty, so every page built here is a last page.
        return MockResponse().setBody(
            """{"artworks":$artworks,"has_more":false,"cursor":"","status_info":{"status_code":0,"status_msg":""}}"""
        )
    }

    /**
     * The artwork ids of the list's cards, in list order.
     */
    private fun PowerList.cardIds() = state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId }

    /**
     * A press at y 10, moves to 100, 300 and 600, then a release at 600, all at mid-width and all
     * stamped with the same time.
     */
    private fun pullDown(view: View) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        fun send(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 10f)
        for (y in listOf(100f, 300f, 600f)) send(MotionEvent.ACTION_MOVE, y)
        send(MotionEvent.ACTION_UP, 600f)
    }

    /** An activity that shows the liked list assem in a pull-to-refresh layout. */
    private fun openList(): LikedListAssem {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The list sits inside the refresh layout, which is what the pull-down acts on.
        val refresh = SmartRefreshLayout(activity).apply {
            id = REFRESH
            addView(PowerList(activity).apply { id = LIST })
        }
        activity.setContentView(FrameLayout(activity).apply {
            // The CONTAINER frame is the one named to the assemble block through containerId.
            addView(FrameLayout(activity).apply { id = CONTAINER; addView(refresh) })
        })
        activity.assemble {
            uiContentAssem(activity) {
                assemClass(LikedListAssem::class)
                containerId(CONTAINER)
            }
        }
        // The activity's supervisor must hold exactly one assem, and it must be the liked list.
        return Assembler.of(activity).supervisorOf(activity)!!.assems.single() as LikedListAssem
    }

    @Test
    fun loadsTheFirstPageAndAPullDownReloadsIt() {
        pages.enqueue(page(1, 2))
        val assem = openList()
        val list = assem.powerListView
        val refresh = assem.refreshLayout!!

        // The first page fills the list with cards 1 and 2.
        await { list.cardIds() == listOf(1L, 2L) }
        val first = pages.takeRequest()!!
        // The view_user_id query parameter carries the user id 42 that LikedViewModel asks for.
        assertEquals("42", first.requestUrl!!.queryParameter("view_user_id"))

        pages.enqueue(page(3))
        pullDown(refresh)
        // The reload replaces the old cards instead of adding to them.
        await { list.cardIds() == listOf(3L) }
        // Only one request per load: the first page and the reload.
        assertEquals(2, pages.requestCount)
        // The finished refresh lets the layout go back to rest.
        await { refresh.state == RefreshState.None }
    }

    @Test
    fun aRetryAfterAFailedFirstLoadLoadsThePage() {
        // The first load gets a 500 and waits until the view model's refresh state is a Fail.
        pages.enqueue(MockResponse().setResponseCode(500))
        val assem = openList()
        await { assem.viewModel.state.refreshState is Fail }

        pages.enqueue(page(3))
        // refreshPage asks again and takes the queued page.
        assem.refreshPage()
        await { assem.powerListView.cardIds() == listOf(3L) }
    }

    @Test
    fun aCardAskingAgainAfterItsPageClosedLeavesOneScrollListenerOnTheList() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // One card view inside a RecyclerView, whose lifecycle owner is first a second page
        // activity.
        val card = View(activity)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); addView(card) }
        activity.setContentView(list)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ViewTreeLifecycleOwner.set(card, page.get())
        FeedScrollTracker.forView(card)
        // Destroying that page ends the lifecycle the first forView call was bound to.
        page.destroy()

        // The same card now belongs to the list's own activity, and forView asks again.
        ViewTreeLifecycleOwner.set(card, activity)
        FeedScrollTracker.forView(card)
        // mScrollListeners is RecyclerView's private list, read by reflection; the
        // getDeclaredField call throws if the field does not exist.
        val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
        assertEquals(1, (listeners.get(list) as List<*>).size)
    }

    companion object {
        /**
         * Fixed view ids: openList assigns them, and LikedListAssem's getters and containerId look
         * them up.
         */
        const val CONTAINER = 0x7f0a0101
        const val REFRESH = 0x7f0a0102
        const val LIST = 0x7f0a0103
    }
}
