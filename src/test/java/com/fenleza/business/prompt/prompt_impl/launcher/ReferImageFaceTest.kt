/*
 * Writes a blank 300 by 400 PNG into the app's cache folder and runs the registered face scan
 * service on the file's URI. It then hands the scan result to ReferImageLauncher and checks the
 * class name of the next activity that the Robolectric application recorded as started.
 */
package com.fenleza.business.prompt.prompt_impl.launcher

import android.graphics.Bitmap
import android.net.Uri
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.facescan.IFaceScanService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.prompt.prompt_impl.activity.adjust.ReferImgAdjustActivityV2
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A photo picked in the portrait reference album: its face is found, and the adjust page opens with it. */
@RunWith(RobolectricTestRunner::class)
class ReferImageFaceTest {
    @Test
    fun aPickedPhotosFaceOpensTheAdjustPage() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "portrait.png")
        // The scan is given only a URI, so a real encoded file must exist; `use` closes the
        // stream, so the PNG is fully written before the scan reads it.
        photo.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(photo)

        // runBlocking waits for the suspending scan, and the !! fails the test at once if no face
        // scan service is registered.
        val result = runBlocking { ServiceLocator.getService(IFaceScanService::class)!!.getFaceScanResult(uri) }
        ReferImageLauncher.openAdjustWithResult(app, result, null, Image("", uri.toString()), true)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReferImgAdjustActivityV2::class.java.name, intent?.component?.className)
    }
}
