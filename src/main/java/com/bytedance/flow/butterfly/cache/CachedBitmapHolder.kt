/*
 * A process-wide single slot holding one nullable Bitmap.
 */
package com.bytedance.flow.butterfly.cache

import android.graphics.Bitmap

object CachedBitmapHolder {

    var bitmap: Bitmap? = null
}
