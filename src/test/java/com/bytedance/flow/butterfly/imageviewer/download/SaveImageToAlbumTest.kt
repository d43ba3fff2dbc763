/*
 * Tests SaveImageHelper in two ways. The first saves a 240x160 bitmap through saveBitmapToGallery
 * and inspects what the shadow ContentResolver recorded. The second checks that saveImages reports
 * an image already in the download cache as saved. The shadow resolver needs an output stream
 * registered for the uri the insert yields, here the images collection with id 1, so that the
 * written bytes can be decoded and measured. The save callback arrives asynchronously, so the
 * first test idles the main looper and sleeps until a result comes or ten seconds pass.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import com.bytedance.flow.butterfly.util2.ProcessContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SaveImageToAlbumTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anImageIsWatermarkedAndSavedToTheAlbum() {
        val resolver = shadowOf(app.contentResolver)
        val written = ByteArrayOutputStream()
        // Registered before the save so that the helper's write to the new entry lands in written.
        resolver.registerOutputStream(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), written
        )
        val bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val path = File(app.cacheDir, "art.jpg").absolutePath
        // Set from the callback and polled by the loop below; it stays null until the callback
        // fires.
        var result: String? = null

        SaveImageHelper.saveBitmapToGallery(app, "art.jpg", path, object : DownloadCallback2 {
            override fun onSuccess() { result = "saved" }
            override fun onFailure() { result = "failed" }
        }, bitmap)
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("saved", result)
        val entry = resolver.insertStatements.single().contentValues
        assertEquals("art.jpg", entry.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        // The insert puts the image under the Pictures relative path with the name that was passed
        // in.
        assertEquals("Pictures", entry.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        val saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size())
        // Only the size is checked, so the watermark may change pixels but must keep the bitmap at
        // 240x160.
        assertEquals(240, saved.width)
        assertEquals(160, saved.height)
        // Published once written.
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger(MediaStore.Images.Media.IS_PENDING))
    }

    @Test
    fun anImageAlreadyOnDiskCountsAsSavedWithoutDownloading() {
        // Set before SaveImageHelper is used.
        ProcessContext.application = app
        val helper = SaveImageHelper()
        val url = "https://images.example/a.jpg"
        // The file is placed where saveImages is expected to look: Pictures under the external
        // cache dir, or under the cache dir when that is null, named Picture_ plus the md5Hex of
        // the url.
        val onDisk = File(File(app.externalCacheDir ?: app.cacheDir, "Pictures"), "Picture_${helper.md5Hex(url)}.jpg")
        onDisk.parentFile!!.mkdirs()
        onDisk.writeBytes(byteArrayOf(1, 2, 3))
        val reports = mutableListOf<String>()
        val callback = object : ImageViewerDownloadCallback {
            override fun onProgress(successCount: Int, errorCount: Int, totalCount: Int, successFileList: List<File>) {
                reports += "$successCount/$errorCount/$totalCount ${successFileList.map { it.name }}"
            }
        }

        helper.saveImages(listOf(url), false, callback)

        // Exactly one progress report must arrive, with 1 success, 0 errors and 1 total, listing
        // the file already on disk.
        assertEquals(listOf("1/0/1 [${onDisk.name}]"), reports)
    }
}
