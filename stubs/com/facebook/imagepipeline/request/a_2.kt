// Stand-in for the image library fork's BasePostprocessor under its obfuscated name (com.facebook.imagepipeline.request.a_2):
// the served BasePostprocessor whose process step is the fork's a(source, factory, metadata); the served
// library passes no metadata, so a subclass gets null.
package com.facebook.imagepipeline.request

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory

abstract class a_2 : BasePostprocessor() {
    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> =
        a(sourceBitmap, bitmapFactory, null) as CloseableReference<Bitmap>

    open fun a(sourceBitmap: Bitmap?, bitmapFactory: PlatformBitmapFactory?, metadata: Map<String, String>?): CloseableReference<Bitmap?>? =
        super.process(sourceBitmap!!, bitmapFactory!!) as CloseableReference<Bitmap?>
}
