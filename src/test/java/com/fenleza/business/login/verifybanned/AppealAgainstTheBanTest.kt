/*
 * The test starts the appeal activity with a scheme model for user 42 under the extra
 * "param_schema_model", types a reason and clicks the submit view. Requests go to a MockWebServer
 * behind AppHost. The test reads recorded requests until it finds the appeal, checks its JSON
 * body, and waits for the page to finish.
 */
package com.fenleza.business.login.verifybanned

import android.content.Intent
import android.widget.EditText
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.fenleza.business.login.R
import com.fenleza.fly.roma.AppealAgainstTheBanSchemeModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** A banned user's appeal page sends the typed reason with the user's id and closes once the server takes it. */
@RunWith(RobolectricTestRunner::class)
class AppealAgainstTheBanTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Test
    fun anAppealIsSentWithTheReasonAndThePageClosesWhenTaken() {
        // Every path gets the same status code 0 body, so any other request the page makes also
        // succeeds.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                MockResponse().setBody("""{"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}""")
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), AppealAgainstTheBanActivity::class.java)
            .putExtra("param_schema_model", AppealAgainstTheBanSchemeModel(42L))
        val activity = Robolectric.buildActivity(AppealAgainstTheBanActivity::class.java, intent).setup().get()

        // The title bar stands above the text, and Submit shows below it.
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.findViewById<EditText>(R.id.input_text)!!
        val submit = activity.findViewById<android.view.View>(R.id.shape_layout)!!
        assertTrue(activity.findViewById<android.view.View>(R.id.nav_bar)!!.bottom <= input.top && input.bottom <= submit.top && submit.height > 0)
        input.setText("not me")
        globalEnabled = true // an earlier test's click may have left the debounce closed
        activity.findViewById<android.view.View>(R.id.shape_layout)!!.performClick()

        // A null from takeRequest after 10 s ends the sequence, so first then throws
        // NoSuchElementException instead of waiting on.
        val appeal = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/butterfly/user/v1/appeal") }
        val body = appeal.body.readUtf8()
        // The body is the failure message, and the check expects the compact JSON form with no
        // spaces.
        assertTrue(body, body.contains("\"user_id\":42") && body.contains("\"appeal_reason\":\"not me\""))
        await { activity.isFinishing }
    }
}
