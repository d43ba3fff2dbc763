/*
 * Saves pictures and videos through ResourceSaveHelper.innerBatchSave against a mock server. That
 * server answers the video info call (recording each request), one JPEG and one byte file, and
 * returns 404 for everything else, including the plain URL the test's Video carries. A video can
 * therefore only arrive if the helper first asks the info endpoint for the watermarked URL. setUp
 * points RpcService at the server through a system property, sets the app contexts and grants the
 * media permissions. save runs the helper on a coroutine while pumping the main looper, and the
 * album writes are captured through Robolectric's content resolver shadow.
 */
package com.bytedance.flow.butterfly.download

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import butterfly.api.common.resource.kotlin.Video
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.rpc.RpcService
import com.google.gson.JsonParser
import com.ss.android.socialbase.downloader.downloader.DownloadAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue

/**
 * Saving an artwork's pictures and videos: the videos are asked for by vid in their watermarked
 * form, everything downloads, then lands in the album; one failed download fails the save.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceSaveTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer
    /**
     * Each video info request, kept so a test can read the body the app sent.
     */
    private val infoRequests = LinkedBlockingQueue<RecordedRequest>()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope; tearDown cancels it so that
     * no save outlives its test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A 64×48 red JPEG at quality 90, served as /files/pic.jpg.
     */
    private val picture: ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /**
     * 4096 bytes counting 0 to 255 and wrapping, served as the watermarked video so the saved copy
     * can be compared byte for byte.
     */
    private val marked = ByteArray(4096) { it.toByte() }

    @Before
    fun setUp() {
        // A fresh server per test, because tearDown shuts it down.
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl?.encodedPath()) {
                "/butterfly/video/v1/info/mget" -> {
                    infoRequests.add(request)
                    // Maps vid v1 to /files/marked.mp4 on this server, with status 0.
                    MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"video_info_map":{"v1":{"vid":"v1","video_url":"${server.url("/files/marked.mp4")}"}},""" +
                            """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}"""
                    )
                }
                "/files/pic.jpg" -> MockResponse().setBody(Buffer().write(picture))
                "/files/marked.mp4" -> MockResponse().setBody(Buffer().write(marked))
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The RPC host is the server root without its trailing slash; tearDown clears the property
        // again.
        System.setProperty(RpcService.HOST_PROPERTY, server.url("/").toString().trimEnd('/'))
        ProcessContext.application = app
        // Both the app's process context and the downloader's context are set to the Robolectric
        // application before any download starts.
        DownloadAppContext.setAppContext(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    @After
    fun tearDown() {
        // Cancelled before the server shuts down, so no running save talks to a stopped server.
        scope.cancel()
        System.clearProperty(RpcService.HOST_PROPERTY)
        server.shutdown()
    }

    /**
     * Returns the helper's result, or null if it has not arrived within 20 seconds.
     */
    private fun save(urls: List<String>, videos: List<Video>): ResourceSaveHelper.SaveResult? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val helper = ResourceSaveHelper(DownloadHelper(activity))
        var result: ResourceSaveHelper.SaveResult? = null
        // The result is written from an IO thread and polled below from the test thread.
        scope.launch { result = helper.innerBatchSave(activity, urls, videos, scope) }
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs whatever the helper or the downloader posts to the main
            // thread; without this the save could not finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun picturesAndWatermarkedVideosLandInTheAlbum() {
        // The plain URL gets a 404, so a successful save proves the helper used the watermarked
        // URL from the info call.
        val plain = Video(vid = "v1", videoUrl = server.url("/files/plain.mp4").toString())
        val resolver = shadowOf(app.contentResolver)
        val pictureOut = ByteArrayOutputStream()
        val videoOut = ByteArrayOutputStream()
        // Output streams are registered at insert ids 1 and 2, so the picture's write and the
        // video's write land in separate buffers.
        resolver.registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), pictureOut)
        resolver.registerOutputStream(
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).buildUpon().appendPath("2").build(), videoOut
        )

        // One picture and one video.
        val result = save(listOf(server.url("/files/pic.jpg").toString()), listOf(plain))

        // Success with a count of 2: the one picture plus the one video.
        assertEquals(ResourceSaveHelper.SaveResult(ResourceSaveHelper.SaveStatus.Succeed, 2), result)
        // poll returns null if no info request came, and the !! then fails the test.
        val asked = JsonParser.parseString(infoRequests.poll()!!.body.readUtf8()).asJsonObject
        assertEquals("v1", asked["vids"].asJsonArray.single().asString)
        // The video is asked for with need_water_mark set to true.
        assertTrue(asked["need_water_mark"].asBoolean)
        val inserted = resolver.insertStatements
        // The picture is inserted first, then the video under the external_primary volume.
        assertEquals(
            listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.path, "/external_primary/video/media"),
            inserted.map { it.uri.path }
        )
        // The video's display name is built from its vid.
        assertEquals("v1.mp4", inserted[1].contentValues.getAsString(MediaStore.Video.Media.DISPLAY_NAME))
        assertTrue(pictureOut.size() > 0)
        // The album's video holds exactly the watermarked bytes.
        assertEquals(marked.toList(), videoOut.toByteArray().toList())
    }

    @Test
    fun oneFailedDownloadFailsTheSaveAndNothingReachesTheAlbum() {
        // pic.jpg downloads, but missing.jpg gets a 404.
        val result = save(
            listOf(server.url("/files/pic.jpg").toString(), server.url("/files/missing.jpg").toString()),
            emptyList()
        )

        assertEquals(ResourceSaveHelper.SaveStatus.Failed, result?.status)
        // Not even the picture that did download is inserted.
        assertEquals(0, shadowOf(app.contentResolver).insertStatements.size)
    }
}
