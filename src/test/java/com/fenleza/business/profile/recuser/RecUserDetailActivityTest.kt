/*
 * Three Robolectric tests drive the recommended-users page against a MockWebServer. Each test
 * routes a RecUserDetailSchemeModel from a bare AppCompatActivity and reads the started intent
 * through the activity's shadow. It then builds RecUserDetailActivity from that intent and polls
 * with await until the views or list state match. The list response holds one user, id 7 named
 * Ada, with has_more false. It is queued on a PathDispatcher before the page is built, so the
 * page's first list request finds it waiting.
 */
package com.fenleza.business.profile.recuser

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserItem
import com.bytedance.flow.butterfly.widget.PullLeftToLoadMoreLayout
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.ies.powerlist.PowerList
import com.fenleza.business.profile.R
import com.fenleza.fly.roma.RecUserDetailSchemeModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recommended users page, opened from the home tab's add-friend entrance: it lists the server's recommendations. */
@RunWith(RobolectricTestRunner::class)
class RecUserDetailActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server, dispatcher and
     * queue; the AppHost rule is given this server.
     */
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)

    @Test
    fun thePageListsTheRecommendedUsers() {
        // Only the recommend list path is served here; the single queued body answers the page's
        // list request.
        val api = PathDispatcher("/butterfly/community/v1/relation/recommend/list")
        server.dispatcher = api
        api.enqueue(MockResponse().setBody(
            """{"recommend_list":[{"recommend_user_info":{"user_id":7,"screen_name":"Ada"}}],"has_more":false,"next_offset":1,
            "status_info":{"status_code":0,"status_msg":""}}"""))
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // routeModel starts the page from the caller, and the shadow's nextStartedActivity hands
        // that intent back for the assertion and for building the page.
        RecUserDetailSchemeModel("follow").routeModel(caller)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(RecUserDetailActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(RecUserDetailActivity::class.java, intent).setup().get()
        val list = page.findViewById<FrameLayout>(R.id.rec_user_container)!!.findViewById<PowerList>(R.id.rec_user_list)!!
        // The safe cast skips any list item that is not a RecUserItem, so other rows in the state
        // do not fail the check; the wait ends once an item named Ada appears.
        await { list.state.items.any { (it as? RecUserItem)?.relationRecInfo?.recommendUserInfo?.screenName == "Ada" } }
    }

    @Test
    fun eachCardsFollowReadsOnItsButtonAndFollows() {
        val list = PathDispatcher("/butterfly/community/v1/relation/recommend/list")
        val follow = PathDispatcher("/butterfly/community/v1/relation/follow/commit")
        // Requests are split by path: a path containing "/follow/", such as the follow commit,
        // goes to the follow queue, and everything else, including the recommend list, goes to the
        // list queue.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("/follow/")) follow.dispatch(request) else list.dispatch(request)
        }
        list.enqueue(MockResponse().setBody(
            """{"recommend_list":[{"recommend_user_info":{"user_id":7,"screen_name":"Ada"}}],"has_more":false,"next_offset":1,
            "status_info":{"status_code":0,"status_msg":""}}"""))
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RecUserDetailSchemeModel("group_photo").routeModel(caller)
        val page = Robolectric.buildActivity(RecUserDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        lateinit var button: TextView
        // The button is captured inside the wait because it only exists once the list has loaded
        // and bound its card.
        await { page.findViewById<TextView>(R.id.follow_button)?.also { button = it }?.text == "Follow" }
        // The theme gives the word a colour: white on the button's dark fill.
        assertEquals(0xFFFFFFFF.toInt(), button.currentTextColor)

        // globalEnabled is set to true right before the click.
        globalEnabled = true
        button.performClick()
        // The follow request must name user 7, the user_id sent in the list response, which ties
        // the button to its own card.
        assertTrue(follow.takeRequest()!!.body.readUtf8().contains("\"to_id\":7"))
    }

    @Test
    fun itsSeeAllWaitsJustPastTheRightEdgeSoAPullOfItsWidthShowsItWhole() {
        val api = PathDispatcher("/butterfly/community/v1/relation/recommend/list")
        server.dispatcher = api
        api.enqueue(MockResponse().setBody(
            """{"recommend_list":[{"recommend_user_info":{"user_id":7,"screen_name":"Ada"}}],"has_more":false,"next_offset":1,
            "status_info":{"status_code":0,"status_msg":""}}"""))
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RecUserDetailSchemeModel("group_photo").routeModel(caller)
        val page = Robolectric.buildActivity(RecUserDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val pull = page.findViewById<PullLeftToLoadMoreLayout>(R.id.pull_left_layout)!!
        // The wait needs both a bound card and a laid-out second child, since before layout its
        // left and width are zero.
        await { page.findViewById<TextView>(R.id.follow_button) != null && pull.getChildAt(1).width > 0 }
        // The second child's left edge equals the layout's width, so it sits just past the right
        // edge. For example, with a width of 1080 its left is 1080, and a pull of 1080 brings it
        // fully into view.
        assertEquals(pull.width, pull.getChildAt(1).left)
    }
}
