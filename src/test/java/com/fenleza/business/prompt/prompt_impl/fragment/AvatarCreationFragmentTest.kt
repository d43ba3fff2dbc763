/*
 * Drives the avatar creation sheet from PromptInoutService under Robolectric against a mock
 * server. setUp serves five portrait themes on the theme list path and sends other requests to a
 * PathDispatcher for the create path. It also starts Fresco without native code, writes a
 * one-effect bundle into the cache directory, and clears by reflection the effect state that
 * EffectProvider and EffectDownloaderHelper keep for the process. openSheet shows the sheet for
 * the digital avatar entrance and waits until its theme row's "all" icon exists. The tests then
 * check the sheet's layout, the recommended words, the theme picker and the request a typed prompt
 * sends.
 */
package com.fenleza.business.prompt.prompt_impl.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.bytedance.ies.powerlist.PowerList
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.dialog.ThemeSelectDialogForAvatar
import com.fenleza.business.prompt.prompt_impl.launcher.PromptFileDownloaderV2
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.click
import com.valrorel.butterfly.testing.touch
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The avatar creation sheet that the creation entrances get from the prompt input service: a typed prompt goes out as a creation. */
@RunWith(RobolectricTestRunner::class)
class AvatarCreationFragmentTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Holds responses enqueued by a test for the create path and records the requests sent there,
     * for takeRequest to return.
     */
    private val creations = PathDispatcher("/butterfly/creation/v2/img2img/create")

    @Before
    fun setUp() {
        // Five portrait themes, one more than the sheet's theme row shows, so the row ends in its "all" tile.
        val themes = (1..5).joinToString(",") {
            """{"id":$it,"title":"theme $it","icon":"","status":1,"show_order":$it,"is_common_theme":false,"scene":2}"""
        }
        val themeList = """{"themes":[$themes],"has_more":false,"next_cursor":0,"group_themes":[
            {"group_id":1,"group_title":"Styles","show_order":1,"themes":[$themes]}],"status_info":{"status_code":0}}"""
        server.dispatcher = object : Dispatcher() {
            // Theme list requests get the five themes. Everything else, including creation
            // requests, goes to the PathDispatcher.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/butterfly/effect/v1/theme/list")) MockResponse().setBody(themeList)
                else creations.dispatch(request)
        }
        val app = RuntimeEnvironment.getApplication()
        // Native code is turned off because the tests run on the JVM. Each test initializes Fresco
        // here and shuts it down in tearDown.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        // A TxtPortrait effect, the same type as the words file written by writeWords.
        val effect = """{"id":901,"type":"TxtPortrait","name":"portrait","icon":""}"""
        // The bundle goes to cacheDir/effects/effect_bundle.json, as a one-entry effect_list.
        File(app.cacheDir, "effects").apply { mkdirs() }
            .resolve("effect_bundle.json").writeText("""{"version":1,"effect_list":[$effect]}""")
        // The effects are loaded once a process; an earlier test's load would hide this one's.
        for (field in listOf("effects", "effectMap")) {
            // effects is reset to an empty list and effectMap to an empty map, replacing whatever
            // an earlier test loaded.
            EffectProvider::class.java.getDeclaredField(field).apply { isAccessible = true }
                .set(EffectProvider, if (field == "effects") emptyList<Any>() else emptyMap<Any, Any>())
        }
        // With the cached bundle cleared, the next read comes from the file written above.
        EffectDownloaderHelper::class.java.getDeclaredField("cachedEffectBundle").apply { isAccessible = true }.set(EffectDownloaderHelper, null)
        // The effect list response holds the same single effect as the bundle.
        EffectListCache.setEffectListResp("""{"effects":[$effect],"status_info":{"status_code":0}}""")
    }

    @After
    fun tearDown() {
        Fresco.shutDown()
    }

    private fun openSheet(): Pair<AppCompatActivity, AvatarCreationFragment> {
        // A fresh activity on each call, so sheets from separate tests never share a fragment
        // manager.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The reference photo is shared by the app's prompt pages; none is picked here.
        AvatarReferImageViewModel.getInstance(host)!!.clearReference()
        // The service returns the dialog type. It is cast to AvatarCreationFragment below to reach
        // its view.
        val sheet = ServiceLocator.getService(PromptInoutService::class)!!.getAvatarCreationDialog()
        sheet.showCreationEntrance(CreationEntranceType.DIGITAL_AVATAR, host.supportFragmentManager)
        sheet as AvatarCreationFragment
        // Each poll drains the main looper before checking. The "all" icon appears once the theme
        // row has been filled from the server's themes.
        await { shadowOf(Looper.getMainLooper()).idle(); sheet.view?.findViewById<View>(R.id.iv_prompt_theme) != null }
        return host to sheet
    }

    @Test
    fun theSheetIsLightWithItsPartsShownAndItsCloseIconClosesIt() {
        val sheet = openSheet().second
        val view = sheet.requireView()
        assertEquals(Color.WHITE, (view.background as? ColorDrawable)?.color)
        val close = view.findViewById<ImageView>(R.id.close_btn)!!
        assertTrue(close.width > 0 && close.drawable != null)
        assertTrue(view.findViewById<View>(R.id.prompt_top_title)!!.height > 0)
        val input = view.findViewById<EditText>(R.id.prompt_input)!!
        // At least three lines tall.
        assertTrue(input.height >= 3 * input.lineHeight)
        // The theme row is as wide as the prompt, so its last tile, the "all" tile, fits and shows its icon.
        assertEquals(input.width, view.findViewById<View>(R.id.theme_ref_img_widget)!!.width)
        val all = view.findViewById<ImageView>(R.id.iv_prompt_theme)!!
        assertTrue(all.isShown && all.width > 0 && all.drawable != null)
        // Shown but disabled while the prompt is empty. The last test shows typing enables it.
        assertTrue(view.findViewById<View>(R.id.generate_btn)!!.run { isShown && !isEnabled })
        assertEquals(View.GONE, view.findViewById<View>(R.id.generate_loading_btn)!!.visibility)

        // The sheet must be removed from its fragment manager after the close icon is clicked.
        click(close)
        assertFalse(sheet.isAdded)
    }

    /** The words file that the app's start downloads, as the words widget reads it. */
    private fun writeWords(count: Int) {
        // Numbered words such as "a castle on cloud 1" are all distinct, so a refresh that brings
        // other words can be told apart.
        val words = (1..count).joinToString(",") { "\"a castle on cloud $it\"" }
        (PromptFileDownloaderV2::class.java.getDeclaredField("promptFile").apply { isAccessible = true }.get(null) as File)
            .apply { parentFile!!.mkdirs() }.writeText("""{"bundle":[{"type":"TxtPortrait","content":[{"words":[$words]}]}]}""")
    }

    /**
     * Reads each child's word text. The !! fails if a child has no word view.
     */
    private fun shownWords(list: RecyclerView) = list.children.map { it.findViewById<TextView>(R.id.prompt_theme_word)!!.text.toString() }.toList()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bothRowsOfRecommendedPromptsShow() {
        // Twelve words, and Robolectric's native graphics mode for this test.
        writeWords(12)
        val view = openSheet().second.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recommend_word_list)!!
        await { shadowOf(Looper.getMainLooper()).idle(); list.childCount > 1 }
        // Children grouped by their top edge form the rows. Sorting by top and taking two gives
        // the first two rows.
        val rows = list.children.groupBy { it.top }.toSortedMap().values.take(2)
        assertEquals(2, rows.size)
        // Every child in those rows ends within the list's height, so neither row is clipped.
        assertTrue(rows.flatten().all { it.bottom <= list.height })
    }

    @Test
    fun aTouchOnTheRefreshIconBringsOtherWords() {
        // Forty words, so a refresh has others to show.
        writeWords(40)
        val view = openSheet().second.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recommend_word_list)!!
        await { shadowOf(Looper.getMainLooper()).idle(); list.childCount > 1 }
        val before = shownWords(list)
        val refresh = view.findViewById<View>(R.id.refresh_icon)!!
        assertTrue(refresh.isShown && refresh.width > 0)

        globalEnabled = true
        // Uses the touch helper rather than a click.
        touch(refresh)
        // Passes once the shown words differ from those captured before the touch.
        await { shadowOf(Looper.getMainLooper()).idle(); list.childCount > 1 && shownWords(list) != before }
    }

    @Test
    fun theAllTileOpensTheLightPortraitSheetWhosePickMarksTheRowAndFillsThePrompt() {
        val (host, sheet) = openSheet()
        val row = sheet.requireView().findViewById<PowerList>(R.id.themeList)!!
        // The click goes to the icon's parent, the tile around the icon.
        click(sheet.requireView().findViewById<View>(R.id.iv_prompt_theme)!!.parent as View)
        // The picker is found by its tag in the host's fragment manager and cast to the portrait
        // sheet type.
        val themes = host.supportFragmentManager.findFragmentByTag("ThemeSelectDialog") as ThemeSelectDialogForAvatar
        val view = themes.requireView()
        assertEquals(Color.WHITE, (view.background as? ColorDrawable)?.color)
        assertTrue(view.findViewById<ImageView>(R.id.iv_close)!!.run { width > 0 && drawable != null })
        val tiles = view.findViewById<PowerList>(R.id.theme_list)!!.children
            .filter { it.findViewById<View>(R.id.prompt_theme_word_big) != null }.toList()
        // Rows of four tiles: the fifth starts the second row.
        assertEquals(tiles[0].top, tiles[3].top)
        // The fifth tile starts at or below the first tile's bottom edge.
        assertTrue(tiles[4].top >= tiles[0].bottom)

        // The row's first theme, picked in the sheet.
        val word = row.children.first().findViewById<TextView>(R.id.prompt_theme_word)!!.text.toString()
        // Clicks the picker tile whose big word equals the row's first word.
        click(tiles.first { it.findViewById<TextView>(R.id.prompt_theme_word_big)!!.text == word })
        // startsWith leaves room for other text after the picked word in the prompt.
        assertTrue(sheet.requireView().findViewById<EditText>(R.id.prompt_input)!!.text.startsWith(word))
        // The picked theme is found again in the sheet's own row by its word.
        val picked = row.children.first { it.findViewById<TextView>(R.id.prompt_theme_word)?.text == word }
        assertEquals(View.VISIBLE, picked.findViewById<View>(R.id.prompt_theme_selected_mask)!!.visibility)
    }

    @Test
    fun aTypedPromptIsSentAsACreationAndTheSheetCloses() {
        // One create response is queued with a work id, a record id and status_code 0.
        creations.enqueue(MockResponse().setBody(
            """{"work_id":77,"record_id":5,"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""
        ))
        // Built here rather than through openSheet, because the dismiss callback has to be set
        // before the sheet is shown.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The reference photo is shared by the app's prompt pages; none is picked here.
        AvatarReferImageViewModel.getInstance(host)!!.clearReference()
        val sheet = ServiceLocator.getService(PromptInoutService::class)!!.getAvatarCreationDialog()
        var finished = false
        sheet.setDismissCallback { finished = true }
        sheet.showCreationEntrance(CreationEntranceType.DIGITAL_AVATAR, host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = (sheet as AvatarCreationFragment).requireDialog()
        val generate = dialog.findViewById<View>(R.id.generate_btn)!!
        // Generate is disabled while the prompt is empty and enabled once text is set.
        assertFalse(generate.isEnabled)
        dialog.findViewById<EditText>(R.id.prompt_input)!!.setText("a knight in a garden")
        assertTrue(generate.isEnabled)
        globalEnabled = true
        generate.performClick()

        // The recorded create request's body is parsed as JSON.
        val body = JSONObject(creations.takeRequest()!!.body.readUtf8())
        // The typed prompt is read from effects[0].prompts[0].
        val prompt = body.getJSONArray("effects").getJSONObject(0).getJSONArray("prompts").getJSONObject(0)
        assertEquals("a knight in a garden", prompt.getString("content"))
        // The sheet labels its requests with "avatar_prompt" as enter_method.
        assertEquals("avatar_prompt", body.getString("enter_method"))
        // Sending the creation ends in the sheet's dismiss callback, which sets finished.
        await { shadowOf(Looper.getMainLooper()).idle(); finished }
    }
}
