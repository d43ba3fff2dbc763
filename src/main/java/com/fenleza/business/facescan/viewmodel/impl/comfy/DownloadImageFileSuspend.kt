/*
 * Suspend function that saves the image at the given url through ImageDownloader.saveImage and
 * returns that File, which may be null.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import java.io.File

internal class DownloadImageFileSuspend : suspend (String) -> File? {
    override suspend fun invoke(imageUrl: String): File? {
        return ImageDownloader.saveImage(imageUrl)
    }

}
