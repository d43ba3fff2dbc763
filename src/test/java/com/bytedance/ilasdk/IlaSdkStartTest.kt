package com.bytedance.ilasdk

import android.graphics.Bitmap
import android.os.Looper
import com.bytedance.flow.butterfly.algorithm.ilasdk.ILASdkAlbumHelper
import com.bytedance.flow.butterfly.algorithm.ilasdk.IlaSdkManager
import com.bytedance.flow.butterfly.media.model.FaceMediaModel
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.lego.init.InitScheduler
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The album scanner is started by the app's start (ButterflyILAInitTask), as the host starts it; then the album's
 * scan runs over the user's photos, each decoded by the scanner's decoder and handed back to the album.
 */
@RunWith(RobolectricTestRunner::class)
class IlaSdkStartTest {
    @Test
    fun theStartInitialisesTheScannerAndTheAlbumScanReportsEveryPhoto() {
        val app = RuntimeEnvironment.getApplication()
        // The task needs the user's agreement, which the splash screen passes on so.
        InitScheduler.afterPrivacyPopupWindow()
        val deadline = System.currentTimeMillis() + 60_000
        while (!IlaSdkManager.isInitialized() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the start ran ILAInitTask", IlaSdkManager.isInitialized())
        assertFalse(IlaSdkManager.isInitFailed())

        // Two camera photos, as the album's media loader hands them on, and a clip, which the album does not scan.
        val photos = listOf(1L, 2L).map { id ->
            val file = File(app.filesDir, "IMG_$id.jpg")
            file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            photo(id, file.path, "image/jpeg")
        } + photo(3L, File(app.filesDir, "VID_3.mp4").path, "video/mp4")
        val cached = mutableListOf<FaceMediaModel?>()
        val scanned = runBlocking {
            withTimeout(60_000) { ILASdkAlbumHelper.getFaceModelsProgressing(photos) { synchronized(cached) { cached += it } }.toList() }
        }
        assertEquals(listOf("1", "2"), scanned.map { it?.id })
        assertEquals(listOf("1", "2"), cached.map { it?.id })
    }

    private fun photo(id: Long, path: String, type: String) = object : MediaModel(id) {
        init {
            filePath = path
            mimeType = type
            width = 64
            height = 48
        }
    }
}
