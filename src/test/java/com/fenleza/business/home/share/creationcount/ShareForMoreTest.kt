/*
 * Runs an in-process server with a quota of one creation and a share bonus of one, signs a user in
 * against it, and walks the whole limit flow on a bare AppCompatActivity. The order matters.
 * Server properties and tokens are set before signing in, and cached effects and the bus's pending
 * value are reset. Then two creations reach the quota, the share-hint sheet leads to the increase
 * sheet and the share page, and a share stored in the server's shares table buys exactly one more
 * creation before the tomorrow sheet appears. tearDown stops the server and clears the properties
 * and the token, so later tests start plain.
 */
package com.fenleza.business.home.share.creationcount

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.creation.CreationGenerateViewModel
import com.bytedance.flow.butterfly.creation.EffectProvider
import com.bytedance.flow.butterfly.creation.cache.EffectDownloaderHelper
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.d.CreationErrorEvent
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.fenleza.business.home.R
import com.fenleza.business.home.share.ShareActivityV2
import com.fenleza.business.home.share.WrapShareChannelType
import com.google.android.flexbox.FlexboxLayout
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import com.valrorel.butterfly.testing.signIn
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.ShareRow

/** "Share for more" on the server replacement (a quota of 1, a share bonus of 1): past the quota the limit sheet's share
 *  variant, its sheet of the user's pictures, a picture shared from it gives the bonus's creation, then "tomorrow". */
@RunWith(RobolectricTestRunner::class)
class ShareForMoreTest {
    /**
     * Each test instance gets a fresh temp directory for the server's data.
     */
    private val server = AppServer.start(0, Files.createTempDirectory("server").toFile())

    @After
    fun tearDown() {
        globalEnabled = true
        // The token stored for this server's URL is blanked, so a later test does not send this
        // user's session.
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
        server.stop()
        // System properties outlive the test within the same JVM, so all three are cleared.
        listOf(RpcService.HOST_PROPERTY, "butterfly.server.quota", "butterfly.server.shareBonus").forEach(System::clearProperty)
    }

    /**
     * Advances the main looper by one second, so delayed posts run too, not only the due ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A prompt's creation as the prompt sheet asks it; whether the server took it. */
    private fun create(prompt: String): Boolean {
        // result stays null until one of the two callbacks runs. Each wait pass idles the looper
        // so posted callbacks get their turn.
        var result: Boolean? = null
        CreationGenerateViewModel().createFromPrompt(prompt, size = "avatar_prompt", successCallback = { result = true }, fail = { result = false })
        await { idle(); result != null }
        return result!!
    }

    @Test
    fun pastTheQuotaASharedPictureGivesTheBonus_thenComeBackTomorrow() {
        // All three properties are set before the start tasks below are awaited, so the app talks
        // to this server with its quota and bonus.
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        System.setProperty("butterfly.server.quota", "1")
        System.setProperty("butterfly.server.shareBonus", "1")
        awaitStartTask("AccountInitializer")
        assertTrue(awaitStartTask("CreationCountListenTask"))
        RetrofitUtils.a(TokenInterceptor())
        val user = server.users.findOrCreateByPhone("+15550177").id
        // The session opened on the server for this user becomes the x-tt-token for the server's
        // URL, and signIn uses the same id, so app and server agree on the user.
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", server.sessions.open(user))))
        signIn(userId = user)
        val app = RuntimeEnvironment.getApplication()
        val effect = """{"id":9,"type":"TxtPortrait","name":"TxtPortrait","icon":""}"""
        // One TxtPortrait effect, id 9, is written both as the cached bundle file and as the
        // cached effect-list response.
        File(app.cacheDir, "effects").apply { mkdirs() }.resolve("effect_bundle.json").writeText("""{"version":1,"effect_list":[$effect]}""")
        EffectListCache.setEffectListResp("""{"effects":[$effect],"status_info":{"status_code":0}}""")
        // The effects are loaded once a process; an earlier test's load would hide this one's.
        for (field in listOf("effects", "effectMap")) {
            EffectProvider::class.java.getDeclaredField(field).apply { isAccessible = true }
                .set(EffectProvider, if (field == "effects") emptyList<Any>() else emptyMap<Any, Any>())
        }
        // The cached bundle is dropped too, so the file written above is read afresh.
        EffectDownloaderHelper::class.java.getDeclaredField("cachedEffectBundle").apply { isAccessible = true }.set(EffectDownloaderHelper, null)
        // The refusal's event is posted off the main thread; an earlier test's post whose hand-over the looper's reset
        // dropped leaves the channel's value pending, and LiveData hands no later post over while one is pending.
        LiveDataBus.getInstance().with(CreationErrorEvent::class.java).let { bus ->
            val field = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
            // Resetting mPendingData to LiveData's NOT_SET marker lets the channel accept the next
            // posted value.
            field.set(bus, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragments = screen.supportFragmentManager

        // With a quota of 1, the first creation is taken and the second refused; that refusal is
        // what brings up the share-hint sheet.
        assertTrue(create("a cat"))
        assertTrue(!create("another cat"))
        await { idle(); fragments.findFragmentByTag("creation_count_limit_dialog_share_hint") != null }
        // Its confirm button leads to the increase sheet. That sheet's title names the bonus of 1,
        // and its list holds the one picture created so far.
        fragments.findFragmentByTag("creation_count_limit_dialog_share_hint")!!.requireView().findViewById<TextView>(R.id.meet_limit_btn_confirm)!!.performClick()
        await { idle(); fragments.findFragmentByTag("creation_count_increase_dialog") != null }
        val sheet = fragments.findFragmentByTag("creation_count_increase_dialog")!!.requireView()
        assertNotNull(sheet.findViewById<ImageView>(R.id.ivClose)!!.drawable)
        assertTrue(sheet.findViewById<TextView>(R.id.tvTitle)!!.text.contains("1"))
        assertEquals(1, sheet.findViewById<RecyclerView>(R.id.rvList)!!.adapter!!.itemCount)

        // Its Share opens the share page for the picture; a channel picked there shares it.
        globalEnabled = true
        sheet.findViewById<TextView>(R.id.btnShare)!!.performClick()
        // The share page is started from the application rather than the screen, so its intent is
        // read from the application's shadow.
        val page = Robolectric.buildActivity(ShareActivityV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val channels = page.findViewById<FlexboxLayout>(R.id.share_channel_container)!!
        // Channels are filled in asynchronously, so the test waits until the container has
        // children.
        await { idle(); channels.childCount > 0 }
        globalEnabled = true
        (0 until channels.childCount).map(channels::getChildAt).first { it.tag == WrapShareChannelType.SYSTEM }.performClick()
        // The share counts only once the page has finished and the server has stored a row in its
        // shares table.
        await { idle(); page.isFinishing && server.store.table("shares", ShareRow::class.java).all().isNotEmpty() }

        // The bonus gives exactly one more creation. The following refusal brings up the tomorrow
        // variant instead of the share one.
        assertTrue(create("a bonus cat"))
        assertTrue(!create("one cat too many"))
        await { idle(); fragments.findFragmentByTag("creation_count_limit_dialog_tomorrow_hint") != null }
    }
}
