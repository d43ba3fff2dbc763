package com.fenleza.business.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.profile.my.ProfileMyFragment
import com.fenleza.business.profile.my.model.ProfileMyViewModel
import com.fenleza.middleware.account.AccountManager
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.signIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.annotation.GraphicsMode

/**
 * The signed-in user's profile: the own page, as the profile service hands it out, shows the name
 * and bio the server gives for them and, on its history tab, their works; its name and counts come from
 * the server, and following someone
 * sends the follow request and, once the server takes it, counts one more followed user; a
 * refused follow leaves the count.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileMyPageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val info = PathDispatcher("/butterfly/community/v1/user/info")
    private val follow = PathDispatcher("/butterfly/community/v1/relation/follow/commit")
    private val history = PathDispatcher("/butterfly/creation/v2/work_brief/list")

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                when {
                    request.path?.contains("/relation/") == true -> follow.dispatch(request)
                    request.path?.contains("/work_brief/") == true -> history.dispatch(request)
                    else -> info.dispatch(request)
                }
        }
    }

    @After
    fun tearDown() {
        AccountManager.notifyLogout()
        // The caches post the sign-out to the main looper: delivered here, before the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theOwnPageShowsTheSignedInUsersNameAndWorksFromTheServer() {
        signIn(userId = 42L)
        info.enqueue(MockResponse().setBody("""{"user_id":42,"is_subject":true,"user_info":{"user_id":42,"screen_name":"Maximilianawilhelmin","description":"Foxes"},""" +
            """"relation_summary":{"following_cnt":3,"followed_cnt":12,"liked_total_cnt":5},${status(0)}}"""))
        history.enqueue(MockResponse().setBody("""{"has_more":false,"next_cursor":"","creation_works":[""" +
            work(71) + "," + work(72) + """],${status(0)}}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The page other parts open for a user, as the app hands out the profile service: the own page for the signed-in user.
        val page = ServiceLocator.getService(IProfileService::class)!!.getProfileFragmentByUid(42L)
        assertTrue(page is ProfileMyFragment)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, page as Fragment).commitNow()

        await { activity.findViewById<TextView>(R.id.dE)?.text?.toString() == "Maximilianawilhelmin" }
        // A long name stays on one line beside "Edit profile", cut short with "...".
        await { activity.findViewById<TextView>(R.id.dE)!!.layout?.let { it.lineCount == 1 && it.getEllipsisCount(0) > 0 } == true }
        // The bio shows whole: its box is as tall as its text, and the text lies inside it.
        await {
            val bio = activity.findViewById<View>(R.id.cV)!!
            bio.height > 0 && bio.bottom <= activity.findViewById<View>(R.id.cW)!!.height
        }
        assertTrue(info.takeRequest()!!.body.readUtf8().contains("\"user_id\":42"))
        await { activity.findViewById<RecyclerView>(R.id.history_list)?.adapter?.itemCount == 2 }
    }

    @Test
    fun theProfileShowsTheServersNameAndCountsAndAFollowCountsOnceTaken() {
        info.enqueue(MockResponse().setBody("""{"user_id":42,"is_subject":true,"user_info":{"user_id":42,"screen_name":"Mika"},""" +
            """"relation_summary":{"following_cnt":3,"followed_cnt":12,"liked_total_cnt":5},${status(0)}}"""))
        val viewModel = ProfileMyViewModel()

        viewModel.fetchMyInfo()
        await { viewModel.status.value == ProfileMyViewModel.StatusResult.Success && viewModel.relation.value?.followedCnt == 12L }
        assertEquals("Mika", viewModel.userInfo.value?.screenName)
        assertEquals(3L, viewModel.relation.value?.followingCnt)

        follow.enqueue(MockResponse().setBody("{${status(0)}}"))
        FollowUserHelper.doFollow(FollowUserStatus(userId = 7, isFollow = true, enterFrom = "profile"))
        val body = follow.takeRequest()!!.body.readUtf8()
        assertTrue(body, body.contains("\"to_id\":7"))
        await { viewModel.relation.value?.followingCnt == 4L }

        follow.enqueue(MockResponse().setBody("{${status(1001)}}"))
        FollowUserHelper.doFollow(FollowUserStatus(userId = 8, isFollow = true, enterFrom = "profile"))
        assertTrue(follow.takeRequest() != null)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(4L, viewModel.relation.value?.followingCnt)
    }

    private fun work(id: Long) =
        """{"work_id":$id,"work_status":4,"can_be_clicked":true,"title":"","imgs":[],"has_browsed":true,""" +
            """"created_time_ms":1,"submit_time_ms":1,"estimated_time_ms":0}"""

    private fun status(code: Int) =
        """"status_info":{"status_code":$code,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
}
