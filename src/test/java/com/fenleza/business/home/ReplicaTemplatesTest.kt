/*
 * Taps the title bar of a CreationHorizontalBinder card and follows it into
 * ReplicaTemplatesActivity against a MockWebServer. Only home_list requests for block 7 reach the
 * queued answer, and every other request gets a 404. The card holds artworks 1 and 2. The page
 * must ask for block 7 without those ids, and the server's answer adds artwork 3, so the page ends
 * with 1, 2 and 3. Lists are measured and laid out by hand at 1080x1920, so their rows exist as
 * child views.
 */
package com.fenleza.business.home

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.artwork.kotlin.ArtworkBlockType
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.fenleza.business.home.creation.detail.ReplicaTemplatesActivity
import com.fenleza.business.home.creation.tab.binder.CreationHorizontalBinder
import com.fenleza.business.home.creation.tab.item.CreationHorizontalTemplatesItem
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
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
import org.robolectric.Shadows.shadowOf

/**
 * The creation tab's horizontal card: its title opens the "see all" page of its block, which shows
 * the card's artworks and asks the server for the rest of that block.
 */
@RunWith(RobolectricTestRunner::class)
class ReplicaTemplatesTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Serves the queued answers for the home_list path and keeps the requests for takeRequest.
     */
    private val homeList = PathDispatcher("/butterfly/community/v1/artwork/home_list")

    @Before
    fun setUp() {
        // Only the block's own page counts: the app's start may ask for other lists.
        server.dispatcher = object : Dispatcher() {
            // Matches on the block_id query parameter: block 7 goes to homeList, the rest to a
            // 404.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl?.queryParameter("block_id") == "7") homeList.dispatch(request)
                else MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun aCardsTitleOpensItsBlockAndTheBlocksNextArtworksLoad() {
        // Block 7 with only artwork 3 and has_more false, which the page adds after the card's
        // two.
        homeList.enqueue(MockResponse().setBody(
            """{"blocks":[{"block_id":7,"block_name":"Cats","block_type":0,"has_more":false,"offset":3,""" +
                """"artworks":[${artworkJson(3)}]}],$OK}"""
        ))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            adapter = MultiTypeAdapter().apply {
                // The binder's callback does nothing here, so the see-all page is started by the
                // binder itself.
                register(CreationHorizontalTemplatesItem::class.java, CreationHorizontalBinder(host) { _, _ -> })
                // Block id 7 matches the dispatcher's filter, and artworks 1 and 2 are the ids the
                // page must exclude.
                setItems(listOf(CreationHorizontalTemplatesItem(7, "Cats", ArtworkBlockType.Unknown, listOf(artwork(1), artwork(2)), true, 2, false)))
            }
        }
        host.setContentView(card)
        // Without this layout pass the list has no child at index 0 for the click below.
        layOut(card)
        // Debounced clicks are held off app-wide until a posted reset runs; an earlier test's click may
        // have left them held, since its looper is gone.
        globalEnabled = true
        card.getChildAt(0).findViewById<View>(R.id.inner_title_bar)!!.performClick()
        idle()

        // Robolectric records the started intent instead of launching it, so the activity is built
        // from it by hand.
        val seeAll = shadowOf(host).nextStartedActivity
        assertEquals(ReplicaTemplatesActivity::class.java.name, seeAll?.component?.className)
        val page = Robolectric.buildActivity(ReplicaTemplatesActivity::class.java, seeAll).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv)!!
        // Layout is repeated each round while waiting, and the count reaches 3 once the server's
        // one artwork joins the card's two.
        await { layOut(list); (list.adapter?.itemCount ?: 0) == 3 }

        val url = homeList.takeRequest()!!.requestUrl!!
        assertEquals("7", url.queryParameter("block_id"))
        // The card's ids are sent as the list [1,2].
        assertEquals("[1,2]", url.queryParameter("exclude_ids"))
        // Items are read through getArtwork by reflection. The ids show the card's artworks first,
        // then the server's.
        assertEquals(listOf(1L, 2L, 3L), (list.adapter as MultiTypeAdapter).items.map { item ->
            item.javaClass.getMethod("getArtwork").invoke(item).let { (it as Artwork).baseInfo.artworkId }
        })
    }

    private fun artwork(id: Long) = artworkOf(id, title = "cat $id")

    /**
     * One server artwork with its id and title set and the rest empty or zero, which the client
     * parses into a list item.
     */
    private fun artworkJson(id: Long) =
        """{"base_info":{"artwork_id":$id,"original_image":{"image_uri":"","image_url":""},"rendering_images":[],""" +
            """"effects":[],"status":2,"type":0,"title":"cat $id","cover_image":{"image_uri":"","image_url":""},""" +
            """"source":1,"template_id":0,"publish_time":0,"creator":{"user_id":42},"image_id":0},""" +
            """"relation_info":{},"extra_info":{}}"""

    private fun layOut(list: RecyclerView) {
        // Exact 1080x1920 specs, so the size does not depend on the host window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        // The status_info tail appended after the data in every answer body.
        const val OK = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
    }
}
