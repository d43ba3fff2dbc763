/*
 * Calls CreationGenerateViewModel.createFromPrompt against a MockWebServer and checks both the
 * request it sends and what it announces. setUp writes one text-portrait effect into the effect
 * caches, starts Fresco without native code, and subscribes to RecordGenerateEvent on the
 * LiveDataBus. tearDown removes that observer and shuts Fresco down. One test answers with status
 * code 0 and expects the request fields, the success callback and one event. The other answers
 * with 1 and expects the fail callback and no event.
 */
package com.bytedance.flow.butterfly.creation

import androidx.lifecycle.Observer
import com.bytedance.flow.butterfly.creation.cache.EffectListCache
import com.bytedance.flow.butterfly.home.event.RecordGenerateEvent
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A prompt typed for the user's portrait is sent to the server as a creation, and the new work is announced. */
@RunWith(RobolectricTestRunner::class)
class CreationGenerateTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Requests to the creation path are answered from the responses each test enqueues, and
     * takeRequest and requestCount read them back.
     */
    private val creations = PathDispatcher("/butterfly/creation/v2/img2img/create")
    /**
     * Filled by observer on each RecordGenerateEvent. observeForever needs no lifecycle owner, so
     * tearDown must remove the observer or it would outlive the test.
     */
    private val events = mutableListOf<RecordGenerateEvent>()
    private val observer = Observer<RecordGenerateEvent> { events.add(it) }

    @Before
    fun setUp() {
        server.dispatcher = creations
        val app = ProcessContext.getApplication()
        // Native code is disabled so the image pipeline can start on the JVM that Robolectric runs
        // on.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false)
        // The text-portrait effect the prompt is written into, as the effect bundle and list caches hold it.
        val effect = """{"id":901,"type":"TxtPortrait","name":"portrait","icon":""}"""
        // The bundle file goes under cacheDir/effects, and the same effect is put into the list
        // cache below.
        File(app.cacheDir, "effects").apply { mkdirs() }
            .resolve("effect_bundle.json").writeText("""{"version":1,"effect_list":[$effect]}""")
        EffectListCache.setEffectListResp("""{"effects":[$effect],"status_info":{"status_code":0}}""")
        LiveDataBus.getInstance().with(RecordGenerateEvent::class.java).observeForever(observer)
    }

    @After
    fun tearDown() {
        LiveDataBus.getInstance().with(RecordGenerateEvent::class.java).removeObserver(observer)
        Fresco.shutDown()
    }

    /**
     * Builds the creation reply: only status_code and work_id differ between the tests, with 0
     * used for the accepted case and 1 for the refused one.
     */
    private fun answer(statusCode: Int, workId: Long) = MockResponse().setBody(
        """{"work_id":$workId,"record_id":5,"status_info":{"status_code":$statusCode,"status_msg":"",""" +
            """"toast_msg":"","err_tips":"","server_time":1}}"""
    )

    @Test
    fun aPromptIsSentAsACreationAndItsWorkIsAnnounced() {
        creations.enqueue(answer(0, workId = 77))
        var succeeded = false

        CreationGenerateViewModel().createFromPrompt(
            "a knight in a garden", size = "avatar_prompt", successCallback = { succeeded = true }
        )

        // takeRequest returns the first request sent to the creation path; its JSON body is
        // checked field by field.
        val body = JSONObject(creations.takeRequest()!!.body.readUtf8())
        val effect = body.getJSONArray("effects").getJSONObject(0)
        assertEquals(901L, effect.getLong("id"))
        assertEquals("a knight in a garden", effect.getJSONArray("prompts").getJSONObject(0).getString("content"))
        assertEquals(2, body.getInt("scene"))
        assertEquals("avatar_prompt", body.getString("enter_method"))
        // The callback and the event can arrive after the reply is handled, so both are awaited
        // rather than asserted at once.
        await { succeeded }
        await { events.isNotEmpty() }
        // single() also fails if the work was announced more than once; the id 77 is the one
        // enqueued above.
        assertEquals(77L, events.single().workId)
        // A count of 1 shows that exactly one creation request was sent.
        assertEquals(1, creations.requestCount)
    }

    @Test
    fun aCreationTheServerRefusesFailsAndAnnouncesNoWork() {
        creations.enqueue(answer(1, workId = 78))
        var failed = false
        var succeeded = false

        CreationGenerateViewModel().createFromPrompt(
            "a knight in a garden", successCallback = { succeeded = true }, fail = { failed = true }
        )

        await { failed }
        assertFalse(succeeded)
        // With status 1 the fail callback ran and the observer received nothing.
        assertEquals(emptyList<RecordGenerateEvent>(), events)
        assertEquals(1, creations.requestCount)
    }
}
