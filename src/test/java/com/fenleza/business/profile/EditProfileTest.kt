package com.fenleza.business.profile

import com.fenleza.business.profile.cache.UserInfoCache
import com.fenleza.business.profile.edit.EditProfileViewModel
import com.fenleza.business.profile.edit.EditProfileViewModel.StatusResult
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.dropLostPost
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Editing the profile: the new name and bio go to the server, and the user info it answers with
 * is cached; a refused edit reports the server's status code.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val api = PathDispatcher("/butterfly/user/v1/info/update")

    @Before
    fun setUp() {
        server.dispatcher = api
        // An earlier test may have left the signed-in user's cache with a post the main looper dropped.
        UserInfoCache.getUserInfo().dropLostPost()
    }

    @Test
    fun anAcceptedEditIsSentAndCachedAndARefusedOneReportsItsCode() {
        api.enqueue(MockResponse().setBody("""{"new_user_info":{"user_id":42,"screen_name":"Mika","description":"hi"},""" +
            """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        val viewModel = EditProfileViewModel()

        viewModel.updateUserInfo(EditProfileViewModel.UpdateUserInfo(name = "Mika", bio = "hi"))
        await { viewModel.status.value?.statusResult == StatusResult.Success }
        val body = api.takeRequest()!!.body.readUtf8()
        assertTrue(body, body.contains("\"nick_name\":\"Mika\"") && body.contains("\"description\":\"hi\""))
        assertEquals("Mika", UserInfoCache.getUserInfo().value?.screenName)

        api.enqueue(MockResponse().setBody(
            """{"status_info":{"status_code":1001,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        viewModel.updateUserInfo(EditProfileViewModel.UpdateUserInfo(name = "x"))
        await { viewModel.status.value?.statusResult == StatusResult.Fail }
        assertEquals(1001, viewModel.status.value?.errorCode)
    }
}
