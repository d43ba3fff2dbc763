/*
 * Tests the creation tab and likes tab assems without their screens. The test builds the views
 * they look up by id, a PowerList inside a SmartRefreshLayout inside a container FrameLayout. It
 * then assembles the assem with a ProfileTabPageData registered as "page_data". One PathDispatcher
 * for scene_list serves pages of artworks made by artworkOf and written with Gson. The tests wait
 * on the list's ArtworkItem ids, then check the recorded request's view_user_id. One test signs in
 * as the profile's own user and posts ArtworkPublishedEvent to see the new work put in front.
 */
package com.fenleza.business.profile.tabs.creation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.livedatabus.event.ArtworkPublishedEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.fenleza.business.profile.R
import com.fenleza.business.profile.tabs.common.model.ProfileTabPageData
import com.fenleza.business.profile.tabs.creation.assem.ProfileCreationTabListAssem
import com.fenleza.business.profile.tabs.liked.assem.ProfileLikedTabListAssem
import com.google.gson.GsonBuilder
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.signIn
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A profile's creation and likes tabs ask the server for the user's published and liked works and list them. */
@RunWith(RobolectricTestRunner::class)
class ProfileCreationTabListTest {

    /** Shows a card; the feed's own card cell is not in the build. */
    class CardCell : PowerCell<ArtworkItem>() {
        /**
         * A plain TextView is enough because the tests read the list's state items, not the card
         * views.
         */
        override fun createItemView(parent: ViewGroup): View = TextView(parent.context)
    }

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Both tabs ask the same scene_list path, so one queue serves every test.
     */
    private val pages = PathDispatcher("/butterfly/community/v1/artwork/scene_list")

    @Before
    fun setUp() {
        // Set before each test so the assem's first request reaches the queue that the test has
        // filled.
        server.dispatcher = pages
    }

    private fun artwork(id: Long) = artworkOf(id)

    /**
     * Ids become artworks in the given order; for example, page(7, 8) lists 7 then 8. has_more is
     * false and the cursor is empty, which marks the response as the last page.
     */
    private fun page(vararg ids: Long): MockResponse {
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory()).create()
        return MockResponse().setBody(
            """{"artworks":${gson.toJson(ids.map { artwork(it) })},"has_more":false,"cursor":"",""" +
                """"status_info":{"status_code":0,"status_msg":""}}"""
        )
    }

    @Test
    fun listsTheUsersPublishedWorks() {
        pages.enqueue(page(7, 8))
        val list = openCreationTab()

        // filterIsInstance drops rows that are not artworks, and the comparison keeps order, so 8
        // before 7 would fail.
        await { list.state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId } == listOf(7L, 8L) }
        val request = pages.takeRequest()!!.requestUrl!!
        // 42 is the user id that openCreationTab puts in ProfileTabPageData.
        assertEquals("42", request.queryParameter("view_user_id"))
    }

    @Test
    fun aWorkTheSignedInUserPublishesStandsFirstInTheirTab() {
        // Signing in as 42, the profile's own user, makes this the signed-in user's tab; the
        // finally block signs out again so later tests start signed out.
        signIn(true, 42L)
        try {
            pages.enqueue(page(7, 8))
            val list = openCreationTab()
            // The wait for the first page keeps the event from arriving before the list has its
            // two works.
            await { list.state.items.filterIsInstance<ArtworkItem>().size == 2 }
            ArtworkPublishedEvent(artwork(9)).postEvent()
            // The published work 9 goes in front of the loaded 7 and 8, whose order is unchanged.
            await { list.state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId } == listOf(9L, 7L, 8L) }
        } finally {
            signIn(false)
        }
    }

    /** The creation tab of user 42 in a fresh screen; its list. */
    private fun openCreationTab(): PowerList {
        // A fresh activity on each call keeps one test's assem and views out of another's.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The list and refresh layout carry the creation tab's ids, the ones the assem looks up in
        // its container.
        val list = PowerList(activity).apply {
            id = R.id.profile_tab_creation_list
            registerCell(CardCell::class.java)
        }
        activity.setContentView(FrameLayout(activity).apply {
            addView(FrameLayout(activity).apply {
                id = CONTAINER
                addView(SmartRefreshLayout(activity).apply { id = R.id.profile_tab_creation_refresh; addView(list) })
            })
        })
        activity.assemble {
            // The page data is found by the name "page_data" and says which user's tab this is.
            hierarchyData<ProfileTabPageData>(activity) {
                data = ProfileTabPageData(42L)
                setName("page_data")
            }
            uiContentAssem(activity) {
                assemClass(ProfileCreationTabListAssem::class)
                containerId(CONTAINER)
            }
        }
        // single() throws unless exactly one assem was created, and the cast checks that it is the
        // creation tab assem.
        Assembler.of(activity).supervisorOf(activity)!!.assems.single() as ProfileCreationTabListAssem
        return list
    }

    @Test
    fun theLikesTabListsTheArtworksItsUserLiked() {
        pages.enqueue(page(9))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The likes tab reuses the list id, but its refresh layout has another id and sits one
        // layer deeper in tab_content_container.
        val list = PowerList(activity).apply {
            id = R.id.profile_tab_creation_list
            registerCell(CardCell::class.java)
        }
        activity.setContentView(FrameLayout(activity).apply {
            addView(FrameLayout(activity).apply {
                id = CONTAINER
                addView(FrameLayout(activity).apply {
                    id = R.id.tab_content_container
                    addView(SmartRefreshLayout(activity).apply { id = R.id.tab_refresh_layout; addView(list) })
                })
            })
        })
        activity.assemble {
            hierarchyData<ProfileTabPageData>(activity) {
                data = ProfileTabPageData(7L)
                setName("page_data")
            }
            uiContentAssem(activity) {
                assemClass(ProfileLikedTabListAssem::class)
                containerId(CONTAINER)
            }
        }

        // Only work 9 was queued, so the list must hold exactly that one artwork.
        await { list.state.items.filterIsInstance<ArtworkItem>().map { it.artwork?.baseInfo?.artworkId } == listOf(9L) }
        // The tab's own user's likes, not the viewer's.
        assertEquals("7", pages.takeRequest()!!.requestUrl!!.queryParameter("view_user_id"))
    }

    companion object {
        /**
         * The id given to the outer container FrameLayout and passed to containerId, so the assem
         * is placed there.
         */
        const val CONTAINER = 0x7f0a0111
    }
}
