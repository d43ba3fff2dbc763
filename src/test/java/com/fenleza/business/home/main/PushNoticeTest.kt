package com.fenleza.business.home.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.bytedance.flow.butterfly.home.PrivacyPreferences
import com.bytedance.poplayer.core.MetricParser
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detail.TemplateDialog
import com.fenleza.business.home.pop.ImageTextNoticeDialog
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import com.valrorel.butterfly.testing.signIn
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import server.ArtworkRow
import server.AvatarRow
import server.PushRow
import server.Renderer

/** The main screen opened from a push shows that push's notice, as the server's pushes table holds it. */
@RunWith(RobolectricTestRunner::class)
class PushNoticeTest {
    private val server = AppServer.start(0, Files.createTempDirectory("server").toFile())

    @After
    fun tearDown() {
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
        server.stop()
        System.clearProperty(RpcService.HOST_PROPERTY)
        signIn(false)
    }

    @Test
    fun anAvatarPromptPushOpensItsNotice() {
        val main = openFromPush(PushRow(7, "At the sea", "Your avatar by the waves", prompt = "me at the sea", button_content = "Try it"), 2)

        val notice = { ShadowDialog.getShownDialogs().filterIsInstance<ImageTextNoticeDialog>().singleOrNull() }
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); notice() != null }
        assertEquals("At the sea", notice()!!.findViewById<TextView>(HomeResources.ViewIds.content_title_tv)!!.text.toString())
        assertEquals("Your avatar by the waves", notice()!!.findViewById<TextView>(HomeResources.ViewIds.content_title_msg)!!.text.toString())
        // The pop service outlives the test: the notice closes, so a later screen's pops can show.
        notice()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().stop().destroy()
    }

    /** The tap's raw type 6 asks the notice as a new artwork push; the pulled row answers it by its id alone. */
    @Test
    fun aNewArtworkPushOpensItsArtworksSheet() {
        server.store.artworks.put(30, ArtworkRow(30, server.users.findOrCreateByPhone("+15550179").id, "Harbour", "a harbour",
            listOf(server.images.save(ByteArray(8))), 64, 64))
        val main = openFromPush(PushRow(8, "New", "A new artwork", artwork_id = 30), 6)

        val sheet = { main.get().supportFragmentManager.fragments.filterIsInstance<TemplateDialog>().singleOrNull() }
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); sheet() != null }
        assertEquals(30L, sheet()!!.config!!.artwork!!.artworkId)
        sheet()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().stop().destroy()
    }

    /** Signs a user with an avatar in, opens the main screen and hands it the tap's intent of [push], of raw [type]. */
    private fun openFromPush(push: PushRow, type: Int): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        }
        PrivacyPreferences.setPrivacyGranted(true)
        MetricParser.setConfig(MetricParser.Config(executor = { it.run() }, eventReporter = { _, _ -> }))
        awaitStartTask("AccountInitializer")
        val user = server.users.findOrCreateByPhone("+15550178").id
        signIn(userId = user)
        server.store.table("digital_avatars", AvatarRow::class.java)
            .put(1, AvatarRow(1, user, imageId = server.images.save(Renderer.solid("me", 8, 8)), enabled = true))
        server.store.table("pushes", PushRow::class.java).put(push.id, push)
        // The main screen is up (its start's fetches find no server, so they leave nothing behind for later tests); the
        // push's intent reaches it there, and its notice is asked of the server.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        RetrofitUtils.a(TokenInterceptor())
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", server.sessions.open(user))))

        main.newIntent(Intent(app, MainActivity::class.java).setData(Uri.parse("sslocal://home?push_id=${push.id}&push_type=$type"))
            .putExtra("PUSH_INTENT_FLAG", true))
        return main
    }
}
