/*
 * Runs the creation tab fragment in a bare Robolectric activity against a MockWebServer and checks
 * what it shows. Each test builds the activity, commits CreationTabFragmentV2 synchronously with
 * commitNow, then reads the fragment's views straight away. The feed test enqueues one home_list
 * response and polls until the list's adapter holds a title row plus two artwork rows. The
 * signed-out test needs no response: it renders the AI self area and reads the avatar's state
 * view. setUp must run before any fragment is added, because it initialises Fresco and points the
 * server's dispatcher at the home_list path.
 */
package com.fenleza.business.home.creation.tab

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.ai_self_show.AISelfShowView
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowState
import com.fenleza.business.home.creation.ai_self_show.view.AISelfShowView3
import com.fenleza.business.home.creation.tab.item.BlockTitleItem
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The creation tab (a new user's landing tab): its AI self area and the creation feed block the server sends. */
@RunWith(RobolectricTestRunner::class)
class CreationTabListTest {

    /**
     * A fresh server for each test instance; the rule below is given this same instance, so the
     * app under test and the responses enqueued here go through one server.
     */
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val homeList = PathDispatcher("/butterfly/community/v1/artwork/home_list")

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The list rows use Fresco drawee views, which need Fresco initialised first; native code
        // is disabled because the image pipeline's native libraries cannot load on the JVM that
        // Robolectric runs on.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        server.dispatcher = homeList
    }

    @Test
    fun theTabShowsTheFeedBlocksArtworksUnderItsTitle() {
        // One block holding artworks 5 and 6: the tab should list a title row for "For you" and
        // then one row for each artwork, 3 rows in all.
        homeList.enqueue(MockResponse().setBody(
            """{"blocks":[{"block_id":1,"block_name":"For you","block_type":0,"has_more":true,"offset":2,""" +
                """"artworks":[${artworkJson(5)},${artworkJson(6)}]}],$OK}"""
        ))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CreationTabFragmentV2()).commitNow()

        val list = host.findViewById<RecyclerView>(R.id.list_view)!!
        // The lambda lays the list out again on every poll, so rows are measured and bound as the
        // feed data arrives; it ends once the adapter reports 3 items.
        await { layOut(list); (list.adapter?.itemCount ?: 0) == 3 }
        val items = (list.adapter as MultiTypeAdapter).items
        assertTrue(items[0] is BlockTitleItem)
        // Skipping the title row leaves the artwork rows, which keep the order they have in the
        // JSON: 5 and then 6.
        assertEquals(listOf(5L, 6L), items.drop(1).map { (it as CreationUGCTemplateItem).artwork.baseInfo.artworkId })
    }

    @Test
    fun aSignedOutUserIsOfferedTheAiSelfAtTheTop() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CreationTabFragmentV2()).commitNow()

        // The tab's AI self assem inflated its stub into the area: the avatar's state view shows there.
        val area = host.findViewById<ViewGroup>(R.id.ai_self_container)!!.getChildAt(0) as AISelfShowView
        // With null passed to render, the area must pick the state for a user who is not signed in
        // or has made no avatar yet; the assertion below reads that state.
        area.render(null)
        val stateView = host.findViewById<ViewGroup>(R.id.ai_self_show_container)!!.getChildAt(0)
        assertEquals(AISelfShowState.NOT_CREATED_OR_LOGGED_IN, (stateView as AISelfShowView3).state)
    }

    /**
     * A minimal artwork payload: every image uri and url is empty, the creator is user 42, and
     * only the id and the title change from call to call.
     */
    private fun artworkJson(id: Long) =
        """{"base_info":{"artwork_id":$id,"original_image":{"image_uri":"","image_url":""},"rendering_images":[],""" +
            """"effects":[],"status":2,"type":0,"title":"art $id","cover_image":{"image_uri":"","image_url":""},""" +
            """"source":1,"template_id":0,"publish_time":0,"creator":{"user_id":42},"image_id":0},""" +
            """"relation_info":{},"extra_info":{}}"""

    /**
     * An exact 1080 by 1920 measure and layout gives the RecyclerView a size, so it creates and
     * binds its child views without a window.
     */
    private fun layOut(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private companion object {
        /**
         * A JSON fragment, not a whole object: it is spliced in after the blocks array, inside the
         * response's outer braces, with status_code 0.
         */
        const val OK = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
    }
}
