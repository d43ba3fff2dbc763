package com.bytedance.ilasdk

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.MediaStore
import com.bytedance.flow.butterfly.algorithm.ilasdk.IlaSdkManager
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.lego.init.InitScheduler
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.creation.album.api.StoragePermission
import com.fenleza.business.creation.album.api.IAlbumService
import java.io.File
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The album scanner is started by the app's start (ButterflyILAInitTask), as the host starts it; then the album's
 * service's prefetch reads the user's photos from the media store and scans them, keeping each one's faces as scanned.
 */
@RunWith(RobolectricTestRunner::class)
class IlaSdkStartTest {
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun theStartInitialisesTheScannerAndTheAlbumScansThePhotosInTheMediaStore() {
        val app = RuntimeEnvironment.getApplication()
        // The task needs the user's agreement, which the splash screen passes on so.
        InitScheduler.afterPrivacyPopupWindow()
        waitFor { IlaSdkManager.isInitialized() }
        assertFalse(IlaSdkManager.isInitFailed())

        // Two camera photos in the media store, which the user lets the app read.
        rows = listOf(1L, 2L).map { id ->
            val file = File(app.filesDir, "IMG_$id.jpg")
            file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            arrayOf<Any>(id, file.path, "image/jpeg", id, id, "Camera", 64, 48)
        }
        Robolectric.setupContentProvider(MediaStoreRows::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(StoragePermission.permission)

        // As the scanner's album helper asks on each return to the foreground: the album service prefetches the album.
        GlobalScope.launch(Dispatchers.IO) { ServiceLocator.get(IAlbumService::class)!!.prefetchAlbumData() }
        val scanned = KevaPreferencesCache.getPreferences(app, "sp_ila_face_model_v2")
        waitFor { scanned.contains("1") && scanned.contains("2") }
        assertEquals("[]", scanned.getString("1", null))
    }

    @Test
    fun aStoreReadsAMissingStringSetAsTheNullDefault() {
        val store = KevaPreferencesCache.getPreferences(RuntimeEnvironment.getApplication(), "sp_ila_test_empty")
        assertNull(store.getStringSet("never_written", null))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** The media store's images: the rows answer the first page, and the pages after it are empty. */
    class MediaStoreRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor =
            MatrixCursor(projection).apply { if (queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET) == 0) rows.forEach { addRow(it) } }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    companion object {
        private var rows = listOf<Array<Any>>()
    }
}
