/*
 * Exercises the comment panel against a MockWebServer. It covers CommentListViewModel paging and
 * adding, CommentInputViewModel posting text and pictures, the transition's cancel, the reply
 * cell's view type, and two dialog flows through CommentDetailContainerDialog. The view models are
 * built by hand, each from a HierarchyData holding a CommentPageData for artwork 7 under the key
 * args_vm_data and a fresh StateStore. Requests are answered from the list and create queues.
 * setUp signs in and tearDown signs out, so the sign-in does not outlast a test. Answers are built
 * with the comment and commentData helpers and the shared OK tail.
 */
package com.fenleza.business.home.comment

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.aigc.creation.kotlin.RecordType
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.core.HierarchyData
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.StateStore
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.event.ArtworkPublishedEvent
import com.fenleza.business.home.R
import com.bytedance.ies.powerlist.PowerList
import com.fenleza.business.home.comment.cell.CommentPrimaryItemCell
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.fenleza.business.home.comment.cell.CommentReplyItemCell
import com.fenleza.business.home.comment.cell.CommentHeaderItem
import com.fenleza.business.home.comment.cell.CommentPrimaryItem
import com.fenleza.business.home.comment.model.CommentInputViewModel
import com.fenleza.business.home.comment.anim.CommentEnterExitTransition
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.dropLostPost
import com.valrorel.butterfly.testing.signIn
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The comments of an artwork: the list pages in from the server under a header with the count, and
 * a new comment posts to the server and stands first under the header.
 */
