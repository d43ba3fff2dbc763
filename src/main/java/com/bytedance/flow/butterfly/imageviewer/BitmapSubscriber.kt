/*
 * Adapts Fresco's bitmap subscriber to a plain callback that receives a mutable ARGB_8888 copy of
 * the decoded bitmap, or null on failure. The copy is made because Fresco's bitmap is only valid
 * while onNewResultImpl runs.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.graphics.Bitmap
import com.bytedance.services.apm.api.a_2
import com.facebook.datasource.DataSource
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber

class BitmapSubscriber(private val callBack: (bitmap: Bitmap?) -> Unit) :
    BaseBitmapDataSubscriber() {
    override fun onNewResultImpl(bitmap: Bitmap?) {
        // A null bitmap passes null. If the copy or the callback itself throws, the error is
        // reported and the callback runs a second time with null.
        try {
            callBack.invoke(bitmap?.copy(Bitmap.Config.ARGB_8888, true))
        } catch (e: Throwable) {
            a_2.a(e)
            callBack.invoke(null)
        }
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        callBack.invoke(null)
    }
}
