/*
 * A workflow node that holds its two image inputs back until every image that needs uploading has
 * been uploaded. realEvaluate picks images from both inputs that have no URL, are selected and
 * fully passed in the ImageCacheManager metadata, and are neither uploading nor failed. If there
 * are none, it copies the inputs to the outputs and propagates them; otherwise it uploads them on
 * a background coroutine and evaluate leaves the node PAUSED. After the uploads, resumeWorkflow
 * starts the workflow again, so the node is evaluated anew with the updated URLs. Upload status is
 * kept on each image and its cache metadata, which reUploadImage also uses to retry a single
 * failed image by uri.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl.NodeState
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageUploadNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageMetadata
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

/**
 * imageUploader returns the remote URL, and an empty result counts as failure; every upload
 * coroutine is launched in coroutineScope.
 */
class BFClientNodeAsyncUploadImageImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
    private val coroutineScope: CoroutineScope,
    // 上传接口, 返回上传结果, 空字符串表示上传失败
    private val imageUploader: suspend (localPath: String) -> String,
) : ImageUploadNode(comfyNode, workflowContext) {

    // 找出所有还未上传的图片
    private fun getUnUploadedImages(
        inputValue0: List<ImageData2>,
        inputValue1: List<ImageData2>?,
        imageCacheManager: ImageCacheManager
    ): List<ImageData2> {
        val unUploadedImages: MutableList<ImageData2> = mutableListOf()
        val inputValue1Size = inputValue1?.size ?: 0
        val inputValues0Size = inputValue0.size
        // Input lists are paired by index, so entries of input1 past the length of input0 are
        // never checked; with sizes 2 and 3, the third entry of input1 is skipped.
        for (i in 0 until inputValues0Size) {
            // A hard cast, unlike the safe cast used for input1, so an input0 entry that is not a
            // ClientImageExt throws here.
            val image = inputValue0[i] as ClientImageExt
            image.let {
                if (isImageNeedUpload(image, imageCacheManager)) {
                    unUploadedImages.add(image)
                }
            }
            if (i <= inputValue1Size - 1) { // 安全检查数据对齐
                inputValue1?.getOrNull(i)?.let {
                    val image1 = it as? ClientImageExt
                    image1?.let {
                        if (isImageNeedUpload(image1, imageCacheManager)) {
                            unUploadedImages.add(image1)
                        }
                    }
                }
            }
        }
        return unUploadedImages
    }

    private suspend fun innerUploadImage(
        inputImage: ImageData2,
        imageCacheManager: ImageCacheManager,
    ) {
        val image = inputImage as ClientImageExt
        val metadata: ImageMetadata = imageCacheManager.getImageMetadata(image)
        val localPath = image.uri ?: return
        // Already running or finished uploads are skipped, so a second call for the same image
        // does not upload it twice.
        if (image.status == ScanUploadImageStatus.UPLOADING || image.status == ScanUploadImageStatus.UPLOAD_SUCCESS) {
            return
        }
        // Status becomes UPLOADING before the suspending call, so a concurrent isImageNeedUpload
        // or innerUploadImage leaves the image alone meanwhile.
        image.updateStatus(imageCacheManager, metadata, ScanUploadImageStatus.UPLOADING)
        val result = imageUploader(localPath.toString())
        if (result.isNotEmpty()) {
            image.updateStatus(imageCacheManager, metadata, ScanUploadImageStatus.UPLOAD_SUCCESS)
            // Setting the URL makes isImageNeedUpload return false for this image on the next
            // evaluation.
            inputImage.url = result
        } else {
            // A failed image keeps an empty URL, but isImageNeedUpload excludes failures, so only
            // reUploadImage will try it again.
            image.updateStatus(imageCacheManager, metadata, ScanUploadImageStatus.UPLOAD_FAILURE)
        }
    }

    private fun isImageNeedUpload(image: ClientImageExt, imageCacheManager: ImageCacheManager): Boolean {
        val metadata: ImageMetadata = imageCacheManager.getImageMetadata(image)
        // An image qualifies only when all four conditions hold: empty URL, selected, all checks
        // passed, and not uploading or failed.
        return image.url.isEmpty() && metadata.selected
                && metadata.allPassed
                && ((image.status != ScanUploadImageStatus.UPLOADING) &&
                   (image.status != ScanUploadImageStatus.UPLOAD_FAILURE))
    }

    private fun resumeWorkflow() {
        val executionManager = workflowContext.get(WorkflowExecutionManager::class.java) ?: throw WorkflowException.invalidInputs(this)
        state = NodeState.RUNNING
        // A paused workflow is continued with start; in any other state it is restarted.
        if (executionManager.state == WorkflowExecutionManager.WorkflowState.PAUSED) {
            executionManager.start()
        } else {
            executionManager.restartWorkflow()
        }
    }

    // 这里的上传不应该处理异常
    private fun uploadImageAsync(unUploadImages: List<ImageData2>) {
        // Images upload one after another in a single coroutine, and resumeWorkflow runs after the
        // last one whether each upload succeeded or failed.
        coroutineScope.launch(Dispatchers.Default) {
            // Without a cache manager the coroutine ends without uploading anything or resuming
            // the workflow.
            val imageCacheManager = workflowContext.get(ImageCacheManager::class.java) ?: return@launch
            unUploadImages.forEach {
                innerUploadImage(it, imageCacheManager)
            }
            resumeWorkflow()
        }
    }

    override fun evaluate() {
        state = NodeState.RUNNING
        // true means the outputs were propagated now, and false means uploads are pending and the
        // workflow will be resumed later.
        val result: Boolean = realEvaluate(input0, input1)
        if (result) {
            state = NodeState.COMPLETED
        } else {
            state = NodeState.PAUSED
        }
    }

    // 失败的图片因为图片的 uri 是一样的, 所以可以直接根据 uri 来定位
    fun reUploadImage(uri: Uri) {
        val inputValue0 = input0.values ?: return
        val inputValue1 = input1.values
        val imageCacheManager = workflowContext.get(ImageCacheManager::class.java) ?: throw WorkflowException.cacheManagerNull(this)
        // 某次重新上传开始后停止继续查找
        var reUploaded = false
        // At each index the input0 image is checked before the input1 image, and the search stops
        // after the first failed image whose uri matches.
        for (i in 0 until inputValue0.size) {
            if (reUploaded) break
            val image = inputValue0[i] as? ClientImageExt ?: continue
            if (image.uri == uri && image.status == ScanUploadImageStatus.UPLOAD_FAILURE) {
                reUploaded = true
                // A retry only updates the image status and URL; it does not call resumeWorkflow.
                ViewModelUtil.safeLaunch(coroutineScope + Dispatchers.Default) {
                    innerUploadImage(image, imageCacheManager)
                }
            }
            inputValue1?.getOrNull(i)?.let {
                val image1 = it as? ClientImageExt
                if (!reUploaded && image1?.uri == uri && image1.status == ScanUploadImageStatus.UPLOAD_FAILURE) {
                    reUploaded = true
                    ViewModelUtil.safeLaunch(coroutineScope + Dispatchers.Default) {
                        innerUploadImage(image1, imageCacheManager)
                    }
                }
            }
        }
    }

    override fun realEvaluate(input0: NodeInput<ImageData2>, input1: NodeInput<ImageData2>): Boolean {
        val inputValue0 = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val inputValue1 = input1.values
        val imageCacheManager = workflowContext.get(ImageCacheManager::class.java) ?: throw WorkflowException.cacheManagerNull(this)
        // Outputs are cleared first, so a paused node exposes no stale outputs while its uploads
        // run.
        clearOutputs()
        val unUploadImages = getUnUploadedImages(inputValue0, inputValue1, imageCacheManager)
        val result = if (unUploadImages.isEmpty()) {
            output0.values = input0.values
            output1.values = input1.values
            propagateOutputs()
            true
        } else {
            // The upload coroutine gets its own copy of the list.
            uploadImageAsync(CopyOnWriteArrayList<ImageData2>(unUploadImages))
            false
        }
        return result
    }
}
