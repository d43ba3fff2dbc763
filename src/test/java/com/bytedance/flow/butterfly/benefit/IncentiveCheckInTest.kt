/*
 * Drives the record preview's watermark-free download count end to end against a local AppServer.
 * The test gives the app a real session token and sign-in for one user, makes one work through the
 * creation API, opens that work's history and then its preview, and reads the count off the
 * sheet's button. sheetButton reopens the same sheet after a download, so the two readings show
 * what the download spent. tearDown undoes the sign-in, the stored token, the server and both
 * system properties, so later tests start from the defaults.
 */
package com.bytedance.flow.butterfly.benefit

import android.Manifest
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.prompt.kotlin.Prompt
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.detail.RecordHistoryActivity
import com.fenleza.business.profile.record.preview.RecordPreviewActivity
import com.fenleza.business.profile.record.preview.dialog.DownloadNoWatermarkDialog
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.fenleza.venus.ShapeButton
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import com.valrorel.butterfly.testing.signIn
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.AppServer

/**
 * The record preview's download sheet, against the server replacement (stubs/server): the preview's check-in gives
 * downloads without a watermark, which the sheet's button counts, and a download from the sheet spends one.
 */
@RunWith(RobolectricTestRunner::class)
class IncentiveCheckInTest {
    /**
     * Port 0 lets the server pick a free port, and its data lives in a new temp directory, so each
     * test instance gets a server with no users or works.
     */
    private val server = AppServer.start(0, Files.createTempDirectory("server").toFile())

    @After
    fun tearDown() {
        signIn(false)
        // Replaces the session token stored for this server's url with an empty one, so it is not
        // sent by a later test.
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
        server.stop()
        System.clearProperty(RpcService.HOST_PROPERTY)
        System.clearProperty("butterfly.server.renderMs")
    }

    @Test
    fun theCheckInGivesTheSheetTwoDownloadsAndADownloadSpendsOne() {
        // RPC calls go to the local server, and its render delay is set to 0 ms so the work can
        // finish without waiting.
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        System.setProperty("butterfly.server.renderMs", "0")
        // The account start-up task must have finished before the session token and sign-in below
        // are set.
        awaitStartTask("AccountInitializer")
        RetrofitUtils.a(TokenInterceptor())
        // The same id is given both to the server session and to the app's sign-in, so both sides
        // agree on the user.
        val user = server.users.findOrCreateByPhone("+15550100").id
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", server.sessions.open(user))))
        signIn(userId = user)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // runBlocking waits for the creation call; its workId picks the history opened below.
        val made = runBlocking {
            AigcApiService.createImg2ImgWorkV2Sync(CreateImg2ImgWorkV2Request(scene = CreationScene.EditPage, useDigitalAvatar = false,
                effects = listOf(EffectRef(id = 1, type = EffectType.TxtPortrait, name = "", prompts = listOf(Prompt("a fox"))))))
        }

        // The record's card in its work's history opens the preview, which checks in.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RecordHistoryPageSchemeModel(workId = made.workId!!).routeModel(host, 201)
        val history = Robolectric.buildActivity(RecordHistoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv)!!
        // The history list must hold three items before it is laid out; the click below goes to
        // the item at position 1.
        await { list.adapter?.itemCount == 3 }
        // Measuring and laying out the RecyclerView makes it bind view holders; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        globalEnabled = true
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Runs the tasks the click queued on the main looper, so the history has started the
        // preview's intent before nextStartedActivity is read.
        ShadowLooper.idleMainLooper()
        // The preview is built from the intent the history started, so it receives that intent's
        // extras.
        val preview = Robolectric.buildActivity(RecordPreviewActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()

        // The nav bar's more action (after back, drawn at the bar's icon size), then the action sheet's download, opens the
        // sheet; its button counts the downloads.
        fun sheetButton(): ShapeButton {
            globalEnabled = true
            val more = preview.findViewById<TuxNavBar>(R.id.nav_bar)!!.getActionView(1) as ImageView
            // An icon of 1 px or less in either dimension fails the test here, before the click.
            assertTrue(more.drawable.intrinsicWidth > 1 && more.drawable.intrinsicHeight > 1)
            more.performClick()
            ShadowLooper.idleMainLooper()
            globalEnabled = true
            // single() fails if the action sheet is missing or shown more than once.
            preview.supportFragmentManager.fragments.filterIsInstance<TuxSheet>().single().requireView()
                .findViewById<View>(R.id.download_action)!!.performClick()
            ShadowLooper.idleMainLooper()
            // Exactly one download sheet must be showing; its button is what is returned.
            val sheet = preview.supportFragmentManager.fragments.filterIsInstance<DownloadNoWatermarkDialog>().single()
            return sheet.requireView().findViewById(R.id.btn_download_no_watermark)!!
        }
        val button = sheetButton()
        await { button.text.endsWith("(2 left)") }
        // The preview's download tip asks for the quota a second after the preview opened: its answer lands before the
        // download's (a later one would put the sheet back to (2 left)).
        val shown = IncentiveCheckInManager.benefitLiveData.value
        // Advances the main looper's clock by one second so the delayed request runs; the await
        // compares by reference, so any new value posted to the live data ends it.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1))
        await { IncentiveCheckInManager.benefitLiveData.value !== shown }

        globalEnabled = true
        button.performClick()
        // The sheet closing marks the end of the download; sheetButton then opens a new sheet,
        // whose count is read fresh.
        await { preview.supportFragmentManager.fragments.none { it is DownloadNoWatermarkDialog } }
        val again = sheetButton()
        // One download spent from the two shown before gives "(1 left)".
        await { again.text.endsWith("(1 left)") }
    }
}
