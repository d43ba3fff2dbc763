/*
 * Prepares a bitmap for the avatar image: it trims transparent edges, then fades the bottom over a
 * height of 23.toPx(), both on the caller's dispatcher, and then switches to the main thread to
 * display it.
 */
package com.fenleza.business.prompt.prompt_impl.fragment

import android.graphics.Bitmap
import android.widget.ImageView
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.bytedance.flow.butterfly.imageviewer.BitmapUtils
import com.bytedance.flow.butterfly.util2.toPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AvatarCreationFragment.initAvatarBitmapCoroutine(bitmap: Bitmap) {
    var bitmap1 = trimTransparentEdges(bitmap)
    bitmap1 = with(BitmapUtils) { bitmap1.applyBottomFade(23.toPx()) }
    withContext(Dispatchers.Main) {
        // If the fragment's view is already gone, the null-safe lookup skips setting the image.
        val iv:ImageView? = view?.findViewById<ImageView>(PromptResources.Id.avatarImage)
        iv?.setImageBitmap(bitmap1)
    }
}
