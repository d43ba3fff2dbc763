/*
 * Drives the home screen's two refresh tasks against a mock server. Each test points the server's
 * dispatcher at one endpoint, queues one answer and calls the task's onActivityShow on a bare
 * activity. It then waits for the request and for the cache that answer fills. setUp signs user 42
 * in first, so every request is made for that user. The main-screen test also runs a signed-out
 * cold start before its sign-in.
 */
package com.fenleza.business.profile

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.feed.cache.CommonFeedCardListCache
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.fenleza.business.home.main.MainActivity
import com.fenleza.business.profile.cache.ProfileUpdateTask
import com.fenleza.business.profile.cache.UserInfoCache
import com.fenleza.business.profile.tabs.creation.model.ProfileCreationTabCache
import com.fenleza.business.profile.tabs.creation.refresh.ProfileCreationTabRefreshTask
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.dropLostPost
import com.valrorel.butterfly.testing.signIn
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The two tasks the home screen runs when an activity shows: the signed-in user's profile is
 * fetched once and cached, and their creation tab's first page is fetched and cached.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRefreshTasksTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * The zero-code status block spliced into each queued body.
     */
    private val status = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""

    @Before
    fun setUp() {
        // The tasks read this user's id: the assertions expect 42 in the info request body and in
        // the scene_list view_user_id query.
        signIn(userId = 42L)
        // An earlier test may have left the signed-in user's cache with a post the main looper dropped.
        UserInfoCache.getUserInfo().dropLostPost()
    }

    @After
    fun tearDown() {
        // Signing out here keeps user 42 from still being signed in when the next test starts.
        AccountManager.notifyLogout()
    }

    @Test
    fun theSignedInUsersProfileIsFetchedOnceAndCached() {
        val api = PathDispatcher("/butterfly/community/v1/user/info")
        server.dispatcher = api
        api.enqueue(MockResponse().setBody(
            """{"user_info":{"user_id":42,"screen_name":"Rin"},"relation_summary":{},$status}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val task = ProfileUpdateTask()

        task.onActivityShow(activity)
        // Both conditions are awaited, since the request can arrive before the cache has been
        // filled from its answer.
        await { api.requestCount == 1 && UserInfoCache.getUserInfo().value?.screenName == "Rin" }
        assertTrue(api.takeRequest()!!.body.readUtf8().contains("\"user_id\":42"))
        // The stored copy is read through loadUserInfo, as well as the live value checked above.
        assertEquals("Rin", UserInfoCache.loadUserInfo()?.screenName)

        // Showing the activity again must not refetch. Draining the main looper lets any request
        // it posted go out before the count, which must stay 1, is read.
        task.onActivityShow(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, api.requestCount)
    }

    @Test
    fun theMainScreensLandingAfterSignInFetchesTheProfile() {
        val api = PathDispatcher("/butterfly/community/v1/user/info")
        server.dispatcher = api
        api.enqueue(MockResponse().setBody("""{"user_info":{"user_id":42,"screen_name":"Noor"},"relation_summary":{},$status}"""))
        // Signed out on a cold start, the main screen opens the login page; its resume fetches nothing.
        signIn(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The count is read straight after setup, so the response queued above is still unused
        // here.
        assertEquals(0, api.requestCount)

        // The sign-in routes home: the main screen (singleTask) takes the intent and lands.
        signIn(userId = 42L)
        // The existing controller takes the intent instead of a new activity being built. The wait
        // below shows the landing ran the profile fetch for user 42.
        main.newIntent(Intent(main.get(), MainActivity::class.java))
        await { UserInfoCache.getUserInfo().value?.screenName == "Noor" }
    }

    @Test
    fun theCreationTabsFirstPageIsFetchedAndCached() {
        val api = PathDispatcher("/butterfly/community/v1/artwork/scene_list")
        server.dispatcher = api
        api.enqueue(MockResponse().setBody(
            """{"artworks":[{"artwork_id":7,"relation_info":{}},{"artwork_id":8,"relation_info":{}}],"has_more":true,"cursor":"c2",$status}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ProfileCreationTabRefreshTask().onActivityShow(activity)
        // The queued page holds artworks 7 and 8 with has_more true and cursor c2.
        await { ProfileCreationTabRefreshTask.isRefreshing() }

        val url = api.takeRequest()!!.requestUrl!!
        assertEquals("42", url.queryParameter("view_user_id"))
        // A fresh cache keyed by ProfileCreationTabCache.SCENE reads what the task stored, in the
        // server's order.
        val cached = CommonFeedCardListCache(ProfileCreationTabCache.SCENE).getList()
        assertEquals(listOf(7L, 8L), cached?.map { (it as ArtworkItem).artwork?.artworkId })
    }
}
