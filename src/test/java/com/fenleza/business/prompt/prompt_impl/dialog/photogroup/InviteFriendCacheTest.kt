/*
 * Checks that InviteFriendCacheManager fetches the group-photo friend list only when signed in and
 * only once per sign-in. setUp reopens the manager's once-per-process flag by reflection. It also
 * installs a dispatcher that answers logout and the friend list and returns 404 to everything
 * else. friendRequests counts only friend-list hits, so each test compares that count before and
 * after sign-in, repeated calls and a logout. tearDown signs out so the next test starts signed
 * out.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup

import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel.InviteFriendCacheManager
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.signIn
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The friends a group photo can invite: fetched for a signed-in user only, and once a process. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendCacheTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    // Only the friends list's own requests count: the app's start may reach the server in the background.
    @Volatile private var friendRequests = 0

    @Before
    fun setUp() {
        // The fetch is once a process: a sign-in in an earlier test of this JVM may have made it already.
        InviteFriendCacheManager.javaClass.getDeclaredField("enabled").apply { isAccessible = true }.set(InviteFriendCacheManager, true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Logout gets a success body so AccountManager.logout in the second test can
                // complete.
                if (request.path?.startsWith("/passport/user/logout/") == true) return MockResponse().setBody("""{"message":"success","data":{}}""")
                // Any path other than the friend list is refused and not counted.
                if (request.path?.contains("can_group_photo_user_list") != true) return MockResponse().setResponseCode(404)
                // Runs on the mock server's thread. The field is volatile so the test thread reads
                // the latest count.
                friendRequests++
                return MockResponse().setBody("""{"user_list":[{"user_id":7,"screen_name":"Ana"}],"has_more":false,""" +
                    """"next_cursor":0,"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}""")
            }
        }
    }

    @After
    fun tearDown() {
        // Runs after every test, including those that end signed in.
        AccountManager.notifyLogout()
    }

    @Test
    fun theFriendsAreFetchedOnceForASignedInUserAndNotWhileSignedOut() = runBlocking {
        // Signed out: the call makes no request at all.
        InviteFriendCacheManager.requestCanGroupPhotoUsers(0L)
        assertEquals(0, friendRequests)

        signIn()
        InviteFriendCacheManager.requestCanGroupPhotoUsers(0L)
        assertEquals(listOf("Ana"), InviteFriendCacheManager.getUsers().map { it.screenName })

        // A repeat call after a successful fetch leaves the count at 1.
        InviteFriendCacheManager.requestCanGroupPhotoUsers(0L)
        assertEquals(1, friendRequests)
    }

    @Test
    fun aLogoutLetsTheNextSignInFetchTheFriendsAgain() = runBlocking {
        signIn()
        InviteFriendCacheManager.requestCanGroupPhotoUsers(0L)
        assertEquals(1, friendRequests)

        AccountManager.logout()
        // logout goes through the server, so the test polls until the account reports signed out.
        await { !AccountManager.isLogin() }
        // Logging out empties the cached users.
        assertEquals(emptyList<String>(), InviteFriendCacheManager.getUsers().map { it.screenName })

        signIn()
        InviteFriendCacheManager.requestCanGroupPhotoUsers(0L)
        // The second sign-in fetches again, bringing the count to 2, and refills the cache.
        assertEquals(2, friendRequests)
        assertEquals(listOf("Ana"), InviteFriendCacheManager.getUsers().map { it.screenName })
    }
}
