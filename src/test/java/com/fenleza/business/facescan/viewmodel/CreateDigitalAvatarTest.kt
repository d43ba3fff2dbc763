/*
 * Drives FaceScanViewModel from uploaded photos to the create-avatar request against a
 * MockWebServer. The dispatcher plays three endpoints: the upload-token call, the upload that
 * hands out numbered keys, and create, whose bodies are queued for the tests to read.
 * uploadedPhotos writes small JPEGs, starts their uploads and waits for each one to succeed. The
 * tests then call setCameraEnabled(true) and check either the request sent for three photos or its
 * absence for two.
 */
package com.fenleza.business.facescan.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Face scan's last step: with the picked photos uploaded, "create" sends the avatar request with
 * their crop keys and tells the page that processing succeeded.
 */
@RunWith(RobolectricTestRunner::class)
class CreateDigitalAvatarTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Feeds the upload keys: each /upload answer takes the next number, so keys stay unique within
     * a test.
     */
    private val uploads = AtomicInteger()
    /**
     * Create bodies are added on the server's thread and polled with a timeout on the test thread,
     * so a blocking queue sits between them.
     */
    private val creates = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Dispatches on the path alone, and any other path gets a 404. The token answer names
            // this same server, with its trailing slash trimmed, as the upload host, so uploads
            // come back here as /upload.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath()) {
                "/butterfly/user/v1/media/get_imagex_token" -> MockResponse().setBody(
                    """{"session_token":"session","expired_time":"0","current_time":"0","access_key_id":"key",
                    "secret_access_key":"secret","imagex_service_id":"faces",
                    "imagex_upload_host":"${server.url("/").toString().trimEnd('/')}",
                    "status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}""")
                "/upload" -> MockResponse().setBody("""{"ImageUri":"tos/face-${uploads.incrementAndGet()}"}""")
                "/butterfly/digital_avatar/v1/create" -> {
                    // readUtf8 consumes the body, so it is read once here and queued as a string.
                    creates.add(request.body.readUtf8())
                    MockResponse().setBody("""{"digital_avatar_id":7,"status_info":{"status_code":0,"status_msg":"",
                        "toast_msg":"","err_tips":"","server_time":1}}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * Photo i is written as face$i.jpg, and its absolute path is its key, so the items don't share
     * a key.
     */
    private fun uploadedPhotos(count: Int): FaceScanViewModel {
        val viewModel = FaceScanViewModel(RuntimeEnvironment.getApplication())
        repeat(count) { i ->
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "face$i.jpg")
            // A 64x64 gray bitmap is enough to give the upload a real JPEG.
            val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            viewModel.uploadImage(Uri.fromFile(file), file.absolutePath, PhotoSource.UPLOAD, null)
        }
        // all() is true on an empty map, so this wait counts on uploadImage adding each item
        // before it returns.
        await { viewModel.uploadItemMap.values.all { it.status == ScanUploadImageStatus.UPLOAD_SUCCESS } }
        return viewModel
    }

    @Test
    fun threeUploadedPhotosAreSentAsTheAvatarsResources() {
        val viewModel = uploadedPhotos(3)

        // In these tests this call is what sends the create request.
        viewModel.setCameraEnabled(true)

        // Waits up to 20 seconds for the request, and a null fails at !!.
        val body = JSONObject(creates.poll(20, TimeUnit.SECONDS)!!)
        val crops = viewModel.uploadItemMap.values.map { it.cropPath }.toSet()
        val sent = (0 until body.getJSONArray("resources").length()).map { body.getJSONArray("resources").getString(it) }
        // Compared as sets, because the map's order need not match the request's; the size check
        // then rules out a key sent twice.
        assertEquals(crops, sent.toSet())
        assertEquals(3, sent.size)
        // No gender is set in this test, and the request carries "female".
        assertEquals("female", body.getString("gender"))
        // A true processingState marks the avatar request as answered with success.
        await { viewModel.processingState.value == true }
    }

    @Test
    fun withTwoPhotosNoRequestGoesOutAndProcessingFails() {
        val viewModel = uploadedPhotos(2)

        viewModel.setCameraEnabled(true)

        await { viewModel.processingState.value == false }
        // A second's poll that finds nothing queued shows that no create request went out.
        assertNull(creates.poll(1, TimeUnit.SECONDS))
    }
}