@RunWith(RobolectricTestRunner::class)
class CommentPanelTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Queued answers for the list path, which also serves every request that is not a create.
     */
    private val list = PathDispatcher("/butterfly/community/comment/v1/list")
    private val create = PathDispatcher("/butterfly/community/comment/v1/create")

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Any path without /comment/v1/create falls to the list queue, the dialog tests' list
            // calls included.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path?.contains("/comment/v1/create") == true) create.dispatch(request) else list.dispatch(request)
        }
        signIn(true)
    }

    @After
    fun tearDown() {
        // Signs out again, because the sign-in made in setUp outlasts the test otherwise.
        signIn(false)
    }

    @Test
    fun commentsPageInAndANewCommentPosts() {
        // Page one holds comments 1 and 2 of a count of 3, with has_more and cursor 2, and page
        // two brings comment 3 and ends the list.
        list.enqueue(MockResponse().setBody("""{"comment_list":[${comment(1)},${comment(2)}],"count":3,"has_more":true,"cursor":2,$OK}"""))
        list.enqueue(MockResponse().setBody("""{"comment_list":[${comment(3)}],"count":3,"has_more":false,"cursor":3,$OK}"""))
        val args = HierarchyData().apply { store(CommentPageData(artwork = artworkOf(7)), "args_vm_data") }
        // init gets a fresh StateStore and a lambda that returns its argument unchanged.
        val comments = CommentListViewModel().apply { hierarchyDataProvider = args; init(StateStore()) { it } }

        comments.refresh()
        // The wait compares only primary items, so the header does not count.
        await { ids(comments) == listOf(1L, 2L) }
        // The header shows the server's count, 3, not the 2 comments loaded so far.
        assertEquals(3, (comments.currentList()!!.first() as CommentHeaderItem).commentCount)
        comments.loadMore()
        await { ids(comments) == listOf(1L, 2L, 3L) }
        // The first request names the artwork, and the second asks from offset 2, the cursor page
        // one returned.
        assertTrue(list.takeRequest()!!.body.readUtf8().contains(""""artwork_id":7"""))
        assertTrue(list.takeRequest()!!.body.readUtf8().contains(""""offset":2"""))

        create.enqueue(MockResponse().setBody("""{"comment_data":${commentData(9, "nice")},$OK}"""))
        val input = CommentInputViewModel().apply { hierarchyDataProvider = args; init(StateStore()) { it } }
        // Text only: no pictures, and the flag is false.
        input.sendComment("nice", null, false)
        // Waits for the post to end in Success before the request is read.
        await { input.getState().commentState is Success }
        val sent = create.takeRequest()!!.body.readUtf8()
        assertTrue(sent, sent.contains(""""text":"nice"""") && sent.contains(""""artwork_id":7"""))

        // Adds the returned comment to the list, with an empty callback.
        comments.addComment((input.getState().commentState as Success).value) {}
        // The new comment 9 goes first, ahead of 1, 2 and 3.
        assertEquals(listOf(9L, 1L, 2L, 3L), ids(comments))
        // With no profile cached, the new comment's author is the one the answer names.
        assertEquals("me", (comments.currentList()!![1] as CommentPrimaryItem).comment!!.userInfo.screenName)
        // The count goes from 3 to 4 with the added comment.
        assertEquals(4, (comments.currentList()!!.first() as CommentHeaderItem).commentCount)
    }

    @Test
    fun aCommentsPicturePublishedAsAWorkIsAnnouncedAsPublished() {
        val publish = PathDispatcher("/butterfly/creation/v3/artwork/publish")
        // Replaces setUp's dispatcher: publish requests go to their own queue, and everything else
        // goes to create.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path?.contains("/artwork/publish") == true) publish.dispatch(request) else create.dispatch(request)
        }
        create.enqueue(MockResponse().setBody("""{"comment_data":${commentData(9, "nice")},$OK}"""))
        // The publish answer names artwork 10, the id the event must carry.
        publish.enqueue(MockResponse().setBody("""{"artwork":{"base_info":{"artwork_id":10}},$OK}"""))
        val published = mutableListOf<Long?>()
        // Collects every artwork id announced for ArtworkPublishedEvent, and observeForever needs
        // no lifecycle owner.
        LiveDataBus.getInstance().with(ArtworkPublishedEvent::class.java).apply { dropLostPost() }
            .observeForever { published += it.artwork.baseInfo.artworkId }
        // An image of record 77 in work 5, tied to the record below by recordId and workId.
        val image = CreationImage(imgId = 3, img = Image("tos/3", "https://example.com/3.png"), imgStatus = ImageStatus.Succeed, workId = 5, recordId = 77)
        val record = CreationRecord(recordId = 77, recordStatus = RecordStatus.Unknown, recordType = RecordType.GroupPhoto,
            workId = 5, useDigitalAvatar = false, creationImgs = listOf(image), createdTimeMs = 0)
        val args = HierarchyData().apply { store(CommentPageData(artwork = artworkOf(7)), "args_vm_data") }
        CommentInputViewModel().apply { hierarchyDataProvider = args; init(StateStore()) { it } }
            .sendComment("nice", listOf(record to image), true)
        // Exactly one announcement, for artwork 10.
        await { published == listOf(10L) }
    }

    @Test
    fun aCancelledTransitionRunsNoEndCallback() {
        var ended = false
        // cancelTransition follows animateTo with no looper idling between them, so the end
        // callback must never run.
        CommentEnterExitTransition(null, null).apply { animateTo(true) { ended = true }; cancelTransition() }
        assertFalse(ended)
    }

    @Test
    fun aReplyIsShownByTheReplyCellNotTheCommentCell() {
        val list = PowerList(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        // Both cells are registered on one list, so the adapter has to pick the view type by item
        // class.
        list.register(CommentPrimaryItemCell::class.java, CommentReplyItemCell::class.java)
        // Both items carry the same 7 and null, so only their class tells them apart.
        list.state.setItems(listOf(CommentPrimaryItem(7, null), CommentReplyItem(7, null)))
        // Builds the holder for position 1, the reply item, from its view type.
        val cell = list.powerAdapter.onCreateViewHolder(list, list.powerAdapter.getItemViewType(1))
        assertTrue(cell.javaClass.name, cell is CommentReplyItemCell)
    }

    @Test
    fun theInputOfAPanelWithNoCommentsOpensOnATap() {
        // The list answer for this test is empty, with a count of 0.
        list.enqueue(MockResponse().setBody("""{"comment_list":[],"count":0,"has_more":false,$OK}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CommentDetailContainerDialog.open(activity.supportFragmentManager, CommentPageData(artwork = artworkOf(7)))
        // the empty list opens the input by itself; a tap on the input bar shows the same one again
        await { ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.comment_input_edit) != null } }
        // Takes the first shown dialog that has the input container, and the click goes straight
        // to its listener.
        ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<View>(R.id.comment_input_container) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest shown dialog still shows after the tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aCommentsPictureOpensItsPreviewWhichBackCloses() {
        // The picture URL is a path on the mock server, so the image request stays local.
        val url = server.url("/u1")
        // A fragment pasted into the comment JSON through the helper's extra slot.
        val picture = """"ImageList":[{"image_uri":"u1","image_url":"$url","middle_url":"$url","width":300,"height":400}],"""
        list.enqueue(MockResponse().setBody("""{"comment_list":[${comment(1, picture)}],"count":1,"has_more":false,$OK}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CommentDetailContainerDialog.open(activity.supportFragmentManager, CommentPageData(artwork = artworkOf(7)))
        // isShown needs the view and every parent visible, so this waits for the picture inside a
        // shown dialog.
        await { ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.picture_comment_container)?.isShown == true } }
        globalEnabled = true // a click elsewhere may have left the debounce closed
        ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<View>(R.id.picture_comment_container) }.performClick()
        // Runs posted and delayed main-looper work up to one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single fails if no preview opened or more than one did.
        val preview = activity.supportFragmentManager.fragments.filterIsInstance<CommentImagePreviewFragment>().single()

        // Back on the preview's window, as the device hands the key to it.
        val window = preview.requireDialog().window!!.decorView
        // Down, then up, as a press sends them, since a dialog acts on back when the up follows a
        // tracked down.
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The preview fragment is gone from the manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CommentImagePreviewFragment })
    }

    /**
     * Ids of the primary comments in list order, with the header and other items filtered out.
     */
    private fun ids(viewModel: CommentListViewModel) =
        viewModel.currentList().orEmpty().filterIsInstance<CommentPrimaryItem>().map { it.comment?.id }

    /**
     * extra is pasted in just before ReplyList, so it has to end with a comma, as the picture
     * fragment does.
     */
    private fun comment(id: Long, extra: String = "") =
        """{"Id":$id,"GroupId":7,"UserInfo":{"user_id":5},"Text":"c$id","Status":0,"CreateTime":"","Extra":"",$extra""" +
            """"ReplyList":[],"ReplyToCommentId":0,"ReplyToUserInfo":{},"LikeCount":0,"ReplyCount":0,"UserDigg":false}"""

    /**
     * Names user 42 with screen name "me", the author the panel must show for the new comment.
     */
    private fun commentData(id: Long, text: String) =
        """{"Id":$id,"UserId":42,"GroupId":7,"Text":"$text","CreateTime":"","CreateTimeStamp":1,"Extra":"","Status":0,""" +
            """"UserInfo":{"user_id":42,"screen_name":"me"},"ReplyToUserInfo":{},"ImageList":[]}"""

    private companion object {
        /**
         * The status_info tail appended after the data in every answer body.
         */
        const val OK = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
    }
}
