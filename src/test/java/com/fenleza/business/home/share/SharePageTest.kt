package com.fenleza.business.home.share

import android.content.Intent
import com.valrorel.butterfly.testing.AppHost
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import butterfly.api.common.share.kotlin.EntityType
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.ug.sdk.share.impl.ui.panel.SharePanelDialog
import com.fenleza.business.home.R
import com.google.android.flexbox.FlexboxLayout
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The share page of an artwork: it lays out the channels the app can share to, and a picked
 * channel asks the server for a share record, then shares the content to that channel through the share SDK.
 */
@RunWith(RobolectricTestRunner::class)
class SharePageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val info = PathDispatcher("/butterfly/community/v1/share/info/get")
    private val record = PathDispatcher("/butterfly/community/v1/share/record/create")

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path?.contains("/share/record/") == true) record.dispatch(request) else info.dispatch(request)
        }
    }

    @Test
    fun theChannelsShowAndAPickedChannelIsShared() {
        info.enqueue(MockResponse().setBody(
            """{"share_info":{"title":"Cats","content":"cats","icon":"","origin_image":{"image_uri":"","image_url":""},""" +
                """"rendering_images":[{"image_uri":"u","image_url":"https://img/1.png"}],"effect_list":[],""" +
                """"blur_image":{"image_uri":"","image_url":""}},$OK}"""
        ))
        record.enqueue(MockResponse().setBody("""{"share_record_id":77,"share_url":"https://s/77",$OK}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareActivityV2::class.java)
            .putExtra("share_record_id", 5L)
            .putExtra("share_entity_type", EntityType.Artwork.value)
            .putExtra("key_artwork", artworkOf(5))
        val page = Robolectric.buildActivity(ShareActivityV2::class.java, intent).setup().get()
        assertTrue(info.takeRequest()!!.body.readUtf8().contains(""""entity_id":5"""))
        // The request is answered on IO; a channel picked before the answer reaches Main shares nothing.
        val imageUrl = ShareActivityV2::class.java.getDeclaredField("imageUrl").apply { isAccessible = true }
        await { imageUrl.get(page) == "https://img/1.png" }

        val channels = page.findViewById<FlexboxLayout>(R.id.share_channel_container)!!
        val more = (0 until channels.childCount).map { channels.getChildAt(it) }
            .first { it.tag == WrapShareChannelType.SYSTEM }
        globalEnabled = true
        more.performClick()

        val sent = record.takeRequest()!!.body.readUtf8()
        assertTrue(sent, sent.contains(""""entity_id":5""") && sent.contains(""""type":1"""))
        // The picked channel is shared to at once (no second panel), and the share's end closes the page.
        await { page.isFinishing }
        assertTrue(channels.childCount > 0 && ShadowDialog.getLatestDialog() !is SharePanelDialog)
    }

    private companion object {
        const val OK = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
    }
}
