/*
 * Tests PublishContentViewModel.publishArtworksV2 against a PathDispatcher that serves queued
 * responses on the publish path. Each test gives a new view model a fresh StateStore, selects two
 * images and waits until publishContent holds both, then publishes. The success case checks the
 * sent JSON body and the Success result. The refusal case answers with a non-zero status code and
 * expects Fail, loading turned off and exactly one request.
 */
package com.fenleza.business.creation.publish.viewmodel

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.StateStore
import com.fenleza.business.creation.publish.model.PublishImageInfo
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Publishing the chosen images: the publish request carries them with the caption and title. */
@RunWith(RobolectricTestRunner::class)
class PublishContentViewModelTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Only this path is answered, from its queue, so each test enqueues its response before
     * publishing.
     */
    private val publishes = PathDispatcher("/butterfly/creation/v3/artwork/publish")

    @Before
    fun setUp() {
        server.dispatcher = publishes
    }

    /**
     * The status code is set per test: 0 for an accepted publish and 7 for the refused one.
     * err_tips is filled so that a refusal carries a message.
     */
    private fun status(code: Int) =
        """"status_info":{"status_code":$code,"status_msg":"","toast_msg":"","err_tips":"refused","server_time":1}"""

    /**
     * The id is used both as imgId and inside the uri, so image(12) has uri tos/12. The other
     * fields are empty or null, with canBePublished true.
     */
    private fun image(id: Long) = PublishImageInfo(
        image = CreationImage(imgId = id, img = Image("tos/$id", "https://example.com/$id.png"),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 77),
        effects = emptyList(), canBePublished = true, coCreators = null, record = null, mobInfo = null
    )

    private fun viewModelWithImages() = PublishContentViewModel().apply {
        // The view model gets its store before any image is selected. The lambda returns the state
        // unchanged.
        init(StateStore()) { it }
        onImageSelect(listOf(image(11), image(12)))
        // Selection updates the state asynchronously, so the test waits until both images are in
        // publishContent before publishing.
        await { getState().publishContent?.size == 2 }
    }

    @Test
    fun publishingSendsTheImagesWithTheCaption() {
        publishes.enqueue(MockResponse().setBody("""{"artwork":{"base_info":{"artwork_id":99}},"is_first_pubilsh":true,${status(0)}}"""))
        val viewModel = viewModelWithImages()

        viewModel.publishArtworksV2("Snow", "a cat in the snow", null, false)

        val body = JSONObject(publishes.takeRequest()!!.body.readUtf8())
        assertEquals(listOf(11L, 12L), (0 until 2).map { body.getJSONArray("image_id_list").getLong(it) })
        // With images 11 and then 12 selected, the cover uri sent is tos/12, the uri of the last
        // image.
        assertEquals("tos/12", body.getString("cover_image_uri"))
        assertEquals("a cat in the snow", body.getString("caption"))
        assertEquals("Snow", body.getString("input_title"))
        await { viewModel.getState().publishResult is Success }
        val result = (viewModel.getState().publishResult as Success).value
        // The artwork_id 99 from the mocked body comes back through the Success value's
        // publishResp.
        assertEquals(99L, result.publishResp?.artwork?.baseInfo?.artworkId)
        assertFalse(viewModel.getState().isLoading)
    }

    @Test
    fun aRefusedPublishFailsAndStopsLoading() {
        publishes.enqueue(MockResponse().setBody("""{"artwork":{"base_info":{"artwork_id":0}},"is_first_pubilsh":false,${status(7)}}"""))
        val viewModel = viewModelWithImages()

        viewModel.publishArtworksV2("Snow", "a cat in the snow", null, false)

        await { viewModel.getState().publishResult is Fail }
        assertFalse(viewModel.getState().isLoading)
        // Exactly one publish request reached the server, so the refused publish was not sent
        // again.
        assertEquals(1, publishes.requestCount)
    }
}
