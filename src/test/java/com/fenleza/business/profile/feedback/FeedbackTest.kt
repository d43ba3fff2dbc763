/*
 * Drives FeedbackViewModel directly against a MockWebServer that answers only the post_message
 * path, checking both the form body it sends and the Boolean it publishes on result. The aid comes
 * from a system property set before each test and cleared after it, so no later test in the same
 * JVM sees it. One response is queued per post, and each result is awaited before the next post,
 * so err_code 0 is checked as true and then err_code 1 as false.
 */
package com.fenleza.business.profile.feedback

import com.bytedance.flow.butterfly.appinfo.AppInfoServiceImpl
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.APP_ID

/**
 * Sending feedback: the advice and contact go to the api as form fields; a server error code reports failure.
 * The app's id is the setting butterfly.aid, here the one the server replacement knows.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val api = PathDispatcher("/feedback/2/post_message/")

    @Before
    fun setUp() {
        server.dispatcher = api
        // The post built during the test reads this property, so its aid field carries APP_ID.
        System.setProperty(AppInfoServiceImpl.AID_PROPERTY, APP_ID)
    }

    @After
    fun tearDown() {
        System.clearProperty(AppInfoServiceImpl.AID_PROPERTY)
    }

    @Test
    fun feedbackIsPostedAndAServerErrorReportsFailure() {
        val viewModel = FeedbackViewModel()
        val results = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner, and each emission is appended, so the list's
        // size counts the posts that have been answered.
        viewModel.result.observeForever { results.add(it) }

        api.enqueue(MockResponse().setBody("""{"err_code":0,"feedback_id":7}"""))
        viewModel.requestPostMessage("too slow", "me@example.com", listOf(FeedbackItem(FeedbackItemType.ADD_IMAGE)))
        val body = api.takeRequest()!!.body.readUtf8()
        // The trailing & shows aid is a whole field followed by another field; the space and the @
        // arrive percent-encoded, as form encoding gives them.
        assertTrue(body, body.contains("aid=$APP_ID&") && body.contains("content=too%20slow") && body.contains("contact=me%40example.com"))
        await { results.size == 1 }
        assertEquals(true, results[0])

        api.enqueue(MockResponse().setBody("""{"err_code":1}"""))
        // An empty contact and an empty image list still post; only the false result is checked
        // here.
        viewModel.requestPostMessage("again", "", emptyList())
        await { results.size == 2 }
        assertEquals(false, results[1])
    }
}
