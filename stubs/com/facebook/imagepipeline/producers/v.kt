// Stand-in for the image library fork's resize strategy under an obfuscated name
// (com.facebook.imagepipeline.producers.v; outside code, no registry serves the fork): a() gives the resize
// options for an image that its request left unsized, or null for none; v.a(strategy) registers the strategy.
// The served pipeline sizes by each request's own ResizeOptions: the registered strategy is kept in current.
package com.facebook.imagepipeline.producers

import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.facebook.imagepipeline.common.ResizeOptions

abstract class v {
    companion object {
        @Volatile
        @JvmStatic
        var current: v? = null
            private set

        @JvmStatic
        fun a(strategy: v) {
            current = strategy
        }
    }

    abstract fun a(
        uri: Uri?,
        bitmapWidth: Int,
        bitmapHeight: Int,
        maxBitmapWidth: Int,
        maxBitmapHeight: Int,
        hasSizeExif: Boolean,
        exif: ExifInterface?
    ): ResizeOptions?
}
