package com.fenleza.business.facescan

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.facebook.drawee.view.SimpleDraweeView
import com.fenleza.business.facescan.finish.ScanPhotoExampleDialog
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.fenleza.fly.roma.ScanUploadPhotoSchemaModel
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.touch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The face scan's two screens, opened through the routes their entrance takes: the camera page stays
 * open and asks for the camera (the face engine's native library is the host's stand-in); the upload
 * page shows its add-photos area; the finish page, opened as the scan's end opens it, leads to the example sheet.
 */
@RunWith(RobolectricTestRunner::class)
class FaceScanScreensTest {

    private fun open(route: (Activity) -> Unit): Activity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        route(host)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return page
    }

    @Test
    fun theScanRouteOpensTheCameraPage_whichStaysAndAsksForTheCamera() {
        val page = open { ScanFaceSchemeModel().routeModelWithExtras(it, hashMapOf("from_method" to "user_profile_create")) }

        assertEquals(FaceScanActivity::class.java, page.javaClass)
        // The guide's face animation starts about a second in.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(page.isFinishing)
        assertTrue(page.findViewById<View>(FaceScanResources.FaceScanIds.front_image)!!.isShown)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(page).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun theUploadRouteOpensThePhotoPageWithItsAddArea() {
        val page = open { ScanUploadPhotoSchemaModel().routeModelWithExtras(it, null) }

        assertEquals("com.fenleza.business.facescan.upload.ScanUploadPhotoActivity", page.javaClass.name)
        assertTrue(page.findViewById<View>(FaceScanResources.FaceScanIds.addPhotoLayout)!!.isShown)
    }

    @Test
    fun theFinishPageOpensAsTheScanEnds_andItsButtonOpensTheExampleSheet_whoseCloseShutsIt() {
        val page = open { ScanFaceSchemeModel().routeModelWithExtras(it, hashMapOf("from_method" to "user_profile_create")) } as FaceScanActivity
        val photo = BitmapDrawable(page.resources, Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888))
        // the camera can't run here: hand the page its three pictures as the capture's end does
        FaceScanActivity::class.java.getDeclaredMethod("showFinishPageWithPhotos", BitmapDrawable::class.java, BitmapDrawable::class.java, BitmapDrawable::class.java)
            .apply { isAccessible = true }.invoke(page, photo, photo, photo)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        touch(page.findViewById<View>(FaceScanResources.FaceScanIds.scan_ok_button)!!)
        val example = page.supportFragmentManager.findFragmentByTag("exampleDialog") as ScanPhotoExampleDialog
        touch(example.requireDialog().findViewById<View>(FaceScanResources.FaceScanIds.close_icon)!!)
        assertNull(page.supportFragmentManager.findFragmentByTag("exampleDialog"))
    }

    @Test
    fun afterTheFrontRightAndLeftCaptures_theFinishPageShowsTheFrontOneAsItsBigImage() {
        val page = open { ScanFaceSchemeModel().routeModelWithExtras(it, hashMapOf("from_method" to "user_profile_create")) } as FaceScanActivity
        val scan = ViewModelProvider(page)[FaceScanViewModel::class.java]
        val photo = BitmapDrawable(page.resources, Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888))
        // each passed capture is stored as the camera's recognize step stores it, then the scan moves to the next face
        for (taken in 1..3) {
            scan.savePassBitmap(photo.bitmap)
            await { scan.getUploadKeyList().size == taken }
            if (taken < 3) scan.moveToNextFace()
        }
        val front = scan.getUploadPath(scan.getUploadKeyList().first())
        FaceScanActivity::class.java.getDeclaredMethod("showFinishPageWithPhotos", BitmapDrawable::class.java, BitmapDrawable::class.java, BitmapDrawable::class.java)
            .apply { isAccessible = true }.invoke(page, photo, photo, photo)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // the image request the big image was given names the file it shows
        val shown = page.findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.main_face_image)!!.controller.toString()
        assertTrue(shown, shown.contains("file://$front"))
    }
}
