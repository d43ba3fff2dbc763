/*
 * Each test fills UserInfoCache with a user, queues one success answer on the info update path,
 * and starts EditProfileActivity. It waits until the name field shows the cached name, types a new
 * one, and clicks the nav bar's "confirm" action. It then waits for the page to finish and reads
 * the one recorded request. setUp routes the server to the PathDispatcher and reopens debounced
 * clicks before every test, so neither click is held off by a test run earlier.
 */
package com.fenleza.business.profile

import android.widget.EditText
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.tux.navigation.TuxNavBar
import com.fenleza.business.profile.cache.UserInfoCache
import com.fenleza.business.profile.edit.EditProfileActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The profile editor: it shows the signed-in user's cached name, and a new name typed in is sent
 * to the server when saved, after which the page closes.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfilePageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Only requests to this path are answered from the queue filled by enqueue, and takeRequest
     * hands back what the page sent there.
     */
    private val api = PathDispatcher("/butterfly/user/v1/info/update")

    @Before
    fun setUp() {
        server.dispatcher = api
        globalEnabled = true
        // An earlier test may have left the signed-in user's cache with a post the main looper dropped.
        UserInfoCache.getUserInfo().dropLostPost()
    }

    @Test
    fun aNewNameIsSentWhenSavedAndThePageCloses() {
        // The cache is filled before the activity starts, and the field is awaited because the
        // cached name reaches it through posted work.
        UserInfoCache.saveUserInfo(UserInfo(userId = 42, screenName = "Mika", description = "hi", isCanceled = false))
        api.enqueue(MockResponse().setBody("""{"new_user_info":{"user_id":42,"screen_name":"Nora","description":"hi"},""" +
            """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        await { activity.findViewById<EditText>(R.id.name_input)!!.text.toString() == "Mika" }

        activity.findViewById<EditText>(R.id.name_input)!!.setText("Nora")
        activity.findViewById<TuxNavBar>(R.id.nav_bar)!!.getActionView("confirm")!!.performClick()

        await { activity.isFinishing }
        val body = api.takeRequest()!!.body.readUtf8()
        // The user has the bio "hi", but the body carries no description at all: only the edited
        // name is sent.
        assertTrue(body, body.contains("\"nick_name\":\"Nora\"") && !body.contains("description"))
        // The cache now holds the screen_name from the server's new_user_info answer, not the
        // typed text.
        assertEquals("Nora", UserInfoCache.getUserInfo().value?.screenName)
    }

    @Test
    fun aUserWithNoBioSavingANewNameSendsNoDescription() {
        // A null description checks that a missing bio does not put a description key into the
        // request either.
        UserInfoCache.saveUserInfo(UserInfo(userId = 42, screenName = "Mika", description = null, isCanceled = false))
        api.enqueue(MockResponse().setBody("""{"new_user_info":{"user_id":42,"screen_name":"Nora"},""" +
            """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        await { activity.findViewById<EditText>(R.id.name_input)!!.text.toString() == "Mika" }

        activity.findViewById<EditText>(R.id.name_input)!!.setText("Nora")
        activity.findViewById<TuxNavBar>(R.id.nav_bar)!!.getActionView("confirm")!!.performClick()

        await { activity.isFinishing }
        val body = api.takeRequest()!!.body.readUtf8()
        assertTrue(body, body.contains("\"nick_name\":\"Nora\"") && !body.contains("description"))
    }
}
