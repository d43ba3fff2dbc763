package com.fenleza.business.profile.feedback

import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.appinfo.AppInfoServiceImpl
import com.bytedance.news.common.service.manager.d_2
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

/**
 * Sending feedback: the advice and contact go to the api as form fields; a server error code reports failure.
 * The app's aid is the first commit's "YOUR_AID", no number (README), so the test puts a numeric one in its place.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val api = PathDispatcher("/feedback/2/post_message/")
    private var appInfo: AppInfoService? = null

    @Before
    fun setUp() {
        server.dispatcher = api
        appInfo = d_2.a(AppInfoService::class.java)
        d_2.a(AppInfoService::class.java, object : AppInfoService by AppInfoServiceImpl() {
            override val aid = "1234"
        })
    }

    @After
    fun tearDown() {
        d_2.a(AppInfoService::class.java, appInfo)
    }

    @Test
    fun feedbackIsPostedAndAServerErrorReportsFailure() {
        val viewModel = FeedbackViewModel()
        val results = mutableListOf<Boolean>()
        viewModel.result.observeForever { results.add(it) }

        api.enqueue(MockResponse().setBody("""{"err_code":0,"feedback_id":7}"""))
        viewModel.requestPostMessage("too slow", "me@example.com", listOf(FeedbackItem(FeedbackItemType.ADD_IMAGE)))
        val body = api.takeRequest()!!.body.readUtf8()
        assertTrue(body, body.contains("content=too%20slow") && body.contains("contact=me%40example.com"))
        await { results.size == 1 }
        assertEquals(true, results[0])

        api.enqueue(MockResponse().setBody("""{"err_code":1}"""))
        viewModel.requestPostMessage("again", "", emptyList())
        await { results.size == 2 }
        assertEquals(false, results[1])
    }
}
