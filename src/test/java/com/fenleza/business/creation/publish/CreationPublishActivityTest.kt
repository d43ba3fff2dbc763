/*
 * Drives the publish page end to end under Robolectric. A bare activity routes a schema model that
 * holds one succeeded picture, and the test builds CreationPublishActivity from the intent that
 * routing records. The test then types a caption, taps the one recommended topic and presses
 * publish. The MockWebServer dispatcher answers the topic recommendation with a single topic and
 * queues each publish request, so the test can read the JSON body the page sent. Clicks are
 * debounced globally, so the test resets globalEnabled before tapping and idles the main looper
 * between clicks.
 */
package com.fenleza.business.creation.publish

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.tux.button.TuxButton
import com.fenleza.fly.roma.ImageWithRecord
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.google.gson.JsonParser
import com.valrorel.butterfly.startup.initializers.SmartRouterInitializer
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The publish page opened by its route with a picture: a typed caption and a recommended topic
 * tapped go to the server in the publish request.
 */
@RunWith(RobolectricTestRunner::class)
class CreationPublishActivityTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * The server's dispatcher thread fills this queue and the test thread drains it. Because the
     * queue blocks, poll can wait for the publish request to arrive.
     */
    private val published = LinkedBlockingQueue<RecordedRequest>()

    /**
     * This JSON fragment is spliced into both mocked bodies with status_code 0. It has no
     * surrounding braces so that it can join the other fields of an object.
     */
    private val status = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Responses are chosen by encoded path only, so query strings are ignored. Any other
            // path, including the picture URL, gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath()) {
                "/butterfly/community/v1/topic/recommend" ->
                    MockResponse().setBody("""{"topics":[{"id":7,"title":"Cats","description":""}],$status}""")
                "/butterfly/creation/v3/artwork/publish" -> {
                    published.add(request)
                    MockResponse().setBody("""{"is_first_pubilsh":false,$status}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @After
    fun tearDown() {
        // A debounced click shuts every click out for 500 ms: let the reset run for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aCaptionAndATopicArePublished() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The router is set up after the source activity exists and before routeModel opens the
        // page through it.
        SmartRouterInitializer().run()
        val picture = CreationImage(
            imgId = 11, img = Image("pic-uri", server.url("/pic.png").toString()),
            imgStatus = ImageStatus.Succeed, workId = 5, recordId = 77
        )
        PublishActivitySchemaModel(
            enterType = PublishActivitySchemaModel.EnterType.WithRecord,
            imagesWithRecord = listOf(ImageWithRecord(picture, null))
        ).routeModel(from)
        // Robolectric records the started intent instead of launching it, so the test builds the
        // page from that intent itself.
        val intent = shadowOf(from).nextStartedActivity
        val page = Robolectric.buildActivity(CreationPublishActivity::class.java, intent).setup().get()

        val topics = page.findViewById<PowerList>(R.id.publish_recommend_topic_list)!!
        // This waits for the recommendation response to fill the list with its one topic before
        // anything is tapped.
        await { topics.adapter!!.itemCount == 1 }
        page.findViewById<EditText>(R.id.publish_caption_edit)!!.append("My cat")
        // Measuring and laying the list out in a 1080x200 box makes it create its item views, so
        // getChildAt(0) finds the topic.
        topics.measure(0, 0)
        topics.layout(0, 0, 1080, 200)
        globalEnabled = true // an earlier test's debounced click may have left clicks held off
        topics.getChildAt(0)!!.performClick()
        // This lets the topic click's posted work and the debounce reset run before the publish
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<TuxButton>(R.id.publish_btn)!!.performClick()

        // The poll waits up to 20 seconds. If no publish request arrives, poll returns null and
        // the !! fails the test.
        val request = published.poll(20, TimeUnit.SECONDS)!!
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // The caption is the text as typed, after the zero-width character that carries the topic chip.
        assertEquals("\u200BMy cat", body["caption"].asString)
        assertEquals(listOf(11L), body["image_id_list"].asJsonArray.map { it.asLong })
        assertEquals("Cats", body["topics"].asJsonArray[0].asJsonObject["title"].asString)
    }
}
