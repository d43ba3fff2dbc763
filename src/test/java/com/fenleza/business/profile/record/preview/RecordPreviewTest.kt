/*
 * Reaches RecordPreviewActivity the way a user does. It opens the record history for work 7, waits
 * for the list, lays the list out by hand, taps the card at position 2, then builds the preview
 * from the intent the history started. Each opening queues one page holding record 11, with images
 * 501 and 502 and an effect whose user_promot content is the prompt. The tests then check the
 * pager and the prompt, the publish and more buttons, and both ways out, reopening the debounce
 * gate before clicks.
 */
package com.fenleza.business.profile.record.preview

import androidx.appcompat.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.tux.navigation.TuxNavBar
import com.fenleza.business.profile.R
import com.fenleza.business.creation.edition.v3.editmore.EditMoreDialog
import com.fenleza.business.creation.publish.CreationPublishActivity
import com.fenleza.business.profile.record.detail.RecordHistoryActivity
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A record card tapped in a work's record history opens the record's preview through the record
 * service: the record's pictures a page each, the tapped one shown, and the record's prompt.
 */
@RunWith(RobolectricTestRunner::class)
class RecordPreviewTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val records = PathDispatcher("/butterfly/creation/v1/record/list")

    @Before
    fun setUp() {
        server.dispatcher = records
    }

    @Test
    fun aTappedRecordCardOpensItsPreview() {
        val preview = openPreviewOfSecondImage()

        val pager = preview.findViewById<ViewPager2>(R.id.vp_pager)!!
        // The pager has two pages, one for each image of record 11, and opens on index 1 because
        // the second image's card was tapped.
        assertEquals(2, pager.adapter?.itemCount)
        assertEquals(1, pager.currentItem)
        // The text comes from the show_contents entry of the record's effect.
        assertEquals("a cat in the rain", preview.findViewById<TextView>(R.id.text_view_prompt)!!.text.toString())
    }

    @Test
    fun itsPublishButtonOpensThePublishPageAndMoreTheEditSheet() {
        val preview = openPreviewOfSecondImage()
        globalEnabled = true

        preview.findViewById<View>(R.id.publish_button)!!.performClick()
        // The started intent's component is enough to check the destination; the publish page
        // itself is never built.
        val publish = shadowOf(preview).nextStartedActivity
        assertEquals(CreationPublishActivity::class.java.name, publish.component?.className)

        globalEnabled = true
        preview.findViewById<View>(R.id.more_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Idling runs the fragment transaction, so the EditMoreDialog is in the manager.
        assertTrue(preview.supportFragmentManager.fragments.any { it is EditMoreDialog })
    }

    @Test
    fun itsBackArrowAndTheBackKeyCloseItAsThePictureLeaves() {
        val arrowed = openPreviewOfSecondImage()
        // A second on the clock lets the opening work finish before backing out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The nav bar's action view 0 is the back arrow.
        arrowed.findViewById<TuxNavBar>(R.id.nav_bar)!!.getActionView(0)!!.performClick()
        // The second idle lets the picture's leaving run, so the page reaches finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(arrowed.isFinishing)

        // A fresh preview, with its own queued page, tests the back-key path.
        val keyed = openPreviewOfSecondImage()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Only ACTION_DOWN is dispatched, and that alone must close the page.
        keyed.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(keyed.isFinishing)
    }

    private fun openPreviewOfSecondImage(): RecordPreviewActivity {
        records.enqueue(MockResponse().setBody(page(record(11, 501, 502))))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RecordHistoryPageSchemeModel(workId = 7).routeModel(host, 201)
        val history = Robolectric.buildActivity(RecordHistoryActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv)!!
        // Record 11 gives four items: an expand row, two cards and a prompt row.
        await { list.adapter?.itemCount == 4 }
        // Measuring and laying out at 1080 by 1920 creates view holders, so
        // findViewHolderForAdapterPosition can return one.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // A debounced click shuts every click out until its reset runs on the handler of the process's first main looper: let each one pass.
        globalEnabled = true
        // Position 2 is the card for image 502, the second of the two images.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(history).nextStartedActivity
        assertEquals(RecordPreviewActivity::class.java.name, opened.component?.className)
        // The history passes work id 7 on; a 0 would mean the extra was missing.
        assertEquals(7L, opened.getLongExtra("work_id", 0))
        val preview = Robolectric.buildActivity(RecordPreviewActivity::class.java, opened).setup().get()
        // 200 ms lets the preview's first posted work run before the tests look at it.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        return preview
    }

    /**
     * A single page, with nothing more to load.
     */
    private fun page(vararg records: String) =
        """{"has_more":false,"next_cursor":"","records":[${records.joinToString(",")}],""" +
            """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""

    /**
     * The effect's show_contents entry with content_type user_promot carries the prompt text the
     * tests check.
     */
    private fun record(id: Long, vararg images: Long) =
        """{"record_id":$id,"record_status":5,"record_type":1,"work_id":7,"use_digital_avatar":false,"created_time_ms":1,""" +
            """"effects":[{"id":1,"type":3,"name":"e","show_contents":[{"content":"a cat in the rain","content_type":"user_promot","editable":false}]}],""" +
            """"creation_imgs":[${images.joinToString(",") { image(id, it) }}]}"""

    private fun image(recordId: Long, id: Long) =
        """{"img_id":$id,"img":{"image_uri":"u$id","image_url":""},"img_status":5,"work_id":7,"record_id":$recordId}"""
}
