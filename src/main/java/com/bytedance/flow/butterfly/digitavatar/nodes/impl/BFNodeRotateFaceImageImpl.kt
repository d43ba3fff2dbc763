/*
 * Builds a face-cropped copy of each input image that passed all checks and the quality check.
 * Each such image reuses a cached CROPPED_IMAGE entry when one exists; otherwise its path is
 * resolved, its bitmap is loaded, a face crop is written to the external cache directory, and the
 * result is registered through ImageCacheManager. Images that failed either check pass through
 * unchanged, in the same order. Outputs are cleared before the loop and propagated only after
 * every image is handled.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.graphics.Bitmap
import android.net.Uri
import android.database.Cursor
import android.provider.MediaStore
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.RotateFaceImageNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.BFImageType
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.BitmapUtils
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.flow.butterfly.util2.context
import com.ss.android.vesdk.VEUtils
import com.ss.android.vesdk.algorithm.FaceCropParam

internal class BFNodeRotateFaceImageImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : RotateFaceImageNode(comfyNode, workflowContext) {
    // Returns the cropped image path, or the original path when detection fails.
    private fun faceDetectCrop(vBitmap: Bitmap?, imagePath: String): String = try {
        // A null cache directory throws here, and the catch below turns that into a fallback to
        // the original path.
        val dir = application().externalCacheDir!!.absolutePath
        // The file name comes from the path's hashCode, so cropping the same path again writes to
        // the same target file.
        val cropTarget = "$dir/${imagePath.hashCode()}_slow.jpeg"
        val faceParam = FaceCropParam().also {
            it.bitmap = vBitmap
            it.inputPath = imagePath
            it.enabled = false
            it.cropTarget = cropTarget
        }
        val faceDetectResult = VEUtils.scanPicture(faceParam)
        // Only retCode 0 counts as success; any other code, or any exception, returns the input
        // path, so the caller then decodes the uncropped image.
        if (faceDetectResult.retCode == 0) cropTarget else imagePath
    } catch (e: Exception) {
        imagePath
    }

    private fun getPathFromUri(uri: Uri?): String {
        if (uri == null) return ""
        if (uri.toString().startsWith("file://")) {
            return uri.toString()

        }
        var cursor: Cursor? = null
        try {
            val projection = arrayOf(
                MediaStore.Images.Media.DATA
            )
            cursor =
                context().contentResolver?.query(uri, projection, null, null, null)
            if (cursor == null) return ""
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (!cursor.moveToFirst()) return ""
            return cursor.getString(columnIndex) ?: ""
        } finally {
            // The finally block runs on every early return as well, so the cursor is always
            // closed.
            cursor?.close()
        }
    }

    /**
     * Returns false without output when the cache manager is missing, when the workflow stops
     * running, or when an eligible image is not a ClientImageExt.
     */
    override fun realEvaluate(input0: NodeInput<ImageData2>): Boolean {
        val imageData = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val imageCacheManager = workflowContext.get(ImageCacheManager::class.java) ?: return false
        // Clearing happens after the cache-manager check, so a later false return leaves no stale
        // outputs from an earlier run.
        clearOutputs()
        val manager = workflowContext.get(WorkflowExecutionManager::class.java)
        val croppedImages = ArrayList<ImageData2>()

        for (image in imageData) {
            // The state is checked before each image, and a missing manager counts as not running;
            // stopping mid-list discards the partial results.
            if (manager?.state != WorkflowExecutionManager.WorkflowState.RUNNING) return false
            val imageMetadata = imageCacheManager.getImageMetadata(image)
            if (imageMetadata.allPassed && imageMetadata.qualityPassed) {
                val clientImage = image as? ClientImageExt ?: return false
                val croppedImage = imageMetadata.getClientImage(BFImageType.CROPPED_IMAGE)
                if (croppedImage != null) {
                    croppedImages += croppedImage
                } else {
                    val uri = clientImage.uri
                    val path = when (uri.toString().startsWith("content://")) {
                        true -> getPathFromUri(uri)
                        else -> uri.toString()
                    }
                    // The in-memory bitmap is preferred; the file is decoded only when none is
                    // attached.
                    val rawBitmap = clientImage.bitmap ?: BitmapUtils.decodeRotated(path)
                    val outPath = faceDetectCrop(rawBitmap, path)
                    // When cropping failed, outPath is the original path, so the new CROPPED_IMAGE
                    // entry holds the uncropped picture.
                    val rotateBitmap: Bitmap? = BitmapUtils.decodeRotated(outPath)
                    val uri2 = Uri.parse(outPath)
                    val target = imageCacheManager.createClientImage(imageMetadata,
                        uri2, BFImageType.CROPPED_IMAGE, clientImage.source)
                    target.bitmap = rotateBitmap
                    croppedImages += target
                }
            } else {
                croppedImages += image
            }
        }
        output0.values = croppedImages
        propagateOutputs()
        return true
    }
}
