/*
 * Calls the File.copyVideoToGallery extension on a 2048-byte file and checks three things the
 * shadow ContentResolver recorded: the insert, the update, and the bytes streamed into the
 * registered output stream. The entry uri, the primary external video collection with id 1, is
 * registered before the copy so the copy has somewhere to write. The test also checks that a
 * missing source returns null and adds no insert.
 */
package com.bytedance.flow.butterfly.media

import android.provider.MediaStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** A video goes into the album: a pending media-store entry is made, filled, then released. */
@RunWith(RobolectricTestRunner::class)
class VideoToAlbumTest {

    @Test
    fun aVideoIsCopiedIntoTheAlbumAndReleased() {
        val app = RuntimeEnvironment.getApplication()
        val resolver = shadowOf(app.contentResolver)
        // The byte values run 0 to 127, then -128 to -1, and repeat, so a truncated or reordered
        // copy fails assertArrayEquals.
        val bytes = ByteArray(2048) { it.toByte() }
        val video = File(app.cacheDir, "clip.MP4").apply { writeBytes(bytes) }
        val written = ByteArrayOutputStream()
        val entry = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).buildUpon()
            .appendPath("1").build()
        resolver.registerOutputStream(entry, written)

        val uri = video.copyVideoToGallery(app, "clip.MP4")

        assertEquals(entry, uri)
        val inserted = resolver.insertStatements.single().contentValues
        assertEquals("video/mp4", inserted.getAsString(MediaStore.Video.Media.MIME_TYPE))
        // The display name is kept exactly as passed, including the uppercase extension, while the
        // MIME type is video/mp4.
        assertEquals("clip.MP4", inserted.getAsString(MediaStore.Video.Media.DISPLAY_NAME))
        assertEquals("Movies", inserted.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        // The entry is inserted as pending, with IS_PENDING set to 1, before the bytes are
        // written.
        assertEquals(1, inserted.getAsInteger(MediaStore.Video.Media.IS_PENDING))
        assertArrayEquals(bytes, written.toByteArray())
        // Once written the entry is no longer pending, so other apps see it.
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger(MediaStore.Video.Media.IS_PENDING))

        // A video that is not there makes no entry.
        assertNull(File(app.cacheDir, "missing.mp4").copyVideoToGallery(app, "missing.mp4"))
        // Still one insert, the one from the first copy.
        assertEquals(1, resolver.insertStatements.size)
    }
}
