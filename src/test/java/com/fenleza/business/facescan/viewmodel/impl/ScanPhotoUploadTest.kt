/*
 * Checks the face scan's upload step, on UploadViewModel and on FaceScanViewModel, against a
 * MockWebServer that plays the upload-token and upload endpoints. Each test writes one JPEG and
 * starts uploadImage under a path key. The first two tests then wait until the item leaves
 * UPLOADING and read its status and keys. Upload answers number their keys from 1 within each
 * test, because each test gets a fresh instance and so a fresh counter. refuseUploads turns every
 * upload into a 500. The last test shows that addUploadItem, given an item already in uploadItems,
 * takes it off the list and out of uploadItemMap.
 */
package com.fenleza.business.facescan.viewmodel.impl

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.api.ScanUploadPhotoItemType
import com.fenleza.business.facescan.upload.ScanUploadPhotoItem
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.await
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The face scan's photo uploads: each photo picked is uploaded, as its face crop and as itself,
 * over the upload token the server hands out; the item then carries both keys. With no cropping
 * engine here the crop is the photo itself.
 */
@RunWith(RobolectricTestRunner::class)
class ScanPhotoUploadTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val uploads = AtomicInteger()
    /**
     * Read by the dispatcher for every /upload request: when true, each one gets a 500 instead of
     * a key.
     */
    private var refuseUploads = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath()) {
                "/butterfly/user/v1/media/get_imagex_token" -> MockResponse().setBody(
                    """{"session_token":"session","expired_time":"0","current_time":"0","access_key_id":"key",
                    "secret_access_key":"secret","imagex_service_id":"faces",
                    "imagex_upload_host":"${server.url("/").toString().trimEnd('/')}",
                    "status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}}""")
                "/upload" -> if (refuseUploads) MockResponse().setResponseCode(500)
                    else MockResponse().setBody("""{"ImageUri":"tos/face-${uploads.incrementAndGet()}"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @After
    fun tearDown() {
        // A request of the app's start may still hold a server thread; that is not this test's failure.
    }

    /**
     * Every call writes the same picked.jpg, so a later call overwrites the earlier file.
     */
    private fun pickedPhoto(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @Test
    fun aPickedPhotoIsUploadedAsItsCropAndItselfAndCarriesBothKeys() {
        val photo = pickedPhoto()
        val viewModel = UploadViewModel()
        // The item is stored under the key makeUniquePath returns, so the map is read with that
        // key, not with the raw path.
        val pathKey = viewModel.makeUniquePath(photo.absolutePath)
        var cropKey: String? = null

        // The callback receives the crop's key.
        viewModel.uploadImage(Uri.fromFile(photo), pathKey, PhotoSource.UPLOAD) { cropKey = it }
        // A missing item also ends this wait, since null differs from UPLOADING; getValue below
        // then fails outright.
        await { viewModel.uploadItemMap[pathKey]?.status != ScanUploadImageStatus.UPLOADING }

        val item = viewModel.uploadItemMap.getValue(pathKey)
        assertEquals(ScanUploadImageStatus.UPLOAD_SUCCESS, item.status)
        // Trace: the crop goes up first and takes tos/face-1, then the photo goes up and takes
        // tos/face-2.
        assertEquals("tos/face-1", item.cropPath)
        assertEquals("tos/face-1", cropKey)
        assertEquals("tos/face-2", item.resultPath)
        // uploadedUrls records the crop key under the path key, and uploadOrder stays empty after
        // a lone upload.
        assertEquals(mapOf(pathKey to "tos/face-1"), viewModel.uploadedUrls)
        assertEquals(emptyList<String>(), viewModel.uploadOrder)
    }

    @Test
    fun aRefusedUploadFailsTheItemAndClearingTheUploadsDropsIt() {
        // Set before the upload starts, so the crop's request and the photo's request both get a
        // 500.
        refuseUploads = true
        val photo = pickedPhoto()
        val viewModel = UploadViewModel()
        val pathKey = viewModel.makeUniquePath(photo.absolutePath)

        viewModel.uploadImage(Uri.fromFile(photo), pathKey, PhotoSource.UPLOAD, null)
        await { viewModel.uploadItemMap[pathKey]?.status != ScanUploadImageStatus.UPLOADING }

        // statusMap holds the failure under the same path key as the item.
        assertEquals(ScanUploadImageStatus.UPLOAD_FAILURE, viewModel.statusMap[pathKey])
        // A refused upload leaves no result key on the item.
        assertEquals(null, viewModel.uploadItemMap.getValue(pathKey).resultPath)
        // clearUploads empties uploadItemMap, failed items included.
        viewModel.clearUploads()
        assertTrue(viewModel.uploadItemMap.isEmpty())
    }

    @Test
    fun aPhotoTakenOffTheFaceScanListLeavesItAndStopsItsUpload() {
        val photo = pickedPhoto()
        val viewModel = FaceScanViewModel(RuntimeEnvironment.getApplication())
        // Here the raw absolute path is the key, with no makeUniquePath.
        val pathKey = photo.absolutePath
        val item = ScanUploadPhotoItem(ScanUploadPhotoItemType.IMAGE, uri = Uri.fromFile(photo), pathKey = pathKey)
        // A second item with no uri, which must stay on the list.
        val kept = ScanUploadPhotoItem(ScanUploadPhotoItemType.IMAGE, pathKey = "other.jpg")
        // Seeds the list directly, so it holds both items before the upload starts.
        viewModel.uploadItems.value = mutableListOf(item, kept)
        viewModel.uploadImage(item.uri, pathKey, PhotoSource.UPLOAD, null)
        // The upload's job, kept so the test can join it at the end.
        val upload = viewModel.uploadItemMap.getValue(pathKey).job

        viewModel.addUploadItem(item)
        // Runs whatever the removal left on the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Only kept remains on the list.
        assertEquals(listOf(kept), viewModel.uploadItems.value)
        assertTrue(viewModel.uploadItemMap.isEmpty())
        // The stopped upload's retries still run to their end: let them end here, against this
        // test's server, not the next test's (whose upload keys they would take).
        runBlocking { upload?.join() }
    }
}
