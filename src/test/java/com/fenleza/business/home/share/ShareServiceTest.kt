/*
 * Drives the share service and the deep-link service, both fetched from the service locator,
 * against a mock server, and checks which page each one starts. Requests are split by path: any
 * path containing "/creation/" is answered from the creation record queue, and every other path
 * from the share record queue. So each link test enqueues both answers before acting. Setup signs
 * the user in and clears queued popups. The link tests wait until both records were requested,
 * then poll the host's started activities for the reflux page. The last test shows the order a
 * parked link needs: signing in leaves it parked, and only the main screen's new intent consumes
 * it.
 */
package com.fenleza.business.home.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterfly.api.common.share.kotlin.EntityType
import com.bytedance.flow.butterfly.home.PrivacyPreferences
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IDeepLinkService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.poplayer.PopupTask
import com.bytedance.poplayer.core.PopupManager
import com.fenleza.business.home.R
import com.fenleza.business.home.main.MainActivity
import com.fenleza.business.home.main.util.LandingFlagStore
import com.fenleza.business.login.LoginActivity
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.signIn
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
 * The share service behind IShareService: an artwork's share opens the share page, and a
 * shared creation's link opens the reflux page on it.
 */
@RunWith(RobolectricTestRunner::class)
class ShareServiceTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val shareRecord = PathDispatcher("/butterfly/community/v1/share/record/get")
    private val creationRecord = PathDispatcher("/butterfly/creation/v1/record/get")

    @Before
    fun setUp() {
        // The dispatcher is replaced before every test. A null path makes the contains check yield
        // null, which is not true, so that request also falls to shareRecord.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                when {
                    request.path?.contains("/creation/") == true -> creationRecord.dispatch(request)
                    else -> shareRecord.dispatch(request)
                }
        }
        // Every test starts signed in; the parked-link test signs out on its own further down.
        signIn(true)
        // popups another test left queued would hold the reflux popup back
        PopupManager.removeTask(PopupTask::class.java)
    }

    /** The server's answers for share 9: a shared creation (picture 31). */
    private fun enqueueSharedCreation() {
        // Share 9 points at entity 31, and the creation record answers with record 31 and its
        // single image. The reflux flow requests both, which is why the link tests wait on both
        // request counts.
        shareRecord.enqueue(MockResponse().setBody(
            """{"share_record":{"share_record_id":9,"type":2,"entity_id":31,"origin_image":$IMAGE,"rendering_images":[$IMAGE],""" +
                """"effect_list":[],"sharer_uid":5,"content_type":1,"blur_image":$IMAGE,"creator":{"user_id":5,"screen_name":"Ann"}},$OK}"""
        ))
        creationRecord.enqueue(MockResponse().setBody(
            """{"record":{"record_id":31,"record_status":5,"record_type":1,"work_id":3,"use_digital_avatar":false,"created_time_ms":1,""" +
                """"creation_imgs":[{"img_id":31,"img":$IMAGE,"img_status":1,"work_id":3,"record_id":31}]},$OK}"""
        ))
    }

    @Test
    fun anArtworksShareOpensTheSharePage() {
        // The started intent is read back from this host's shadow, so the host needs no content of
        // its own.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ServiceLocator.getService(IShareService::class)!!.jumpShareCreation(host, artworkOf(11))

        val share = shadowOf(host).nextStartedActivity
        assertEquals(ShareActivityV2::class.java.name, share.component?.className)
        // The artwork's id, 11, travels as share_record_id and the entity type as Artwork's value;
        // these are the same extras SharePageTest builds its share page intent with.
        assertEquals(11L, share.getLongExtra("share_record_id", 0))
        assertEquals(EntityType.Artwork.value, share.getIntExtra("share_entity_type", 0))
    }

    @Test
    fun aSharedCreationsLinkOpensTheRefluxPage() {
        enqueueSharedCreation()
        PrivacyPreferences.setPrivacyGranted(true)
        LandingFlagStore.markLanded()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setContentView(FrameLayout(host))
        // The outer link only carries the in-app route in deep_link_value. The share id 9 in that
        // route is what the recorded share request is checked to contain below.
        val link = Uri.parse("https://app.link/x").buildUpon()
            .appendQueryParameter("deep_link_value", "app://recordShare?share_id=9").build()
        ServiceLocator.getService(IDeepLinkService::class)!!.onDeepLinkScheme(host, link)

        // Handling is asynchronous: first both records must have been requested, and only then is
        // the started activity polled for.
        await { shareRecord.requestCount > 0 && creationRecord.requestCount > 0 }
        var page: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so once one is found it is kept in
        // page and not read again on a later poll.
        await { page = page ?: shadowOf(host).nextStartedActivity; page != null }
        assertEquals(DeeplinkRefluxActivity::class.java.name, page!!.component?.className)
        assertEquals(true, shareRecord.takeRequest()!!.body.readUtf8().contains(""""share_record_id":9"""))

        // The reflux page is built from the very intent the service started, so it sees the same
        // extras.
        val reflux = Robolectric.buildActivity(DeeplinkRefluxActivity::class.java, page).setup().get()
        // Idling the main looper runs the page's posted work before checking that it stayed open
        // and shows the status text.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, reflux.isFinishing)
        assertEquals(reflux.getString(R.string.gen_from_refire_status), reflux.findViewById<TextView>(R.id.status_text)!!.text.toString())
    }

    @Test
    fun aLinkParkedOnTheLoginPagesOpensOnceTheMainScreenIsBackAfterSignIn() {
        enqueueSharedCreation()
        PrivacyPreferences.setPrivacyGranted(true)
        // Signed out here, so the main screen's cold start goes to LoginActivity; its intent is
        // taken from main's shadow to build the login page.
        signIn(false)
        val link = Uri.parse("sslocal://home").buildUpon()
            .appendQueryParameter("deep_link_value", "app://recordShare?share_id=9").build()
        // Signed out on a cold start: the main screen opens the login page and parks the link.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().setData(link)).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        val deepLinks = ServiceLocator.getService(IDeepLinkService::class)!!

        // The sign-in, while the login page shows, leaves the link parked.
        AccountManager.notifyLogout()
        // A logout notice followed by a sign-in while the login page is up must not consume the
        // link. After the looper idles, notConsumedScheme still holds it.
        signIn(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(link, deepLinks.notConsumedScheme)

        // The sign-in routes home: the login page goes and the main screen (singleTask) takes the intent.
        HomeSchemaModel().routeModel(login.get())
        // The home route started from the login page is delivered to main through newIntent, after
        // the login page is destroyed, as a singleTask activity would receive it.
        val home = shadowOf(login.get()).nextStartedActivity
        login.pause().stop().destroy()
        main.newIntent(home)
        // Only that new intent makes the parked link load: both records get requested, and then
        // the reflux page is started from main.
        await { shareRecord.requestCount > 0 && creationRecord.requestCount > 0 }
        var page = false
        // generateSequence drains every intent started from main on each poll, since other pages
        // may be started before the reflux page. page stays true once the reflux page has been
        // seen.
        await { page = page || generateSequence { shadowOf(main.get()).nextStartedActivity }.any { it.component?.className == DeeplinkRefluxActivity::class.java.name }; page }
        // Once handled, the parked link is cleared, so it cannot open a second time.
        assertEquals(null, deepLinks.notConsumedScheme)
    }

    private companion object {
        /**
         * IMAGE serves as the share's origin, rendering and blur image, and as the creation's
         * picture.
         */
        const val IMAGE = """{"image_uri":"u31","image_url":"https://img/31.png"}"""
        const val OK = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
    }
}
