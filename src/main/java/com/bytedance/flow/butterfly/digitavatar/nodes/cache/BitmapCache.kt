/*
 * Keeps decoded bitmaps keyed by local Uri in a concurrent map, so several threads can read and
 * store them; no entry is ever removed.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.cache

import android.graphics.Bitmap
import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

class BitmapCache {

    private val bitmaps = ConcurrentHashMap<Uri, Bitmap>()

    fun getBitmap(localUri: Uri): Bitmap? {
        return bitmaps[localUri]
    }

    fun putBitmap(localUri: Uri, bitmap: Bitmap) {
        bitmaps[localUri] = bitmap
    }

}
