/*
 * Runs NoticeActivity against a MockWebServer whose dispatcher sends relation paths to a follow
 * PathDispatcher, answers the notice group path with the JSON that notices holds at that moment,
 * and returns 404 for everything else. Each test sets notices before building the activity, and
 * one test changes it mid-test so the refresh gets a different page. The shown helper walks the
 * view tree, collecting visible TextViews with one id, so hidden rows don't count. The liked,
 * commented and follower helpers build notices of types 9, 3 and 15 addressed to user 42.
 */
package com.fenleza.business.profile.notice

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.fenleza.business.profile.R
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
 * The notice center (route //notice_center) asks the server for the notices and lists them; a new follower's notice
 * shows the follower's name, words and time, and its Follow back follows the follower.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoticeListTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val follow = PathDispatcher("/butterfly/community/v1/relation/follow/commit")
    /**
     * Read on every fetch, so assigning it changes what the next request returns; by default it
     * holds two liked-comment notices.
     */
    private var notices = "${liked(1, "Ana")},${liked(2, "Bo")}"

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path?.contains("/relation/") == true) follow.dispatch(request)
                else if (request.path?.startsWith("/butterfly/notice/v1/group/get") == true) {
                    MockResponse().setBody("""{"notice_list":[$notices],"has_more":false,""" +
                        """"next_cursor":"","status_info":{"status_code":0,"status_msg":""}}""")
                } else MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun theNoticeCenterListsTheServersNotices() {
        val activity = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()

        // containsAll rather than equality tolerates other rows on screen at the same time.
        await { shown(activity.window.decorView, R.id.tv_nickname).map { it.text }.containsAll(listOf("Ana", "Bo")) }
        // Proves at least one request reached the server.
        assertTrue(server.requestCount > 0)
    }

    @Test
    fun aNewFollowersNoticeShowsTheFollowerAndFollowsBack() {
        notices = "${follower(5, "Cy")},${follower(6, "Di")}"
        val decor = Robolectric.buildActivity(NoticeActivity::class.java).setup().get().window.decorView

        // Exact equality of the visible names, in order: Cy's row, then Di's.
        await { shown(decor, R.id.nick_name).map { it.text.toString() } == listOf("Cy", "Di") }
        assertEquals(listOf("started following you", "started following you"),
            shown(decor, R.id.notice_content).map { it.text.toString() })
        // Only non-empty text is checked, not the formatting of create_time 1.
        assertEquals(2, shown(decor, R.id.notice_time).count { it.text.isNotEmpty() })
        // Index 1 is Di's row (user 6), where is_following is false and is_followed is true, hence
        // Follow back.
        val back = shown(decor, R.id.follow_button)[1]
        assertEquals("Follow back", back.text.toString())

        follow.enqueue(MockResponse().setBody("""{"status_info":{"status_code":0,"status_msg":""}}"""))
        globalEnabled = true // an earlier test's click may have left the debounce closed
        back.performClick()
        val body = follow.takeRequest()!!.body.readUtf8()
        // to_id 6 ties the follow request to Di's user id.
        assertTrue(body, body.contains("\"to_id\":6"))
        // The wait also covers a settled layout, since the width check below needs final
        // positions.
        await { shown(decor, R.id.follow_button)[1].text.toString() == "Mutual following" && !decor.isLayoutRequested }
        // The words end before the wider button (it covered the end of "started following you").
        val x = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
        val words = shown(decor, R.id.notice_content)[1]
        // x(view) is the left edge in window coordinates; the words' right edge must not pass the
        // button's left edge.
        assertTrue(x(words) + words.width <= x(shown(decor, R.id.follow_button)[1]))
    }

    @Test
    fun aLikedCommentNoticeWithoutACommentDeletedFieldShowsTheLikedIcon() {
        notices = commented(7, "Ed") // like_this_comment true, comment_deleted left out
        val decor = Robolectric.buildActivity(NoticeActivity::class.java).setup().get().window.decorView

        await { shown(decor, R.id.notice_user_name).map { it.text.toString() } == listOf("Ed") }
        val icon = decor.findViewById<ImageView>(R.id.notice_like_icon)!!
        assertTrue(icon.isShown)
        // createdFromResId records the resource the drawable came from, so this checks for the
        // liked icon specifically.
        assertEquals(R.drawable.ic_comment_liked, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun aSecondRefreshKeepsTheReadSectionHeader() {
        // Names no earlier test served: the list shows an earlier test's cached notices until the server answers.
        notices = "${liked(1, "Eve")},${liked(2, "Fay")}"
        val activity = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val decor = activity.window.decorView
        // Every served notice has has_read true, so the only header expected is this read one.
        val read = activity.getString(R.string.at) // all notices are read, so the list opens with the read header
        await { shown(decor, R.id.tv_nickname).map { it.text.toString() } == listOf("Eve", "Fay") }
        assertEquals(listOf(read), shown(decor, R.id.header_title).map { it.text.toString() })

        // A second refresh of the page (as a sent reply asks for) replaces the list with the server's new first page.
        notices = "${liked(3, "Cy")},${liked(4, "Di")}"
        // Calls the first fragment's refresh directly, the same entry a sent reply uses.
        NoticeActivity.adapterOf(activity).getFragment(0)!!.onNoticeRefresh()

        await {
            shown(decor, R.id.tv_nickname).map { it.text.toString() } == listOf("Cy", "Di") && !decor.isLayoutRequested
        }
        // After the replacement the header must appear exactly once, neither duplicated nor
        // dropped.
        assertEquals("read header rows", 1, shown(decor, R.id.header_title).size)
        assertEquals(read, shown(decor, R.id.header_title)[0].text.toString())
    }

    /**
     * Depth-first: a matching visible TextView is returned on its own, and any ViewGroup
     * contributes its children's matches in child order.
     */
    private fun shown(view: View, id: Int): List<TextView> = when {
        view.id == id && view is TextView && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * Notice type 9 carrying a comment_liked_notice, with the trigger user's id equal to the
     * notice id; for example, liked(1, "Ana") gives notice 1 from user 1, named Ana.
     */
    private fun liked(id: Long, name: String) =
        """{"notice_id":$id,"notice_type":9,"create_time":1,"has_read":true,"notice_msg":{"comment_liked_notice":""" +
            """{"trigger_user":{"user_id":$id,"nick_name":"$name"},"receive_user":{"user_id":42},"content":"liked",""" +
            """"artwork_id":3,"comment_id":4}}}"""

    /**
     * Notice type 3 with like_this_comment true and no comment_deleted field, the case the
     * liked-icon test covers.
     */
    private fun commented(id: Long, name: String) =
        """{"notice_id":$id,"notice_type":3,"create_time":1,"has_read":true,"notice_msg":""" +
            """{"artwork_image_commented_notice":{"trigger_user":{"user_id":$id,"nick_name":"$name"},""" +
            """"receive_user":{"user_id":42},"content":"commented","artwork_id":3,"comment_id":4,""" +
            """"comment_content":"nice","like_this_comment":true}}}"""

    /**
     * Notice type 15; is_followed true with is_following false is the relation whose button reads
     * Follow back.
     */
    private fun follower(id: Long, name: String) =
        """{"notice_id":$id,"notice_type":15,"create_time":1,"has_read":true,"notice_msg":{"new_follower_notice":""" +
            """{"trigger_user":{"user_id":$id,"nick_name":"$name"},"receive_user":{"user_id":42},""" +
            """"content":"started following you","is_following":false,"is_followed":true}}}"""
}
