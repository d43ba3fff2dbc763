/*
 * Uploads the image at the given url through UploadImageUtil.uploadPicture with the
 * "PicassoUpload" tag, returning its string result to the suspend caller.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil

internal class PicassoUploadSuspendV2 : suspend (String) -> String {
    override suspend fun invoke(imageUrl: String): String {
        return UploadImageUtil.uploadPicture(imageUrl, "PicassoUpload")
    }
}
