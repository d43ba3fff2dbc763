/*
 * Opens the digital avatar manage page against a mock server whose dispatcher, set before each
 * test, is the avatar query endpoint. Each test queues one avatar list built by avatar(), then
 * waits on the page's grid or on its finishing. The cases are: two avatars listed in server order
 * with a date shown, three cells laid out square, and an empty list closing the page.
 */
package com.fenleza.business.profile.digitalavatar

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.route2.routeModel
import com.fenleza.business.profile.R
import com.fenleza.business.profile.digitalavatar.widget.DigitalAvatarManageDetailDialog
import com.fenleza.business.profile.digitalavatar.widget.DigitalAvatarManageItemData
import com.fenleza.fly.roma.DigitalAvatarManageSchemeModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf

/**
 * The digital avatar manage page, opened through its route: it asks the server for the user's
 * avatars and lists them in its grid, the one in use shown large with its creation date.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalAvatarManageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val avatars = PathDispatcher("/butterfly/digital_avatar/v1/query")

    @Before
    fun setUp() {
        server.dispatcher = avatars
    }

    @Test
    fun itsRouteOpensItAndListsTheUsersAvatars() {
        avatars.enqueue(MockResponse().setBody("""{"avatar_list":[${avatar(1, 5, ""","avatar_time":1700000000000""")},""" +
            """${avatar(2, 4, "")}],"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // routeModel starts the page from the host activity. The started intent is then handed to
        // Robolectric to build the page, so the route's extras reach it.
        DigitalAvatarManageSchemeModel(null, null, null).routeModel(host)
        val page = Robolectric.buildActivity(DigitalAvatarManageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val grid = page.findViewById<RecyclerView>(R.id.avatar_rv)!!
        await { grid.adapter?.itemCount == 2 }
        // The adapter keeps the server's order: ids 1, then 2.
        assertEquals(listOf(1L, 2L), (grid.adapter as MultiTypeAdapter).items.map { (it as DigitalAvatarManageItemData).avatar.digitalAvatarId })
        val date = page.findViewById<TextView>(R.id.digital_avatar_manage_time)!!
        assertEquals(View.VISIBLE, date.visibility)
        // Either day is accepted because the date shown depends on the time zone the test runs in.
        assertTrue(date.text.toString(), date.text.endsWith("/11/14") || date.text.endsWith("/11/15"))
    }

    @Test
    fun itsGridKeepsItsCellsWholeAndACreatingAvatarsCellOpensItsDetail() {
        avatars.enqueue(MockResponse().setBody("""{"avatar_list":[${avatar(3, 1, "")},${avatar(1, 5, "")},${avatar(2, 4, "")}],""" +
            """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        // Built with no intent extras, unlike the routed open above.
        val page = Robolectric.buildActivity(DigitalAvatarManageActivity::class.java).setup().get()
        val grid = page.findViewById<RecyclerView>(R.id.avatar_rv)!!
        // The wait also needs three children, so the size checks below run on laid-out cells.
        await { grid.adapter?.itemCount == 3 && grid.childCount == 3 }

        // Each cell must be square and end within the grid's height; the message gives the cell's
        // height against the grid's.
        for (cell in grid.children) assertTrue("${cell.height} px of ${grid.height}", cell.height == cell.width && cell.bottom <= grid.height)
        // Set just before the click, so the debounced click goes through.
        globalEnabled = true
        // findViewHolderForAdapterPosition finds the holder at position 0 only while it is laid
        // out, which the wait above ensured.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // and the click debounce's reset, for the next test
        assertTrue(page.supportFragmentManager.fragments.any { it is DigitalAvatarManageDetailDialog })
    }

    @Test
    fun anEmptyAvatarListClosesThePage() {
        // An empty avatar_list with status code 0 makes the page finish itself, which the wait
        // polls through isFinishing.
        avatars.enqueue(MockResponse().setBody("""{"avatar_list":[],"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""))
        val page = Robolectric.buildActivity(DigitalAvatarManageActivity::class.java).setup().get()
        await { page.isFinishing }
    }

    private fun avatar(id: Long, status: Int, extra: String) =
        """{"digital_avatar_id":$id,"avatar_user_status":$status,"avatar":{"image_uri":"tos/a$id","image_url":"https://example.com/a$id.jpg"}$extra}"""
}
