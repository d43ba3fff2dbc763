/*
 * Drives the reference-image complaint flow from routing to the server request. openForm builds
 * the complaint scheme model for artwork 9, routes it from a host activity, starts the activity
 * from the captured intent, picks the third reason and confirms, which leaves the form page
 * showing. Each test then types a reason and submits; the report path's dispatcher hands out
 * responses in the order they were enqueued. click re-opens the app-wide debounce before every tap
 * and idles the main looper afterwards, so UI updates that run after a click take effect before
 * the next check.
 */
package com.fenleza.business.home.detail.refimg

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.flow.butterfly.gson.GsonHelper
import com.bytedance.flow.butterfly.route2.routeModel
import com.fenleza.business.home.R
import com.fenleza.fly.roma.ArtworkRefImgComplaintSchemeModel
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reference-image complaint of an artwork, opened as the prompt dialog's feedback opens it: the
 * reasons are listed, the chosen one's form asks for a reason, and the complaint goes to the server.
 */
@RunWith(RobolectricTestRunner::class)
class RefImgComplaintTest {

    /**
     * The rule receives this same server, so the app's report request reaches the dispatcher set
     * in setUp.
     */
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val report = PathDispatcher("/butterfly/community/v1/artwork/report")

    @Before
    fun setUp() {
        server.dispatcher = report
    }

    @Test
    fun aChosenReasonWithItsExplanationIsSentAsTheArtworksComplaint() {
        // A single success response; the request body is inspected after the page finishes.
        report.enqueue(MockResponse().setBody(OK))
        // Returns the form for the third reason, with the submit button not yet enabled.
        val page = openForm()
        val submit = page.findViewById<View>(R.id.confirm_btn)!!
        // The form: the reason is required, pictures are not for "others".
        assertFalse(submit.isEnabled)
        page.findViewById<EditText>(R.id.edittext1)!!.setText("It is my photo")
        assertTrue(submit.isEnabled)
        click(submit)
        // Finishing the page is the sign that the report succeeded; the request is read only after
        // that.
        await { page.isFinishing }

        // takeRequest returns the first recorded report request, and its body is the complaint as
        // JSON.
        val body = JSONObject(report.takeRequest()!!.body.readUtf8())
        // The id comes from artworkOf(9), the artwork passed when openForm routed to the page.
        assertEquals(9L, body.getLong("artwork_id"))
        val record = body.getJSONObject("record")
        assertEquals(202, record.getInt("sub_type"))
        // extra is a JSON string nested inside record, so it is parsed a second time to reach
        // detail.
        assertEquals("It is my photo", JSONObject(record.getString("extra")).getString("detail"))
    }

    @Test
    fun aFailedComplaintKeepsThePageOpenAndCanBeSentAgain() {
        // Responses are used in order: the first submit gets 500 and the retry gets success.
        report.enqueue(MockResponse().setResponseCode(500))
        report.enqueue(MockResponse().setBody(OK))
        val page = openForm()
        page.findViewById<EditText>(R.id.edittext1)!!.setText("It is my photo")
        click(page.findViewById(R.id.confirm_btn)!!)
        // Takes the failed request off the record; requestCount still counts it, which is why the
        // wait below aims for 2.
        assertEquals("/butterfly/community/v1/artwork/report", report.takeRequest()!!.requestUrl!!.encodedPath())
        // The page stays, and once the failure is handled a tap sends the complaint again (no tap once it is sent).
        await { if (report.requestCount < 2) click(page.findViewById(R.id.confirm_btn)!!); report.requestCount == 2 }
        // Only the successful second request finishes the page.
        await { page.isFinishing }
        // The guard in the wait means no tap happens once the second request is recorded, so the
        // count stays at exactly 2.
        assertEquals(2, report.requestCount)
    }

    /** Opens the complaint as the prompt dialog's feedback does and goes on with "others". */
    private fun openForm(): ArtworkRefImgComplaintActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Routing from the host only records an intent under Robolectric, so the next lines
        // capture it and build the page with its extras.
        ArtworkRefImgComplaintSchemeModel(GsonHelper.toJson(artworkOf(9)), null).routeModel(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ArtworkRefImgComplaintActivity::class.java.name, intent?.component?.className)
        // The page is built from the captured intent, so it receives the artwork as the route
        // model passed it.
        val page = Robolectric.buildActivity(ArtworkRefImgComplaintActivity::class.java, intent).setup().get()
        idle()
        val reasons = page.findViewById<RecyclerView>(R.id.rv)!!
        // Without a size the RecyclerView has no children, so the count of 3 reasons could not be
        // checked.
        layOut(reasons)
        assertEquals(3, reasons.childCount)
        assertFalse(page.findViewById<View>(R.id.confirm_btn)!!.isEnabled)
        // Index 2 is the third reason, whose title must be the "other" string checked below;
        // choosing it enables confirm, which opens the form.
        click(reasons.getChildAt(2).findViewById(R.id.content)!!)
        assertEquals(page.getString(com.bytedance.flow.butterfly.platform_xspace.R.string.source_report_form_other),
            reasons.getChildAt(2).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        click(page.findViewById(R.id.confirm_btn)!!)
        return page
    }

    private fun click(view: View) {
        // Debounced clicks are held off app-wide until a posted reset runs.
        globalEnabled = true
        // performClick runs the listener directly, with no touch events; the following idle runs
        // any work that the listener posted to the main looper.
        view.performClick()
        idle()
    }

    private fun layOut(list: RecyclerView) {
        // A fixed exact size so the list creates a view for each of its reasons.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        // Unlike the other tests' OK fragment, this one is a whole response body with status_code
        // 0.
        const val OK = """{"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""
    }
}
