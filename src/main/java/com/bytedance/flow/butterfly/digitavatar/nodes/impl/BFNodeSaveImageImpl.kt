/*
 * Uploads each input image that passed all checks, has an empty URL and is not already uploading.
 * Each upload blocks on the injected suspend uploader. The returned URL is stored on the image,
 * and its status is set through ImageCacheManager. The input list itself becomes the output, so
 * the updates reach later nodes through the shared image objects.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.SaveImageNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.BitmapUtils
import com.bytedance.flow.butterfly.util2.context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

internal class BFNodeSaveImageImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
    val coroutineScope: CoroutineScope,
    private val imageUploader: suspend (String) -> String
) : SaveImageNode(comfyNode, workflowContext) {
    /**
     * An image is selected only if its URL is empty, both metadata checks passed and its status is
     * not UPLOADING. For example, an image with a URL already set, or one that is mid-upload, is
     * skipped.
     */
    private fun getUnUploadedImages(images: List<ImageData2>, manager: ImageCacheManager) : List<ImageData2> {
        val out = ArrayList<ImageData2>()
        for (image in images) {
            // Every input must be a ClientImageExt, or the cast throws.
            val clientImage = image as ClientImageExt
            val imageMetadata = manager.getImageMetadata(clientImage)
            val url = clientImage.url
            val isValid = imageMetadata.allPassed
            val isAvailable = imageMetadata.qualityPassed
            val isUploading = clientImage.status == ScanUploadImageStatus.UPLOADING
            val unUploaded = url.isEmpty() && isValid && isAvailable && !isUploading
            if (unUploaded) out.add(image)
        }
        return out
    }

    private suspend fun uploadImage(file: String): String = imageUploader(file)

    override fun realEvaluate(input0: NodeInput<ImageData2>): Boolean {
        val values = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val manager = workflowContext.get(ImageCacheManager::class.java) ?: return false
        // The input list is filtered once, before any upload begins.
        val unUploadedImages = getUnUploadedImages(values, manager)

        for (image in unUploadedImages) {
            val clientImage = image as ClientImageExt
            val uri = clientImage.uri
            // Images without a URI are left with their empty URL and unchanged status.
            if (uri != null) {
                val url :String
                val path = uri.toString()
                url = if (path.startsWith("content://")) {
                    val uri = Uri.parse(path) // content uri
                    BitmapUtils.getVideoPath(uri, context().contentResolver)
                }else{

                    path
                }
                // runBlocking holds the calling thread until the uploader returns, so uploads run
                // one at a time.
                val uploadPath = runBlocking {
                    uploadImage(url)
                }
                val imageData = manager.getImageMetadata(image)
                // An empty result from the uploader is recorded as UPLOAD_FAILURE.
                if (!uploadPath.isNullOrEmpty()) {
                    clientImage.updateStatus(manager, imageData, ScanUploadImageStatus.UPLOAD_SUCCESS)
                    image.url = uploadPath
                } else {
                    clientImage.updateStatus(manager, imageData, ScanUploadImageStatus.UPLOAD_FAILURE)
                }
                image.url = uploadPath
            }
        }
        // Returns true even if some uploads failed; each outcome is reflected only in the image's
        // status and URL.
        output0.values = input0.values
        return true
    }
}
