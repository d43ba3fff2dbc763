/*
 * Opens RecordHistoryActivity through RecordHistoryPageSchemeModel and feeds it record list pages
 * from a PathDispatcher queue, one response per request, so pages are answered in the order they
 * are queued. The page helper wraps records in a list response with has_more and next_cursor,
 * record builds a record for work 7 with its creation images, and image builds each image entry.
 * The second test switches RecordHistoryViewModel's multi-select mode on, off and on while frames
 * are held back, then checks the toolbar is still visible.
 */
package com.fenleza.business.profile.record.detail

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.detail.model.RecordHistoryExpandData
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A work's record history, opened through its route as the history tab opens it: its records come
 * from the server a page at a time, each shown as its description, its images and its prompt row;
 * the next page asks from the cursor the last one gave.
 */
@RunWith(RobolectricTestRunner::class)
class RecordHistoryTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val records = PathDispatcher("/butterfly/creation/v1/record/list")

    @Before
    fun setUp() {
        server.dispatcher = records
    }

    @Test
    fun aWorksHistoryOpensAndPagesInItsRecords() {
        // The first page has has_more true and cursor c1, with one record (11) holding images 501
        // and 502.
        records.enqueue(MockResponse().setBody(page(true, "c1", record(11, 501, 502))))
        // The second page ends the list: has_more false and one record (12) with image 503.
        records.enqueue(MockResponse().setBody(page(false, "", record(12, 503))))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The route only starts an intent from host; the activity is then built by hand from that
        // intent.
        RecordHistoryPageSchemeModel(workId = 7).routeModel(host, 201)
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(RecordHistoryActivity::class.java, intent).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.rv)!!
        // Record 11 yields four items: an expand row, one card for each of its two images, and a
        // prompt row.
        await { list.adapter?.itemCount == 4 }
        assertEquals("7", records.takeRequest()!!.requestUrl!!.queryParameter("work_id"))
        val shown = (list.adapter as MultiTypeAdapter).items
        assertEquals(listOf(RecordHistoryExpandData::class, RecordHistoryCardData::class, RecordHistoryCardData::class,
            RecordHistoryPromptData::class), shown.map { it::class })
        // Index 2 is the second card, so its cover is image 502.
        assertEquals(502L, (shown[2] as RecordHistoryCardData).coverImg?.imgId)

        page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoLoadMore()
        // The second page adds three items (4 + 3 = 7), ending with record 12's prompt row.
        await { list.adapter?.itemCount == 7 }
        // The second request carries the first page's next_cursor.
        assertEquals("c1", records.takeRequest()!!.requestUrl!!.queryParameter("cursor"))
        assertEquals(12L, ((list.adapter as MultiTypeAdapter).items.last() as RecordHistoryPromptData).relatedRecord?.recordId)
    }

    @Test
    fun multiSelectReenteredWhileItsToolbarSlidesOutKeepsTheToolbar() {
        val intent = Intent().putExtra("param_schema_model", RecordHistoryPageSchemeModel(workId = 8))
        val page = Robolectric.buildActivity(RecordHistoryActivity::class.java, intent).setup().get()
        // The model for work 8, tied to the page's lifecycle; the toolbar visibility checked at
        // the end is expected to follow this model's mode.
        val model = RecordHistoryViewModel.create(page.lifecycle, 8)
        // A frame only when the clock is moved, so the slide-out is still running when the mode returns.
        ShadowChoreographer.setPaused(true)
        model.setMultiSelectMode(true)
        // Moving the clock one second with frames paused delivers the frames of the slide-in.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Turning the mode off starts the slide-out; idling without moving the clock runs posted
        // work but delivers no frame, so the slide-out is still under way when the mode goes back
        // on.
        model.setMultiSelectMode(false)
        ShadowLooper.idleMainLooper()
        model.setMultiSelectMode(true)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After another second the toolbar must still be visible and not hidden by the end of the
        // slide-out.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.multi_select_toolbar)!!.visibility)
    }

    /**
     * status_code 0 marks the page a success; has_more and next_cursor drive the paging.
     */
    private fun page(hasMore: Boolean, cursor: String, vararg records: String) =
        """{"has_more":$hasMore,"next_cursor":"$cursor","records":[${records.joinToString(",")}],""" +
            """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""

    /**
     * Each image is built with its record's id, so every image points back to the record that
     * holds it.
     */
    private fun record(id: Long, vararg images: Long) =
        """{"record_id":$id,"record_status":5,"record_type":1,"work_id":7,"use_digital_avatar":false,"created_time_ms":1,""" +
            """"creation_imgs":[${images.joinToString(",") { image(id, it) }}]}"""

    /**
     * image_uri is "u" followed by the id and image_url is empty; img_id is the value a card's
     * coverImg exposes.
     */
    private fun image(recordId: Long, id: Long) =
        """{"img_id":$id,"img":{"image_uri":"u$id","image_url":""},"img_status":5,"work_id":7,"record_id":$recordId}"""
}
