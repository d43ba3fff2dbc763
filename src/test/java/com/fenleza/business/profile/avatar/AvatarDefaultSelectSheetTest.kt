/*
 * Tests the default avatar sheet and the portrait album opened from it, with the mock server's
 * dispatcher fixed to the portrait record endpoint. openSheet shows the sheet with one image URL
 * and drains the main looper so the sheet's view exists. openAlbum queues the album's answer,
 * clicks a view in the sheet, and waits for the single album fragment to get a view. The album
 * test opens the album twice on one activity: first with no images, then with two.
 */
package com.fenleza.business.profile.avatar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenleza.business.creation.album.impl.fragment.AiSelfAlbumFragment
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.avatar.crop.CropActivity
import com.fenleza.fly.roma.AvatarCropSchemeModel
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.click
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.fenleza.business.creation.album.impl.R as AlbumR

/** The default avatar sheet: its close, and its AI pictures row, which opens the portrait album. */
@RunWith(RobolectricTestRunner::class)
class AvatarDefaultSelectSheetTest {
    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * also sets the dispatcher while the fields are initialised, so it is in place before any test
     * method runs and no setUp is needed.
     */
    private val portraits = PathDispatcher("/butterfly/creation/v1/portrait_record/get").also { server.dispatcher = it }

    private fun openSheet(activity: AppCompatActivity): AvatarDefaultSelectDialogFragment {
        val sheet = AvatarDefaultSelectDialogFragment().apply { setImageUrls(listOf("http://127.0.0.1/1.png")) }
        sheet.show(activity.supportFragmentManager, "AlbumEntranceDialogFragment")
        // show commits asynchronously, so this drain is what lets callers use requireView on
        // return.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    private fun image(id: Int) = """{"img_id":$id,"work_id":1,"record_id":1,"img":{"image_uri":"$id","image_url":"http://127.0.0.1/$id.png",""" +
        """"large_url":"http://127.0.0.1/$id.png","small_url":"http://127.0.0.1/$id.png"}}"""

    /** Opens the album from the sheet's AI pictures row, the server answering [images]. */
    private fun openAlbum(activity: AppCompatActivity, images: String): AiSelfAlbumFragment {
        portraits.enqueue(MockResponse().setBody("""{"images":[$images],"has_more":false,"cursor":"","status_info":{"status_code":0}}"""))
        click(openSheet(activity).requireView().findViewById<View>(ProfileResources.Id.cH)!!)
        // single fails the test if the click added no album fragment, or more than one.
        val album = activity.supportFragmentManager.fragments.filterIsInstance<AiSelfAlbumFragment>().single()
        await { album.view != null }
        return album
    }

    @Test
    fun theSheetShowsItsCloseWhichClosesIt() {
        val sheet = openSheet(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val close = sheet.requireView().findViewById<ImageView>(ProfileResources.Id.fV)!!
        assertTrue(close.isShown && close.width > 0 && close.drawable != null)

        click(close)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theAlbumShowsItsEmptyStateOrAFullWidthGridWhoseCellPicksAPortraitToCrop() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var album = openAlbum(activity, "")
        var view = album.requireView()
        // With an empty image list the album shows its empty state; the wait covers the server
        // round trip.
        await { view.findViewById<View>(AlbumR.id.empty_image)!!.isShown }
        assertTrue(view.findViewById<ImageView>(AlbumR.id.empty_image)!!.run { width > 0 && drawable != null })
        assertTrue(view.findViewById<TextView>(AlbumR.id.empty_text)!!.run { isShown && text.isNotEmpty() })
        val close = view.findViewById<ImageView>(AlbumR.id.close_btn)!!
        assertTrue(close.isShown && close.width > 0 && close.drawable != null)
        click(close)
        assertFalse(album.isAdded)

        // Reopening on the same activity works only because the close above removed the first
        // album; otherwise single in openAlbum would find two.
        album = openAlbum(activity, image(7) + "," + image(8))
        view = album.requireView()
        val grid = view.findViewById<ViewGroup>(AlbumR.id.album_recycler_view)!!
        // The two images in the answer become two grid children once they are bound.
        await { grid.childCount == 2 }
        // The sheet stands as tall as its window (the class peeks it at the screen's height), the grid as wide as it.
        assertEquals(view.rootView.height, view.height)
        assertEquals(view.width, grid.width)
        val cells = (0 until 2).map { grid.getChildAt(it).findViewById<View>(AlbumR.id.image_view)!! }
        // Each cell must be at least a fifth of the grid's width (on a 1080 px grid, at least 216
        // px) and must have some height.
        assertTrue(cells.all { it.width >= grid.width / 5 && it.height > 0 })
        assertFalse(view.findViewById<View>(AlbumR.id.empty_image)!!.isShown)

        // Clicking the second cell, image 8, starts CropActivity with that image's URL in an
        // AvatarCropSchemeModel under param_schema_model.
        click(cells[1])
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals(CropActivity::class.java.name, crop.component?.className)
        assertEquals("http://127.0.0.1/8.png", (crop.getSerializableExtra("param_schema_model") as AvatarCropSchemeModel).ORIGINALURL)
    }
}
