package com.fenleza.business.home.detailv2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.fenleza.business.home.R
import com.fenleza.business.home.inspire.InspireTabFragment
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.activity.aipainting.AIPaintingActivity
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

    @Test
    fun makeOneOnAPromptPaintingOpensThePaintingPageWithItsPrompt() {
        signIn(true) // the painting page asks for it
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()
        val artwork = artworkOf(15, creatorId = 5).copy(resourceList = gson.fromJson(PAINTING, Array<ArtworkResource>::class.java).toList())
        ServiceLocator.getService(IArtworkDetailService::class)!!.open(activity,
            IArtworkDetailService.OpenMode.Single(vmKey = "single_15", artworkId = 15).apply { storedArtwork = artwork })
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(ArtworkDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val root = detail.window.decorView
        await { // the cell binds its artwork once the list is laid out
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            root.findViewById<TextView>(R.id.prompt_text)?.text?.toString() == "a quiet bay at dawn"
        }
        globalEnabled = true
        root.findViewById<View>(R.id.generate_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = Robolectric.buildActivity(AIPaintingActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals("a quiet bay at dawn", page.findViewById<EditText>(PromptResources.Id.prompt_edit_text)!!.text.toString())
    }

    @Test
    fun aPaintingWithNoTemplateEffectsShowsItsPromptRowEmpty() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()
        val noEffects = PAINTING.substringBefore("\"effect_list\"") + "\"effect_list\":[]}}}]"
        val artwork = artworkOf(16, creatorId = 5).copy(resourceList = gson.fromJson(noEffects, Array<ArtworkResource>::class.java).toList())
        ServiceLocator.getService(IArtworkDetailService::class)!!.open(activity,
            IArtworkDetailService.OpenMode.Single(vmKey = "single_16", artworkId = 16).apply { storedArtwork = artwork })
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(ArtworkDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val root = detail.window.decorView
        await { // the cell binds its prompt row, icon then words, once the list is laid out
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            root.findViewById<ImageView>(R.id.prompt_icon)?.drawable != null
        }
        assertEquals("", root.findViewById<TextView>(R.id.prompt_text)!!.text.toString())
    }

    companion object {
        /** A picture painted from its prompt, as the server sends it: its template effect carries the user's prompt. */
        const val PAINTING = """[{"resource_id":1,"type":1,"image_resource":{"image_id":1,"rendering_images":[],""" +
            """"image_artwork_type":7,"template":{"template_id":0,"effect_type":3,"effect_list":[{"id":3,"type":3,""" +
            """"name":"","prompts":[{"content":"a quiet bay at dawn"}],"show_contents":[{"content":"a quiet bay at dawn",""" +
            """"content_type":"user_promot","editable":true}]}]}}}]"""
        const val HOST = 0x7f0a0121
        const val OK = """{"status_info":{"status_code":0,"status_msg":""}}"""
    }
}
