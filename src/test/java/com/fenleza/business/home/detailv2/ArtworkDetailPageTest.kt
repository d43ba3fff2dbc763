package com.fenleza.business.home.detailv2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.fenleza.business.home.R
import com.fenleza.business.home.inspire.InspireTabFragment
import com.google.gson.GsonBuilder
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.clearSharedViewModels
import com.valrorel.butterfly.testing.signIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The artwork detail page: a card tapped in the home feed opens the page on that artwork. */
@RunWith(RobolectricTestRunner::class)
class ArtworkDetailPageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val feed = PathDispatcher("/butterfly/community/v1/feed/list")

    @Before
    fun setUp() {
        server.dispatcher = feed
        clearSharedViewModels() // the detail page's list model ("inspire_list") an earlier one left, with its artworks
    }

    @After
    fun tearDown() = signIn(false) // later tests start signed out

    private lateinit var list: PowerList

    private fun feedOf(vararg ids: Long): MockResponse {
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()
        val cards = ids.joinToString(",") { """{"type":1,"artwork":${gson.toJson(artworkOf(it, creatorId = 5, likeCount = 7))}}""" }
        return MockResponse().setBody("""{"cards":[$cards],"has_more":false,"status_info":{"status_code":0,"status_msg":""}}""")
    }

    /** The inspire tab with the feed's cards laid out; the card of the first artwork (11) is tapped. */
    private fun tapFeedCard(vararg ids: Long = longArrayOf(11)): Intent {
        // The feed may be asked for up to three times as the tab opens and refreshes; an unanswered ask empties the list.
        repeat(3) { feed.enqueue(feedOf(*ids)) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = HOST })
        val fragment = InspireTabFragment()
        activity.supportFragmentManager.beginTransaction().add(HOST, fragment).commitNow()
        list = fragment.requireView().findViewById<PowerList>(R.id.inspire_container_rv)!!
        fragment.requireView().findViewById<View>(R.id.inspire_refresh_layout)!!.let { refresh ->
            shadowOf(Looper.getMainLooper()).idle()
            (refresh as com.bytedance.flow.butterfly.widget.SmartRefreshLayout).autoRefresh()
        }
        await { list.state.items.filterIsInstance<ArtworkItem>().isNotEmpty() }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        globalEnabled = true
        // the list may start with the feed's header row: tap the first artwork card
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.like_container) != null }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aFeedCardOpensTheDetailPageOnItsArtwork() {
        val intent = tapFeedCard()
        assertEquals(ArtworkDetailActivity::class.java.name, intent.component?.className)

        val detail = Robolectric.buildActivity(ArtworkDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        // the page's cell binds once its list is laid out, which a busy machine may take a while to reach
        await {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            root.findViewById<TextView>(R.id.artwork_detail_like_count)?.text?.isNotEmpty() == true
        }
        assertEquals("7", root.findViewById<TextView>(R.id.artwork_detail_like_count)?.text?.toString())
        assertEquals(11L, detail.getArtwork()?.baseInfo?.artworkId)
    }

    @Test
    fun anArtworkReportedOnItsPageLeavesTheFeedWithTheOthersKept() {
        signIn(true) // the page's more sheet asks for it
        val page = tapFeedCard(11, 12, 13, 14)
        // The page's own feed (after its artwork) and the report's answer
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().contains("/artwork/report")) MockResponse().setBody(OK) else feedOf(12, 13)
        }
        val detail = Robolectric.buildActivity(ArtworkDetailActivity::class.java, page).setup().get()
        val root = detail.window.decorView
        fun layOut() {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the page is picked 50 ms after a change
        }
        layOut()
        globalEnabled = true // the card's click holds clicks off app-wide for a while
        root.findViewById<View>(R.id.iv_more)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().window!!.decorView.let { sheet -> findText(sheet, "Report artwork")!!.performClick() }

        // The page drops the reported artwork and shows the next one by itself: the feed keeps that one.
        await { layOut(); detail.getArtwork()?.baseInfo?.artworkId != 11L }
        assertEquals(listOf(12L, 13L, 14L), list.state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId })
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aSingleArtworkOpensThePageThroughTheService() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val artwork = artworkOf(12, creatorId = 5, likeCount = 3)
        ServiceLocator.getService(IArtworkDetailService::class)!!.open(
            activity,
            IArtworkDetailService.OpenMode.Single(vmKey = "single_12", artworkId = 12).apply { storedArtwork = artwork }
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ArtworkDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    companion object {
        const val HOST = 0x7f0a0121
        const val OK = """{"status_info":{"status_code":0,"status_msg":""}}"""
    }
}
