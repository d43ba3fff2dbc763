package com.fenleza.business.home.detailv2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.fenleza.business.home.R
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailPinchLayout
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.artworkOf
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.signIn
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The picture on an artwork's detail page: one tap leaves the page as it is; a double tap likes it once. */
@RunWith(RobolectricTestRunner::class)
class ArtworkDetailPictureTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val likes = PathDispatcher("/butterfly/community/artwork/v1/like")

    @After
    fun tearDown() = signIn(false)

    @Test
    fun aTapLeavesThePageAndADoubleTapLikesOnce() {
        server.dispatcher = likes
        likes.enqueue(MockResponse().setBody("""{"is_already_like":false,"status_info":{"status_code":0,"status_msg":""}}"""))
        signIn(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ServiceLocator.getService(IArtworkDetailService::class)!!.open(activity,
            IArtworkDetailService.OpenMode.Single(vmKey = "single_12", artworkId = 12)
                .apply { storedArtwork = artworkOf(12, creatorId = 5, likeCount = 3) })
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(ArtworkDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val root = detail.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val picture = root.findViewById<ArtworkDetailPinchLayout>(R.id.pinch_layout)!!

        tap(picture)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(picture.isCleanMode())

        tap(picture)
        tap(picture)
        await { likes.requestCount == 1 && root.findViewById<TextView>(R.id.artwork_detail_like_count)?.text?.toString() == "4" }
        tap(picture)
        tap(picture)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, likes.requestCount)
    }

    /** A finger down and up on the picture, as the window hands it on. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width * 0.4f
        val y = at[1] + view.height * 0.25f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
    }
}
