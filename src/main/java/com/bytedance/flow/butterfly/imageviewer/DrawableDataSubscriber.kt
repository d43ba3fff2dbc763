/*
 * Turns a decoded Fresco image into a Drawable for a callback, using FrescoUtils' shared drawable
 * factory. Static bitmap drawables are rebuilt around an ARGB_8888 copy that outlives the image
 * reference. Any other drawable is passed through as-is. Failures and errors become a null
 * callback, and the image reference is always closed afterwards.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.services.apm.api.a_2
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage

internal class DrawableDataSubscriber(private val callBack: (drawable: Drawable?) -> Unit) :
    BaseDataSubscriber<CloseableReference<CloseableImage>>() {
    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        // This subscriber owns the result reference, so it must close it in the finally block.
        val imageRef = dataSource?.result
        try {
            val closeableImage = imageRef?.get()
            // A missing image makes the !! throw, and the catch below turns that into a null
            // callback.
            val drawable = FrescoUtils.getDrawableFactory().createDrawable(closeableImage!!)
            val bitmap = (drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                // The bitmap is copied because the reference is closed right after the callback
                // and the underlying bitmap may be freed with it.
                val copied = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                callBack.invoke(BitmapDrawable(ProcessContext.getAppContext()?.resources, copied))
            } else {
                callBack.invoke(drawable)
            }
        } catch (e: Throwable) {
            a_2.a(e)
            callBack.invoke(null)
        } finally {
            // closeSafely accepts null, so this step also runs when no result was produced.
            CloseableReference.closeSafely(imageRef)
        }
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        callBack.invoke(null)
    }
}
