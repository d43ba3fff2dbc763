/*
 * Robolectric tests of AlbumFragment shown as a dialog. openAlbum registers the PhotoStore
 * provider, grants the storage permission and shows the fragment with a config whose confirm
 * callback records picked paths. photos waits until the grid holds both media items and lays it
 * out, and tap clicks a cell's image container. Tests set globalEnabled before debounced clicks
 * and idle the looper afterwards, because such a click holds off every click for a while.
 */
package com.fenleza.business.creation.album

import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import java.time.Duration
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.creation.album.api.AlbumConfig
import com.fenleza.business.creation.album.api.AlbumEnterType
import com.fenleza.business.creation.album.api.AlbumGridConfig
import com.fenleza.business.creation.album.api.AlbumTrackerConfig
import com.fenleza.business.creation.album.api.StoragePermission
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.fragment.AlbumFragment
import com.fenleza.business.creation.album.impl.views.AlbumTabLayout
import com.fenleza.business.creation.album.impl.views.AlbumTabType
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.valrorel.butterfly.testing.await
import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The album as the album service opens it: the device's photos come from the media store, a
 * picked photo goes back to the page that opened it, and its All and Faces tabs switch the album;
 * its folder chooser picks the folder touched.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumFragmentTest {

    /** The media store with two photos, the newer one taken last. */
    class PhotoStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only this Bundle-argument query returns rows. A page after the first, with a nonzero
         * offset, gets an empty cursor, which ends paging after two photos. MatrixCursor.addRow
         * needs one value per projected column, so the eight values in each row rely on the album
         * projecting eight columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
            val cursor = MatrixCursor(projection)
            // A missing offset counts as 0.
            if ((queryArgs?.getInt("android:query-arg-offset") ?: 0) == 0) {
                // Row ids 1 and 2 become the URIs ending in media/1 and media/2. The tests expect
                // id 2, the row added second, at grid position 0.
                cursor.addRow(arrayOf<Any?>(1L, "/sdcard/DCIM/old.jpg", "image/jpeg", 1000L, 1L, "Camera", 10, 10))
                cursor.addRow(arrayOf<Any?>(2L, "/sdcard/DCIM/new.jpg", "image/jpeg", 2000L, 2L, "Camera", 10, 10))
            }
            return cursor
        }
        /**
         * The older query form returns null.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun openAlbum(grid: AlbumGridConfig, picked: MutableList<String>): AlbumFragment {
        // Registers PhotoStore under MediaStore.AUTHORITY before the activity and fragment exist,
        // so the album's media queries reach it.
        Robolectric.buildContentProvider(PhotoStore::class.java).create(MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The permission is granted up front, before the album is shown.
        shadowOf(activity.application).grantPermissions(StoragePermission.permission)
        val album = AlbumFragment().apply {
            albumConfig = AlbumConfig(
                topScrollTitle = "Photos",
                albumItemConfig = grid,
                trackerConfig = AlbumTrackerConfig(enterType = AlbumEnterType.IMG2IMG),
                confirmPhotoCallback = { paths, _, _ -> picked += paths }
            )
        }
        // Shown as a dialog fragment. Idling runs the transaction, so requireView works
        // afterwards.
        album.show(activity.supportFragmentManager, "editAlbum")
        shadowOf(Looper.getMainLooper()).idle()
        return album
    }

    private fun photos(album: AlbumFragment): RecyclerView {
        val list = album.requireView().findViewById<RecyclerView>(R.id.album_media_list)!!
        // The adapter may hold other item types, so only MediaModel items are counted, and 2
        // matches PhotoStore's rows. The 1080 by 1920 layout after that makes the view holders
        // exist.
        await { (list.adapter as MultiTypeAdapter).items.count { it.javaClass == MediaModel::class.java } == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun tap(list: RecyclerView, position: Int) {
        // A position with no laid-out holder fails at !!. Idling lets the click's work run before
        // the caller's assertions.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.album_image_container)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickedPhotoGoesBackToThePage() {
        val picked = mutableListOf<String>()
        val album = openAlbum(AlbumGridConfig(), picked)
        tap(photos(album), 0)
        // The newest photo comes first; the album closes once it is picked.
        assertEquals(listOf("content://media/external/images/media/2"), picked)
        // takeIf turns a dialog that is no longer showing into null, so the check passes whether
        // the dialog is gone or only hidden.
        assertEquals(null, album.dialog?.takeIf { it.isShowing })
    }

    @Test
    fun aPhotosThumbnailFillsItsCell() {
        val cell = photos(openAlbum(AlbumGridConfig(), mutableListOf())).findViewHolderForAdapterPosition(0)!!.itemView
        val thumbnail = cell.findViewById<View>(R.id.album_image)!!
        // The thumbnail takes the cell's width and its container's height.
        assertEquals(cell.width, thumbnail.width)
        assertEquals(cell.findViewById<View>(R.id.album_image_container)!!.height, thumbnail.height)
    }

    @Test
    fun aPickBeyondTheLimitIsRefused() {
        val picked = mutableListOf<String>()
        // With maxSelectImgCount = 1 and crop enabled, the second tap, on id 1, must be refused,
        // so only id 2 reaches the callback.
        val album = openAlbum(AlbumGridConfig(enablePhotoToCropView = true, maxSelectImgCount = 1), picked)
        val list = photos(album)
        tap(list, 0)
        tap(list, 1)
        globalEnabled = true // an earlier test's debounced click may have left clicks held off
        // The confirm callback is expected to fire from this button with the one pick that was
        // kept.
        album.requireView().findViewById<View>(R.id.multi_select_button)!!.performClick()
        // A debounced click shuts every click out for 500 ms: let the reset run for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("content://media/external/images/media/2"), picked)
    }

    @Test
    fun theTabsAreNamedAndATapOnOneSwitchesTo() {
        val album = openAlbum(AlbumGridConfig(), mutableListOf())
        val tabs = album.requireView().findViewById<AlbumTabLayout>(R.id.album_creation_tab_layout)!!
        // Finds the one view whose text matches name. single() fails when there are none or
        // several.
        fun tab(name: String) = ArrayList<View>().also { tabs.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.single()
        globalEnabled = true
        tab("Faces").performClick()
        assertEquals(AlbumTabType.FACE, tabs.currentTabType)
        // A second of looper time lets the click hold-off end before the next tab click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tab("All").performClick()
        assertEquals(AlbumTabType.ALL, tabs.currentTabType)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aTouchOnAFolderInTheChooserPicksIt() {
        val album = openAlbum(AlbumGridConfig(), mutableListOf())
        photos(album)
        val root = album.requireView()
        globalEnabled = true
        // Opens the folder chooser. The idle lets it open before the folder list is searched.
        root.findViewById<View>(R.id.album_select_item)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val camera = ArrayList<View>()
        // findViewsWithText appends to camera on every try. Failed tries add nothing and the wait
        // ends at the first match, so camera.single() below holds unless the label appears more
        // than once.
        await { root.findViewById<View>(R.id.album_classes_list)!!.findViewsWithText(camera, "Camera", View.FIND_VIEWS_WITH_TEXT); camera.isNotEmpty() }
        // A finger down and up on the folder's name
        val at = IntArray(2).also { camera.single().getLocationInWindow(it) }
        // Both events use t as down time and event time. The touch lands 4 px inside the label's
        // top-left corner in window coordinates, which matches dispatching from the root view.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            root.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + 4f, at[1] + 4f, 0))
        // The selected-folder title changing to Camera, and the chooser hidden after it, show that
        // the touch picked the folder.
        await { root.findViewById<View>(R.id.album_select_item)!!.findViewById<TextView>(R.id.title)!!.text == "Camera" }
        assertEquals(View.GONE, root.findViewById<View>(R.id.choose_album_container)!!.visibility)
        // Lets the click hold-off end for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
