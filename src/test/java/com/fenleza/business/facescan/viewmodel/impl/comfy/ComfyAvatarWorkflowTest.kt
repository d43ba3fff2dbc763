/*
 * Runs ComfyFaceScanViewModel end to end against a local AppServer. Three PNGs, served by a test
 * ContentProvider registered under the media authority, are picked by content URI and uploaded.
 * setCameraEnabled(false) then turns them into the user's digital avatar, which the test queries
 * from the server. The setup order is server and host property first, then the account start task,
 * then the session token, so requests carry this user's session. tearDown clears the token, stops
 * the server and removes the host property.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.QueryDigitalAvatarRequest
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.ss.android.account.token.TokenInterceptor
import com.ss.android.token.NamePair
import com.ss.android.token.TokenClient
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer

/**
 * The upload page's avatar workflow (the scan settings' one): three picked photos pass the face checks, are uploaded,
 * and once confirmed make the user's digital avatar on the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ComfyAvatarWorkflowTest {
    /** The media store: photo N is the file photoN.png in the app's cache. */
    class PhotoStore : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, "photo${uri.lastPathSegment}.png")
        override fun onCreate() = true
        /**
         * Every query returns one row: the DATA column holds the file path and any other asked
         * column is null, and with no projection the cursor has DATA alone.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(p ?: arrayOf(MediaStore.MediaColumns.DATA)).apply {
                addRow(columnNames.map { if (it == MediaStore.MediaColumns.DATA) file(uri).path else null })
            }
        /**
         * Files open read-only, and insert, delete and update change nothing.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private lateinit var server: AppServer

    @After
    fun tearDown() {
        // Empties the token for this server's url, so the session does not reach later tests.
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", "")))
        server.stop()
        System.clearProperty(RpcService.HOST_PROPERTY)
    }

    @Test
    fun threePickedPhotosMakeTheUsersDigitalAvatar() {
        val app = RuntimeEnvironment.getApplication()
        server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
        awaitStartTask("AccountInitializer")
        RetrofitUtils.a(TokenInterceptor())
        val token = server.sessions.open(server.users.findOrCreateByPhone("+15550102").id)
        TokenClient.getInstance().updateTokens(server.url, listOf(NamePair("x-tt-token", token)))
        Robolectric.buildContentProvider(PhotoStore::class.java).create(MediaStore.AUTHORITY)
        // Writes photo1 to photo3 at 600x800 and returns their content URIs, whose last segments
        // match PhotoStore's file names.
        val photos = (1..3).map { i ->
            File(app.cacheDir, "photo$i.png").outputStream().use { Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            "content://media/external/images/media/$i"
        }

        val viewModel = ComfyFaceScanViewModel(app)
        viewModel.initialize(app)
        // The workflow loads on a worker thread; the photos are picked once its photo node waits for them.
        val opened = System.currentTimeMillis()
        await { System.currentTimeMillis() - opened > 2000 }
        viewModel.startScan(photos, false)
        // The size check keeps all() from passing while fewer than three items exist.
        await { viewModel.uploadItemMap.size == 3 && viewModel.uploadItemMap.values.all { it.status == ScanUploadImageStatus.UPLOAD_SUCCESS } }

        // On this page setCameraEnabled(false) is what starts the avatar creation, and a true
        // processingState marks it as accepted.
        viewModel.setCameraEnabled(false)
        await { viewModel.processingState.value == true }
        // Asks the server directly, as the signed-in user, for the avatar the flow made.
        val avatar = runBlocking { AigcApiService.queryDigitalAvatarSync(QueryDigitalAvatarRequest()) }
        // The server trains it for a moment: creating, then done.
        assertTrue(avatar.avatarStatus == DigitalAvatarUserStatus.Creating || avatar.avatarStatus == DigitalAvatarUserStatus.Success)
    }
}
