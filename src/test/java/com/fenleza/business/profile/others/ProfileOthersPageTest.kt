/*
 * Opens UserHomePageActivity for user 7 against a MockWebServer that answers only the user info
 * path, returning a relation in which both users follow each other. The test first waits for the
 * follow button's text to reflect that relation, then waits for the name to be set and laid out.
 * Only then does it read the name's line count and ellipsis count, so they reflect the final
 * layout.
 */
package com.fenleza.business.profile.others

import android.content.Intent
import android.widget.TextView
import com.fenleza.business.profile.R
import com.fenleza.business.profile.UserHomePageActivity
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Another user's profile, as a follower's notice opens it: the header shows the server's name for the user on one
 * line beside the avatar, with the follow button for the relation (the name stood one letter a line beside it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileOthersPageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Test
    fun theHeaderShowsTheNameOnOneLineWithTheFollowButton() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path.orEmpty().startsWith("/butterfly/community/v1/user/info")) {
                    MockResponse().setBody("""{"user_id":7,"is_subject":false,"user_info":{"user_id":7,""" +
                        """"screen_name":"user0102","relation":{"is_following":true,"is_followed":true}},""" +
                        """"status_info":{"status_code":0,"status_msg":""}}""")
                } else MockResponse().setResponseCode(404)
        }
        // Starts the activity directly, carrying the model for user "7" in the param_schema_model
        // extra, rather than going through the router.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity::class.java)
            .putExtra("param_schema_model", UserHomePageSchemeModel("7"))
        val activity = Robolectric.buildActivity(UserHomePageActivity::class.java, intent).setup().get()

        // Both relation flags true give Follow each other; waiting on this shows the user info
        // response has been applied.
        await { activity.findViewById<TextView>(R.id.follow_text)?.text?.toString() == "Follow each other" }
        val name = activity.findViewById<TextView>(R.id.screen_name)!!
        // A non-null layout with no pending layout request means lineCount reflects the name's
        // final width.
        await { name.text.toString() == "user0102" && name.layout != null && !name.isLayoutRequested }
        assertEquals(1, name.lineCount)
        assertEquals(0, name.layout.getEllipsisCount(0))
    }
}
