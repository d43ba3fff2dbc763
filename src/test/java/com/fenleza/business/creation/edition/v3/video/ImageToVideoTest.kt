/*
 * Runs the app's video creation against an AppServer started on a free port with a temporary data
 * directory. setUp points RPC at the server, signs a user in with a session token, and replaces
 * the process-wide effect caches with the server's catalogue. chooseVersion makes a picture
 * through the API, opens the video sheet for it, taps a version and confirms the quota dialog. One
 * test then fills in the Motion edit sheet's prompt. The other publishes the video, preloads it
 * and plays it to completion. Both wait until the recent records hold two entries: the picture and
 * its video.
 */
package com.fenleza.business.creation.edition.v3.video

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.GetRecentRecordRequest
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.resource.kotlin.ResourceType
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.service.IVideoCreateService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.publish.model.PublishImageInfo
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailVideoItem
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.ss.ttvideoengine.TTVideoEngine
import com.valrorel.butterfly.startup.initializers.SimPlayerInitTask
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import server.Community

/**
 * A picture made into a video from the AI video sheet, against the server replacement: the video is published, and
 * its artwork's video preloads from the server and plays to its end as the detail page plays it; the sheet's Motion
 * version asks for a prompt in its edit sheet first, which the video's record holds.
 */
@RunWith(RobolectricTestRunner::class)
class ImageToVideoTest {
    private lateinit var server: AppServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Port 0 lets the server take any free port. Its url is read back for every request that
        // follows.
        server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        System.setProperty("butterfly.server.renderMs", "0")
        // The account start task is awaited first, so the token setup below runs after it.
        awaitStartTask("AccountInitializer")
        RetrofitUtils.a(TokenInterceptor())
        // A user is found or created by phone number and a session is opened for them. The
        // session's token is stored for the server's URL under x-tt-token, so later requests carry
        // it.
        val token = server.sessions.open(server.users.findOrCreateByPhone("+15550101").id)
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", token)))
        // The effects load once a process: this test's are this server's catalogue, as the app downloads its bundle.
        for (field in listOf("effects", "effectMap")) {
            EffectProvider::class.java.getDeclaredField(field).apply { isAccessible = true }
                .set(EffectProvider, if (field == "effects") emptyList<Any>() else emptyMap<Any, Any>())
        }
        for (field in listOf("cachedEffectFile", "cachedEffectBundle")) {
            EffectDownloaderHelper::class.java.getDeclaredField(field).apply { isAccessible = true }.set(EffectDownloaderHelper, null)
        }
        // The bundle bytes are fetched from the server and written to
        // cacheDir/effects/effect_bundle.json. This is the same file the modifier edit test writes
        // by hand.
        File(app.cacheDir, "effects").apply { mkdirs() }.resolve("effect_bundle.json")
            .writeBytes(URL("${server.url}/butterfly/effect/v1/bundle").readBytes())
        EffectListCache.setEffectListResp(URL("${server.url}/butterfly/effect/v1/list").readText())
    }

    @After
    fun tearDown() {
        // The server is stopped and both properties are cleared, so a later test does not point at
        // a stopped host.
        server.stop()
        System.clearProperty(RpcService.HOST_PROPERTY)
        System.clearProperty("butterfly.server.renderMs")
    }

    /**
     * With the default Duration.ZERO, only tasks already due are run.
     */
    private fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * Each read makes a fresh blocking API call, so polling on it sees records as the server adds
     * them.
     */
    private val recent get() = runBlocking { AigcApiService.getRecentRecordSync(GetRecentRecordRequest()) }.records

    /** A made picture's video sheet, its [version] tapped, then "Continue" on its quota dialog. */
    private fun chooseVersion(version: Int): AppCompatActivity {
        // The picture is made directly through the API, with one TxtPortrait effect prompted "a
        // fox". Its record supplies the creation image the sheet is opened on.
        val created = runBlocking {
            AigcApiService.createImg2ImgWorkV2Sync(CreateImg2ImgWorkV2Request(scene = CreationScene.EditPage, useDigitalAvatar = false,
                effects = listOf(EffectRef(id = 1, type = EffectType.TxtPortrait, name = "", prompts = listOf(Prompt("a fox"))))))
        }
        val record = runBlocking { AigcApiService.getCreationRecordSync(GetCreationRecordRequest(created.recordId!!)) }.record!!
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // single() requires the record to hold exactly one image. The empty lambda ignores the
        // sheet's callback.
        ServiceLocator.getService(IVideoCreateService::class)!!.openVideoCreateDialog(record, record.creationImgs.single()) {}
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("VideoCreateDialog") as VideoCreateDialog
        globalEnabled = true
        // version is a view id inside the sheet, so one helper can tap either the V1 or the V2
        // button.
        sheet.requireView().findViewById<View>(version)!!.performClick()
        idle()
        val found = ArrayList<View>()
        // The quota dialog is taken as the latest dialog. findViewsWithText matches any view
        // containing the text, ignoring case, so the exact-text filter below picks the one button.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, "Continue", View.FIND_VIEWS_WITH_TEXT)
        found.single { (it as TextView).text.toString() == "Continue" }.performClick()
        idle()
        return activity
    }

    @Test
    fun theMotionVersionsEditSheetTakesAPromptAndMakesTheVideo() {
        val activity = chooseVersion(EditionResources.ViewIds.videoV2Button)
        // After the Motion version, an edit sheet tagged EditDialogConfig is expected instead of
        // an immediate video.
        val edit = activity.supportFragmentManager.findFragmentByTag("EditDialogConfig")!!.requireView()
        val field = edit.findViewById<EditText>(PromptResources.Id.editText)!!
        val confirm = edit.findViewById<TextView>(PromptResources.Id.confirmButton)!!
        // Pairing the hint with the button label checks both in one assertion.
        assertEquals("Describe your change" to "Edit", field.hint.toString() to confirm.text.toString())
        field.setText("the fox runs")
        globalEnabled = true
        confirm.performClick()
        // Two records means the picture from chooseVersion plus the new video.
        await { recent.size == 2 }
        assertEquals(ResourceType.Video, recent.first().creationImgs.single().resourceType)
        // The typed prompt is expected as the only prompt of the record's last effect.
        assertEquals("the fox runs", recent.first().effects!!.last().prompts!!.single().content)
    }

    @Test
    fun aPictureMadeIntoAVideoIsPublishedPreloadedAndPlayedToItsEnd() {
        // The V1 button goes straight from Continue to making the video, with no edit sheet.
        chooseVersion(EditionResources.ViewIds.videoV1Button)
        await { recent.size == 2 }
        // The first record is taken as the video, and the next line checks its type.
        val video = recent.first().creationImgs.single()
        assertEquals(ResourceType.Video, video.resourceType)

        val publish = PublishContentViewModel().apply {
            // The view model needs a state store before use. The lambda returns its input
            // unchanged.
            init(StateStore()) { it }
            onImageSelect(listOf(PublishImageInfo(image = video, effects = emptyList(), canBePublished = true, coCreators = null, record = null, mobInfo = null)))
            // The wait ends once the selected video shows as one item of publish content in the
            // state.
            await { getState().publishContent?.size == 1 }
        }
        publish.publishArtworksV2("Fox", "a fox", null, false)
        await { publish.getState().publishResult is Success }
        // The published artwork is built as the server sends it, then round-tripped through Gson
        // into the client's Artwork type. The detail item thus sees the wire form.
        val json = Community(server).artworkJson(server.store.artworks.all().single(), null)
        val artwork = AppServer.GSON.fromJson(AppServer.GSON.toJsonTree(json), Artwork::class.java)
        val item = ArtworkDetailVideoItem(artwork, artwork.resourceList!!.single())

        // The player is initialized as the app's start does it, before a controller is created.
        SimPlayerInitTask().run()
        val controller = SimPlayerController()
        controller.preload(item.getVideoModel())
        // The engine's cache key is "video" followed by the vid. A cached size above zero shows
        // the preload wrote data.
        val key = "video${video.video!!.vid}"
        await { TTVideoEngine.getCacheFileSize(key) > 0 }

        // A minimal LifecycleOwner held at RESUMED gives the controller a resumed screen without
        // an activity.
        val screen = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        controller.bindLifecycle(screen)
        // attachHost takes a factory for its host view. true means the host attached.
        assertTrue(controller.attachHost { FrameLayout(app) })
        val events = mutableListOf<String>()
        controller.play { session ->
            session.videoId = item.getCacheKey()
            session.setVideoModel(item.getVideoModel())
            session.addUrl(item.getVideoUrl())
            session.withCallbacks {
                it.setOnPrepared { events += "prepared" }
                it.setOnCompleted { events += "completed" }
            }
        }
        // The player's events come through its own thread.
        await { idle(Duration.ofMillis(100)); "completed" in events }
        // The two events must arrive exactly once each and in order: prepared, then completed.
        assertEquals(listOf("prepared", "completed"), events)
    }
}
