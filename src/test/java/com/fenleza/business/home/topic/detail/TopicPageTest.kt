/*
 * Runs the inspire tab and the topic detail page against a mock server. Its dispatcher sends the
 * topic artwork-list and topic-info paths to their own queues and everything else to the feed
 * queue. The first test follows a topic card from the feed, through the started
 * TopicDetailActivity and its popular list, to the artwork detail page. Lists are measured and
 * laid out by hand so their rows exist to be clicked. The second test builds the page straight
 * from a route model and checks that the header takes the server's newer info. Helpers build OK
 * responses and fake a pull-down gesture.
 */
package com.fenleza.business.home.topic.detail

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.valrorel.butterfly.testing.AppHost
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import com.fenleza.fly.roma.TopicDetailModel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.cell.TopicItem
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.fenleza.business.home.R
import com.fenleza.business.home.detailv2.ArtworkDetailActivity
import com.fenleza.business.home.inspire.InspireTabFragment
import com.google.gson.GsonBuilder
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The topic page: a feed's topic card opens it, and its popular tab lists the topic's artworks from the server. */
@RunWith(RobolectricTestRunner::class)
class TopicPageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val feed = PathDispatcher("/butterfly/community/v1/feed/list")
    private val topicList = PathDispatcher("/butterfly/community/v1/topic/artwork_list")
    private val info = PathDispatcher("/butterfly/community/v1/topic/info")
    /**
     * Artworks are serialised with the enum value adapter registered, so their enum fields are
     * written in the form that adapter handles.
     */
    private val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                when {
                    // Matching is by prefix. orEmpty turns a null path into one that matches
                    // neither prefix, so it goes to feed.
                    request.path.orEmpty().startsWith("/butterfly/community/v1/topic/artwork_list") -> topicList
                    request.path.orEmpty().startsWith("/butterfly/community/v1/topic/info") -> info
                    else -> feed
                }.dispatch(request)
        }
    }

    /**
     * The body must end in a closing brace: that brace is dropped and the status_info field is
     * appended with its own brace. For example, {"a":1} becomes {"a":1,"status_info":{...}}.
     */
    private fun ok(body: String) = MockResponse().setBody(body.dropLast(1) + ""","status_info":{"status_code":0,"status_msg":""}}""")

    private fun pullDown(view: View) {
        // All events share one down time, as parts of a single gesture, and sit at the view's
        // horizontal middle.
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, y, 0))
        // The finger goes down at y 10, moves to 100, 300 and 600, and lifts at 600, a 590 pixel
        // drag downward.
        send(MotionEvent.ACTION_DOWN, 10f)
        for (y in listOf(100f, 300f, 600f)) send(MotionEvent.ACTION_MOVE, y)
        send(MotionEvent.ACTION_UP, 600f)
    }

    @Test
    fun aFeedTopicCardOpensTheTopicPageWhichListsItsArtworks() {
        // The tab loads its first page as it first shows, and the pull down may load again: both get the card.
        repeat(2) { feed.enqueue(ok("""{"cards":[{"type":2,"topic":{"id":7,"title":"Cats","description":"","total_artwork_cnt":2}}],"has_more":false}""")) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setContentView(FrameLayout(host).apply { id = HOST })
        val fragment = InspireTabFragment()
        // commitNow adds the fragment at once, so its view can be searched on the next line.
        host.supportFragmentManager.beginTransaction().add(HOST, fragment).commitNow()
        val feedList = fragment.requireView().findViewById<PowerList>(R.id.inspire_container_rv)!!
        shadowOf(Looper.getMainLooper()).idle()
        pullDown(fragment.requireView().findViewById(R.id.inspire_refresh_layout)!!)
        await { feedList.state.items.any { it is TopicItem } }
        // 1 shl 30 is MeasureSpec.EXACTLY, so the list is measured at exactly 1080 by 1920 and
        // laid out to that size. Only then does it have child rows to search for the card.
        feedList.measure(1080 or (1 shl 30), 1920 or (1 shl 30))
        feedList.layout(0, 0, 1080, 1920)
        val card = (0 until feedList.childCount).map { feedList.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.topic_card_title) != null }
        assertEquals("#Cats", card.findViewById<android.widget.TextView>(R.id.topic_card_title)!!.text.toString())

        globalEnabled = true
        card.performClick()
        // The click's start is read from the host's shadow, and that intent then builds the topic
        // page itself.
        val intent = shadowOf(host).nextStartedActivity!!
        assertEquals(TopicDetailActivity::class.java.name, intent.component?.className)

        val artworks = listOf(21L, 22L).joinToString(",") { gson.toJson(artworkOf(it, creatorId = 5)) }
        // One page for each tab (popular, latest).
        repeat(2) { topicList.enqueue(ok("""{"artworks":[$artworks],"cursor":"","has_more":false}""")) }
        val page = Robolectric.buildActivity(TopicDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.findViewById<PowerList>(R.id.hot_list_container)!!
        // Waits until the popular list holds artworks 21 and 22, in that order. The first recorded
        // list request must then carry the card's topic id, 7.
        await { list.state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId } == listOf(21L, 22L) }
        val request = JSONObject(topicList.takeRequest()!!.body.readUtf8())
        assertEquals(7L, request.getLong("topic_id"))

        // A card of the list opens the detail page on its artwork, paging through the list's cards (it was empty).
        list.measure(1080 or (1 shl 30), 1920 or (1 shl 30))
        list.layout(0, 0, 1080, 1920)
        globalEnabled = true
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.like_container) != null }[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(ArtworkDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Each poll idles the looper and lays the detail window out at 1080 by 1920, until the
        // page has an artwork.
        await {
            shadowOf(Looper.getMainLooper()).idle()
            detail.window.decorView.apply { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }
            detail.getArtwork() != null
        }
        assertEquals(22L, detail.getArtwork()?.baseInfo?.artworkId)
    }

    /** The header shows the topic as the server has it now (the route's copy may be stale): title and artwork count. */
    @Test
    fun theHeaderShowsTheServersTopicInfo() {
        // The server's info differs from the route's copy in title, description and count (3
        // against 1), so each text shows which source the header used.
        info.enqueue(ok("""{"topics":{"id":7,"title":"Cats now","description":"All cats","total_artwork_cnt":3}}"""))
        val model = TopicDetailModel(linkedMapOf("topic" to """{"id":7,"title":"Cats","description":"","total_artwork_cnt":1}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity::class.java).putExtra("param_schema_model", model)
        val page = Robolectric.buildActivity(TopicDetailActivity::class.java, intent).setup().get()
        await { page.findViewById<TextView>(R.id.topic_title)!!.text.toString() == "Cats now" }
        assertEquals("All cats", page.findViewById<TextView>(R.id.topic_description)!!.text.toString())
        // A count of 3 is shown as "3 artworks".
        assertEquals("3 artworks", page.findViewById<TextView>(R.id.topic_artwork_count)!!.text.toString())
        assertEquals(7L, JSONObject(info.takeRequest()!!.body.readUtf8()).getLong("topic_id"))
    }

    companion object {
        /**
         * Id given to the host's FrameLayout, so the fragment can be added into it.
         */
        const val HOST = 0x7f0a0121
    }
}
