/*
 * A FeedViewModel subclass whose first page is one ArtworkItem for a given artwork and whose later
 * pages are empty. loadedViewModel initialises and refreshes it, then waits until that exact
 * artwork instance is the first card. Like requests go to a PathDispatcher whose answers are
 * queued before the action, and the body that was sent is then read back with takeRequest. Each
 * test watches the first card's relation info until it shows the expected like or follow state.
 */
package com.bytedance.flow.butterfly.feed

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.user.kotlin.UserRelationInfo
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.assem.arch.viewModel.StateStore
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.ies.powerlist.page.PageResult
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A like on a feed card goes to the server through the card list's view model and shows on the card;
 * a follow of the card's creator shows on it too.
 */
@RunWith(RobolectricTestRunner::class)
class FeedCardLikeTest {

    /**
     * The first page is always the one given artwork; any later page is empty and complete.
     */
    class FeedViewModel(private val artwork: Artwork) : CommonFeedCardListViewModel<Int>() {
        override fun scene() = "like_test"
        override suspend fun toResult(): PageResult<Int> = PageResult.complete(listOf(ArtworkItem(artwork)))
        override suspend fun toResult(cursor: Int?): PageResult<Int> = PageResult.complete(emptyList())
    }

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Serves queued answers to the like path and records the requests made to it.
     */
    private val likes = PathDispatcher("/butterfly/community/artwork/v1/like")

    @Before
    fun setUp() {
        server.dispatcher = likes
    }

    private fun artwork(id: Long, liked: Boolean, likeCount: Long) = artworkOf(id, liked = liked, likeCount = likeCount)

    /**
     * Status 0 is the answer aLikeIsPosted expects to keep; -1 is the one aLikeTheServerRefuses
     * expects to roll back.
     */
    private fun answer(statusCode: Int) = MockResponse().setBody(
        """{"is_already_like":false,"status_info":{"status_code":$statusCode,"status_msg":"","toast_msg":"",""" +
            """"err_tips":"","server_time":1}}"""
    )

    /**
     * The first card's relation info, or null while the list has no card.
     */
    private fun FeedViewModel.card() = state.items?.filterIsInstance<ArtworkItem>()?.firstOrNull()?.artwork?.relationInfo

    private fun loadedViewModel(artwork: Artwork) = FeedViewModel(artwork).apply {
        // A fresh StateStore with the identity function, then refresh loads the first page.
        init(StateStore()) { it }
        refresh()
        // The page's own card: a card that an earlier test left in the feed's cache shows first, until the page loads.
        await { state.items?.filterIsInstance<ArtworkItem>()?.firstOrNull()?.artwork === artwork }
    }

    @Test
    fun aFollowOfTheCreatorGivesTheCardANewItemThatShowsIt() {
        // The creator starts out not followed.
        val viewModel = loadedViewModel(artwork(7, liked = false, likeCount = 0).apply {
            baseInfo.creator.relation = UserRelationInfo(isFollowing = false)
        })
        // Kept so that the replaced item can be told apart by identity below.
        val before = viewModel.state.items!!.filterIsInstance<ArtworkItem>().first()

        // User 42 is the author id the like request carries in aLikeIsPosted, so the event is
        // about this card's creator.
        viewModel.onFollowStatusChanged(FollowUserStatus(userId = 42, isFollow = true))

        // !== waits for a new item object, not for a change made inside the old one.
        await { viewModel.state.items?.filterIsInstance<ArtworkItem>()?.first() !== before }
        val after = viewModel.state.items!!.filterIsInstance<ArtworkItem>().first()
        assertEquals(true, after.artwork?.baseInfo?.creator?.relation?.isFollowing)
        // areContentsTheSame must be false, or a list diff would keep showing the old card.
        assertFalse("the list sees the card changed", before.areContentsTheSame(after))
    }

    @Test
    fun aLikeIsPostedAndTheCardShowsItLiked() {
        // Queued before loading, so the like request finds its answer waiting.
        likes.enqueue(answer(0))
        val viewModel = loadedViewModel(artwork(7, liked = false, likeCount = 9))

        viewModel.applyLikeStatus(7)

        // The !! fails the test if no like request reaches the server.
        val request = likes.takeRequest()!!
        val body = JSONObject(request.body.readUtf8())
        assertEquals(7L, body.getLong("artwork_id"))
        assertEquals(42L, body.getLong("author_id"))
        // The count moves from 9 to 10 with the like.
        await { viewModel.card()?.isLike == true && viewModel.card()?.likeCount == 10L }
        // Exactly one request, so the like is not posted twice.
        assertEquals(1, likes.requestCount)
    }

    @Test
    fun aLikeTheServerRefusesIsTakenBackOnTheCard() {
        likes.enqueue(answer(-1))
        val viewModel = loadedViewModel(artwork(8, liked = false, likeCount = 3))

        viewModel.applyLikeStatus(8)

        // The request was made, and its refusal is what the check below waits on.
        assertTrue(likes.takeRequest() != null)
        // The card first shows the like, then the server's refusal rolls it back.
        await { viewModel.card()?.isLike == false && viewModel.card()?.likeCount == 3L && likes.requestCount == 1 }
    }
}
