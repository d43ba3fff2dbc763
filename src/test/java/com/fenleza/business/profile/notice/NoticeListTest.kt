package com.fenleza.business.profile.notice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenleza.business.profile.R
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The notice center (route //notice_center) asks the server for the notices and lists them. */
@RunWith(RobolectricTestRunner::class)
class NoticeListTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path?.startsWith("/butterfly/notice/v1/group/get") == true) {
                    MockResponse().setBody("""{"notice_list":[${liked(1, "Ana")},${liked(2, "Bo")}],"has_more":false,""" +
                        """"next_cursor":"","status_info":{"status_code":0,"status_msg":""}}""")
                } else MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun theNoticeCenterListsTheServersNotices() {
        val activity = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()

        await { names(activity.window.decorView).containsAll(listOf("Ana", "Bo")) }
        assertTrue(server.requestCount > 0)
    }

    private fun names(view: View): List<String> = when {
        view.id == R.id.tv_nickname && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { names(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun liked(id: Long, name: String) =
        """{"notice_id":$id,"notice_type":9,"create_time":1,"has_read":true,"notice_msg":{"comment_liked_notice":""" +
            """{"trigger_user":{"user_id":$id,"nick_name":"$name"},"receive_user":{"user_id":42},"content":"liked",""" +
            """"artwork_id":3,"comment_id":4}}}"""
}
