/*
 * Tests the template dialog, which opens when a template card in the creation tab is tapped. Each
 * test serves the tab one home_list response, waits for the list to fill, taps a card with real
 * touch events, and then inspects the dialog and the ArtworkPanelFragment inside it, both found by
 * tag. Events are posted on the app's event bus and the main looper is idled so that the dialog's
 * observers run. The prompt test also signs in, seeds the effect caches and switches the server's
 * dispatcher to the img2img create path before confirming. tearDown signs out after every test, so
 * the sign-in from the prompt test does not carry over.
 */
package com.fenleza.business.home.detail

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.f.BlockUserEvent
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.tab.CreationTabFragmentV2
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.home.preview.ArtworkPreviewActivity
import com.fenleza.business.creation.dressup.main.activity.DressUpActivity
import com.bytedance.flow.butterfly.utils.setValueSafely
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.signIn
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The template dialog: a template tapped in the creation tab opens it, with the artwork's panel; it closes for
 * events about its own artwork or creator only; a prompt painting's "Make one" opens the prompt dialog with its prompt,
 * whose confirm makes one with the prompt typed there.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateDialogTest {

    /**
     * Each test gets its own server, and the rule is built with the same instance, so the app's
     * requests reach the dispatcher set in setUp.
     */
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val homeList = PathDispatcher("/butterfly/community/v1/artwork/home_list")

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Fresco must be ready before the tab inflates its cards and the panel inflates its
        // picture; native code is off because Robolectric cannot load it.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        server.dispatcher = homeList
    }

    /**
     * Signs out after each test, so the sign-in done by the prompt test cannot change the next
     * test's tab or dialog.
     */
    @After
    fun tearDown() = signIn(false)

    @Test
    fun aTemplateTappedInTheCreationTabOpensTheDialogWithItsPanel() {
        // One artwork, id 5, with creator 42 and like_count 12 from artworkJson; the tab shows a
        // title row and one card, which matches openCreationTab's default of 2 items.
        homeList.enqueue(MockResponse().setBody(
            """{"blocks":[{"block_id":1,"block_name":"For you","block_type":0,"has_more":false,"offset":1,""" +
                """"artworks":[${artworkJson(5)}]}],$OK}"""
        ))
        val host = openCreationTab()
        tapTemplate(host)

        // The dialog is looked up by its "template_dialog" tag, and its config must hold the
        // tapped artwork, id 5.
        val dialog = host.supportFragmentManager.findFragmentByTag("template_dialog") as TemplateDialog
        assertEquals(5L, dialog.config?.artwork?.baseInfo?.artworkId)
        // The panel's tag ends with the artwork id, so a dialog showing artwork 8 would be found
        // under "ArtworkPanelFragment_8".
        val panel = dialog.childFragmentManager.findFragmentByTag("ArtworkPanelFragment_5") as ArtworkPanelFragment
        // The panel's assems show the tapped artwork: its likes under the picture.
        assertEquals("12", panel.requireView().findViewById<TextView>(R.id.like_count)!!.text.toString())
        // The card and the panel count the same uses (a count the server leaves out reads as 1 on both).
        val card = host.findViewById<RecyclerView>(R.id.list_view)!!.findViewById<TextView>(R.id.tv_do_same_count)!!
        // The card's label uses the short "use" wording; the panel's label below states the same
        // count, 1, in its longer wording.
        assertEquals("1 use", card.text.toString())
        assertEquals("1 made one like it", panel.requireView().findViewById<TextView>(R.id.tv_do_same_count)!!.text.toString())
    }

    @Test
    fun thePreviewsMakeOneOpensTheEditorThroughThePanel() {
        // Artwork 5 has type 1, and its default resource list carries image_artwork_type 1; the
        // make-one path that follows is expected to open the dressing editor.
        homeList.enqueue(MockResponse().setBody(
            """{"blocks":[{"block_id":1,"block_name":"For you","block_type":0,"has_more":false,"offset":1,""" +
                """"artworks":[${artworkJson(5, type = 1)}]}],$OK}"""
        ))
        val host = openCreationTab()
        tapTemplate(host)

        // The full-screen preview's bottom button posts the artwork's id (ArtworkPreviewBottomAssem): the panel
        // makes one as its own button does, here a dressing's editor.
        ArtworkPreviewActivity.firstIdLiveData.setValueSafely(5L)
        // Runs the observers that react to the posted id; without this idle, no activity would
        // have been started yet when the test reads them.
        idle()
        // Each generateSequence drains one shadow's queue of started intents until it returns
        // null; both the application and the host activity are read, and exactly one start is
        // expected: DressUpActivity.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList() +
            generateSequence { shadowOf(host).nextStartedActivity }.toList()
        assertEquals(listOf(DressUpActivity::class.java.name), started.map { it.component?.className })
    }

    @Test
    fun theDialogClosesForItsOwnArtworkAndCreatorOnly() {
        // Artwork 5 has creator 42 and artwork 8 has creator 43, so each artwork's events can be
        // told apart; with the title row the tab holds 3 items.
        homeList.enqueue(MockResponse().setBody(
            """{"blocks":[{"block_id":1,"block_name":"For you","block_type":0,"has_more":false,"offset":2,""" +
                """"artworks":[${artworkJson(5)},${artworkJson(8, creatorId = 43)}]}],$OK}"""
        ))
        val host = openCreationTab(items = 3)
        val fragments = host.supportFragmentManager
        tapTemplate(host, 5)

        // Another artwork disliked, another user blocked: the dialog stays.
        DislikeArtworkEvent(6L).postEvent()
        // Artwork 6 and user 7 match neither the shown artwork 5 nor its creator 42, so the dialog
        // must stay.
        BlockUserEvent(7L, isBlock = true).postEvent()
        idle()
        assertNotNull(fragments.findFragmentByTag("template_dialog"))

        // Blocking the artwork's creator closes it.
        BlockUserEvent(42L, isBlock = true).postEvent()
        // Idling lets the bus deliver the block event, and the dialog's removal happen, before the
        // tag lookup below.
        idle()
        assertNull(fragments.findFragmentByTag("template_dialog"))

        // The shown artwork disliked closes it, through its panel.
        tapTemplate(host, 8)
        // Opening a second dialog shows that the earlier one closed fully; now the dialog shows
        // artwork 8, whose creator is 43.
        assertNotNull(fragments.findFragmentByTag("template_dialog"))
        // Id 8 is the shown artwork, so this dislike must close the dialog, even though no block
        // event involves creator 43.
        DislikeArtworkEvent(8L).postEvent()
        idle()
        assertNull(fragments.findFragmentByTag("template_dialog"))
    }

    @Test
    fun aPromptPaintingsMakeOneOpensThePromptDialogWithItsPromptAndMakesOneWithTheTypedPrompt() {
        // Artwork 5 has type 7 and the PAINTING resource list, whose template effect carries the
        // prompt "a quiet bay at dawn".
        homeList.enqueue(MockResponse().setBody(
            """{"blocks":[{"block_id":1,"block_name":"For you","block_type":0,"has_more":false,"offset":1,""" +
                """"artworks":[${artworkJson(5, type = 7, resources = PAINTING)}]}],$OK}"""
        ))
        // The user is signed in before the tab opens; the "Make one" path in this test runs with
        // that user, and tearDown signs out afterwards.
        signIn(true)
        val host = openCreationTab()
        tapTemplate(host)
        val panel = (host.supportFragmentManager.findFragmentByTag("template_dialog") as TemplateDialog)
            .childFragmentManager.findFragmentByTag("ArtworkPanelFragment_5") as ArtworkPanelFragment

        globalEnabled = true // an earlier test's click may have left the debounce closed
        panel.requireView().findViewById<View>(R.id.status_text)!!.performClick()
        idle()
        // The prompt dialog is found by its "PromptEditDialog" tag; requireDialog gives the dialog
        // window, whose views hold the edit field and the confirm button.
        val prompt = (host.supportFragmentManager.findFragmentByTag("PromptEditDialog") as DialogFragment).requireDialog()
        val field = prompt.findViewById<EditText>(PromptResources.Id.prompt_edit_text)!!
        // The text is trimmed, so padding around the prefilled prompt does not affect the match
        // with the painting's prompt.
        assertEquals("a quiet bay at dawn", field.text.toString().trim())

        // A typed prompt, confirmed once: one work is asked for with it, and no second dialog opens. The template's
        // effect is in the effect caches, as the app keeps them.
        val app = RuntimeEnvironment.getApplication()
        // Writes an effect bundle with effect id 3, the same id as the effect in PAINTING's
        // template, into cacheDir/effects; mkdirs creates the folder when it is missing.
        File(app.cacheDir, "effects").apply { mkdirs() }.resolve("effect_bundle.json")
            .writeText("""{"version":1,"effect_list":[{"id":3,"type":"Img2Img","name":"Img2Img","icon":""}]}""")
        EffectListCache.setEffectListResp("""{"effects":[],"status_info":{"status_code":0}}""")
        // From this point the server answers the img2img create path, and the test waits on the
        // count of requests made to it.
        val create = PathDispatcher("/butterfly/creation/v2/img2img/create").also { server.dispatcher = it }
        field.setText("a green owl")
        globalEnabled = true
        prompt.findViewById<View>(PromptResources.Id.prompt_edit_confirm_bt_text)!!.performClick()
        // Exactly one create request is awaited; the final assertion then checks that the confirm
        // left no prompt dialog open.
        await { create.requestCount == 1 }
        // The request body must carry the typed prompt "a green owl", not the prefilled one, in a
        // prompts array.
        assertTrue(create.takeRequest()!!.body.readUtf8().contains(""""prompts":[{"content":"a green owl"}]"""))
        idle()
        // After idling, the prompt dialog's tag no longer resolves, so confirming closed it and
        // opened no second dialog.
        assertNull(host.supportFragmentManager.findFragmentByTag("PromptEditDialog"))
    }

    /**
     * items is the adapter count to wait for: one title row plus the artworks in the response. The
     * default of 2 fits a response with one artwork.
     */
    private fun openCreationTab(items: Int = 2): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CreationTabFragmentV2()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.list_view)!!
        await { layOut(list); (list.adapter?.itemCount ?: 0) == items }
        return host
    }

    /**
     * The artwork must be in the list: if it is not, indexOfFirst returns -1, no view holder
     * exists at that position, and the !! throws.
     */
    private fun tapTemplate(host: AppCompatActivity, artworkId: Long = 5) {
        val list = host.findViewById<RecyclerView>(R.id.list_view)!!
        // Lays the list out again, so the target row's view holder is bound before it is looked
        // up.
        layOut(list)
        val position = (list.adapter as MultiTypeAdapter).items.indexOfFirst {
            (it as? CreationUGCTemplateItem)?.artwork?.baseInfo?.artworkId == artworkId
        }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sends a real down and up pair, 50 ms apart, at point (10, 10) of the view, so the card's
     * gesture handling sees a tap and not a performClick.
     */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // The card's detector confirms a single tap once the double-tap wait has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * With resources null, the artwork gets one image resource that reuses its own id and has
     * image_artwork_type equal to type; like_count is always 12, which the panel test reads as
     * "12".
     */
    private fun artworkJson(id: Long, creatorId: Long = 42, type: Int = 0, resources: String? = null) =
        """{"base_info":{"artwork_id":$id,"original_image":{"image_uri":"","image_url":""},"rendering_images":[],""" +
            """"effects":[],"status":2,"type":$type,"title":"art $id","cover_image":{"image_uri":"","image_url":""},""" +
            """"source":1,"template_id":0,"publish_time":0,"creator":{"user_id":$creatorId},"image_id":0},""" +
            """"resource_list":${resources ?: """[{"resource_id":$id,"type":1,"image_resource":{"image_id":$id,""" +
                """"rendering_images":[],"image_artwork_type":$type}}]"""},"relation_info":{"like_count":12},"extra_info":{}}"""

    /**
     * The fixed exact size lets the RecyclerView create its rows, so view holders exist for
     * tapping.
     */
    private fun layOut(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private companion object {
        /** A picture painted from its prompt: a text painting whose template effect carries the user's prompt (its show_contents entry too). */
        const val PAINTING = """[{"resource_id":1,"type":1,"image_resource":{"image_id":1,"rendering_images":[],""" +
            """"image_artwork_type":7,"template":{"template_id":0,"effect_type":3,"effect_list":[{"id":3,"type":3,""" +
            """"name":"","prompts":[{"content":"a quiet bay at dawn"}],"show_contents":[{"content":"a quiet bay at dawn",""" +
            """"content_type":"user_promot","editable":true}]}]}}}]"""
        /**
         * A JSON fragment that is spliced inside each response object after the blocks array;
         * status_code 0.
         */
        const val OK = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
    }
}
