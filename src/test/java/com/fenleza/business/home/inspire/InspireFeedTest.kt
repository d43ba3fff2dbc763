package com.fenleza.business.home.inspire

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feedback.FeedbackConfigManager
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.fenleza.business.home.R
import com.google.gson.GsonBuilder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The home feed: a pull down on the inspire tab asks the server for a page of cards and shows them as cards. */
@RunWith(RobolectricTestRunner::class)
class InspireFeedTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val feed = PathDispatcher("/butterfly/community/v1/feed/list")
    private val like = PathDispatcher("/butterfly/community/artwork/v1/like")
    private val submit = PathDispatcher("/butterfly/community/v1/settings/feedback/submit")

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = request.path.orEmpty().let {
                // Every fetch of the feedback settings (the app's start may retry one) gets the same "not interested" group.
                if (it.startsWith("/butterfly/community/v1/settings/feedback/get")) MockResponse().setBody(SETTINGS)
                else (if (it.startsWith("/butterfly/community/artwork/v1/like")) like else if (it.startsWith("/butterfly/community/v1/settings/feedback/submit")) submit else feed).dispatch(request)
            }
        }
    }

    private fun artwork(id: Long) = artworkOf(id, creatorId = 5, likeCount = id)

    private fun cards(vararg ids: Long): MockResponse {
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()
        val cards = ids.joinToString(",") { """{"type":1,"artwork":${gson.toJson(artwork(it))}}""" }
        return MockResponse().setBody("""{"cards":[$cards],"has_more":false,"status_info":{"status_code":0,"status_msg":""}}""")
    }

    private fun pullDown(view: View) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        fun send(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 10f)
        for (y in listOf(100f, 300f, 600f)) send(MotionEvent.ACTION_MOVE, y)
        send(MotionEvent.ACTION_UP, 600f)
    }

    /** Opens the inspire tab and pulls down: the feed of cards 11 and 12 is listed and laid out. */
    private fun openFeed(): PowerList {
        // The tab loads its first page as it first shows, and the pull down loads again: both get the same cards.
        repeat(2) { feed.enqueue(cards(11, 12)) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = HOST })
        val fragment = InspireTabFragment()
        activity.supportFragmentManager.beginTransaction().add(HOST, fragment).commitNow()
        val list = fragment.requireView().findViewById<PowerList>(R.id.inspire_container_rv)!!
        shadowOf(Looper.getMainLooper()).idle()

        val refresh = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.inspire_refresh_layout)!!
        pullDown(refresh)

        // A pull down after the first load has ended empties the list until its own load ends: wait for that too.
        await { refresh.state == RefreshState.None && list.state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId } == listOf(11L, 12L) }
        layOut(list)
        return list
    }

    private fun layOut(list: PowerList) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun likes(list: PowerList) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.like_count)?.text?.toString() }

    @Test
    fun aPullDownLoadsTheFeedIntoTheList() {
        val list = openFeed()
        val request = org.json.JSONObject(feed.takeRequest()!!.body.readUtf8())
        assertEquals(20, request.getInt("count"))
        // Each card shows its own like count.
        assertEquals(listOf("11", "12"), likes(list))
    }

    @Test
    fun tappingACardsLikeSendsTheLikeOfThatCard() {
        val list = openFeed()
        // Debounced clicks are held off app-wide until a posted reset runs; an earlier test's click may
        // have left them held, since its looper is gone.
        globalEnabled = true
        // The first card (the list's header row stands above it)
        (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View>(R.id.like_container) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val body = org.json.JSONObject(like.takeRequest()!!.body.readUtf8())
        assertTrue(body.toString(), body.keys().asSequence().any { body.opt(it)?.toString() == "11" })
    }

    @Test
    fun holdingACardsPictureOpensTheReasonsAndAPickSendsIt() {
        submit.enqueue(MockResponse().setBody("""{"status_info":{"status_code":0}}"""))
        FeedbackConfigManager.init()
        await { FeedbackConfigManager.settings?.firstOrNull()?.groups?.firstOrNull()?.title == "Not interested" }
        val cover = openFeed().let { list -> (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View>(R.id.cover_image) } }
        globalEnabled = true
        val time = SystemClock.uptimeMillis()
        cover.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The reasons sheet shows the group's words and a button a reason; a pick sends that reason for the card.
        val sheet = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        assertTrue(sheet.findViewsWithText("Not interested").isNotEmpty())
        sheet.findViewsWithText("This author").single().let { it.parent as View }.performClick()
        val body = org.json.JSONObject(submit.takeRequest()!!.body.readUtf8())
        assertEquals(1, body.getInt("feedback_type"))
        assertEquals(2, body.getJSONArray("options").getJSONObject(0).getInt("option_type"))
        assertEquals(5L, body.getJSONObject("detail").getJSONObject("feed_artwork").getLong("artwork_author_uid"))
    }

    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    companion object {
        const val HOST = 0x7f0a0121
        const val SETTINGS = """{"feedback":[{"feedback_type":1,"groups":[{"group_type":2,"title":"Not interested","options":""" +
            """[{"option_type":1,"title":"This artwork"},{"option_type":2,"title":"This author"}]}]}],"status_info":{"status_code":0}}"""
    }
}
