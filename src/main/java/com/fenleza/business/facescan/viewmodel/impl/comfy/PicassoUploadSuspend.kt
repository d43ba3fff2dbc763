/*
 * Suspend function that uploads the image at the given url through UploadImageUtil with the tag
 * "PicassoUpload" and returns the resulting string.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil

internal class PicassoUploadSuspend : suspend (String) -> String {
    override suspend fun invoke(imageUrl: String): String {
        return UploadImageUtil.uploadPicture(imageUrl, "PicassoUpload")
    }
}
