/*
 * Uploads the selected, fully passed images that have no remote URL yet, and passes its input list
 * through unchanged as output0. realEvaluate picks candidates with getUnUploadedImages, turns
 * content URIs into file paths, and calls the injected imageUploader for each image in turn. It
 * records success or failure in the image status.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.PreviewImageNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.BitmapUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

internal class BFNodePreviewImageImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
    val coroutineScope: CoroutineScope,
    private val imageUploader: suspend (localPath: String) -> String
) : PreviewImageNode(comfyNode, workflowContext) {

    private fun getUnUploadedImages(
        list: List<ImageData2>,
        imageCacheManager: ImageCacheManager
    ): List<ImageData2> {
        // Each element is cast to ClientImageExt, so any other ImageData2 type throws. Images that
        // are already uploading, or that already have a non-empty url, are skipped.
        return list.filter {
            it as ClientImageExt
            val metadata = imageCacheManager.getImageMetadata(it)
            it.url.isEmpty() && metadata.selected && metadata.allPassed && it.status != ScanUploadImageStatus.UPLOADING
        }
    }

    private suspend fun uploadImage(localPath: String): String {
        return imageUploader(localPath)
    }

    override fun realEvaluate(input0: NodeInput<ImageData2>): Boolean {
        val list = input0.values ?: throw WorkflowException.invalidInput(this,input0)
        val imageCacheManager = workflowContext[ImageCacheManager::class.java]?:return false
        val unUploadedImage = getUnUploadedImages(list, imageCacheManager)
        unUploadedImage.forEach {
            it as ClientImageExt
            val uri = it.uri
            if (uri != null) {
                var uriStr = uri.toString()
                // Content URIs are resolved to a local path through the app content resolver
                // before upload, because imageUploader receives a local path.
                if (uriStr.startsWith("content://")) {
                    val videoUri = Uri.parse(uriStr)
                    uriStr = BitmapUtils.getVideoPath(videoUri, ProcessContext.getAppContext().contentResolver)
                }
                // runBlocking holds the calling thread until this upload finishes. Images are
                // therefore uploaded one after another, and realEvaluate returns only after all of
                // them are done.
                val uploadedUrl = runBlocking {
                    uploadImage(uriStr)
                }
                val metadata = imageCacheManager.getImageMetadata(it)
                // An empty returned URL counts as a failed upload.
                if (uploadedUrl.isNotEmpty()) {
                    it.updateStatus(imageCacheManager, metadata, ScanUploadImageStatus.UPLOAD_SUCCESS)
                    it.url = uploadedUrl
                } else {
                    it.updateStatus(imageCacheManager, metadata, ScanUploadImageStatus.UPLOAD_FAILURE)
                }
                it.url = uploadedUrl
            }
        }
        this.output0.values = input0.values
        return true
    }
}
