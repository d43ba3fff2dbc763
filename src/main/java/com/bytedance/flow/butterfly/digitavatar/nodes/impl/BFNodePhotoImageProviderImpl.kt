/*
 * Supplies the photos the user picked as the node's image output, and reuses cached image metadata
 * for URIs that are already known. The node stays paused until selectImage stores a URI list and
 * asks the workflow manager to restart. realEvaluate then matches each URI against the image
 * cache, records the new selection, loads bitmaps and propagates the images. selectedImageUriList
 * and oldSelectedImageUriList keep state between runs, so the cache can be told how the selection
 * changed.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.net.Uri
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.PhotoImageProviderNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.BFImageType
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.BitmapCache
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageSource
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageMetadata
import com.bytedance.flow.butterfly.digitavatar.nodes.support.BitmapUtils
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import com.ss.android.agilelogger.ALog

internal class BFNodePhotoImageProviderImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContext
) : PhotoImageProviderNode(comfyNode, workflowContext) {

    companion object {
        /**
         * Fallback maxSize for bitmap decoding when widget0 has no value. It equals 9,000,000.
         */
        const val DEFAULT_MAX_SIZE = 9 * 1000 * 1000
    }

    private var selectedImageUriList: List<Uri>? = null

    /**
     * The selection from the previous evaluation, passed to notifyUrisChanged as the before-state.
     * It is null until the first run that gets that far.
     */
    private var oldSelectedImageUriList: List<Uri>? = null

    override fun preEvaluate() {
        if (selectedImageUriList == null) {
            // 还没有选择图片，暂停节点
            state = BaseNodeImpl.NodeState.PAUSED
        }
    }

    /**
     * Replaces the whole selection. The restart happens only if a WorkflowExecutionManager is
     * registered in the context; otherwise the new list waits for the next evaluation.
     */
    fun selectImage(uriStrList: List<Uri>) {
        selectedImageUriList = uriStrList
        ALog.d("BFNodePhotoImageProviderImpl", "selectImage: $uriStrList time: ${System.currentTimeMillis()}")
        workflowContext[WorkflowExecutionManager::class.java]?.restartWorkflow()
    }

    override fun realEvaluate(widget0: NamedValue<Int>): Boolean {
        val uriStrList = selectedImageUriList
        ALog.d("BFNodePhotoImageProviderImpl", "realEvaluate called time: ${System.currentTimeMillis()}")
        if (uriStrList == null) {
            state = BaseNodeImpl.NodeState.FAILED
            throw WorkflowException.invalidInputs(this, "selectedImageUriStr == null")
        }

        val imageCacheManager = workflowContext[ImageCacheManager::class.java]
        if (imageCacheManager == null) {
            state = BaseNodeImpl.NodeState.FAILED
            throw WorkflowException.invalidInputs(this)
        }

        val maxSize = widget0.value?: DEFAULT_MAX_SIZE
        val outImages = ArrayList<ClientImageExt>()
        val outImageMetadataList = ArrayList<ImageMetadata>()
        val oldList = imageCacheManager.getImages()
        // Every cached image is unselected first, so only URIs in the current list end up marked
        // selected below.
        oldList.forEach { it.selected = false }

        for (uriStr in uriStrList) {
            var find = false
            // Reuses a cached entry whose original image has the same URI. An entry with no
            // original image never matches, because null differs from the URI.
            for (oldMetadata in oldList) {
                val image = oldMetadata.getClientImage(BFImageType.ORIGINAL_IMAGE)
                if (image?.uri != uriStr) {
                    continue
                }
                oldMetadata.selected = true
                outImages.add(image)
                outImageMetadataList.add(oldMetadata)
                find = true
                break
            }

            // With no cached match, a new metadata entry and client image are created and marked
            // selected. The output order follows the order of the selected URI list.
            if (!find) {
                val newMetadata = imageCacheManager.createImageMetadata(uriStr, BFImageType.ORIGINAL_IMAGE, ImageSource.PHOTO_UPDATE)
                val newImage = imageCacheManager.createClientImage(
                    newMetadata,
                    uriStr,
                    BFImageType.ORIGINAL_IMAGE,
                    ImageSource.PHOTO_UPDATE
                )
                newMetadata.selected = true
                outImages.add(newImage)
                outImageMetadataList.add(newMetadata)
            }
        }

        imageCacheManager.notifyUrisChanged(oldSelectedImageUriList, uriStrList)
        oldSelectedImageUriList = uriStrList

        val bitmapCache = workflowContext[BitmapCache::class.java]
        outImages.forEach {
            val uri = it.uri ?: return@forEach
            // Bitmap lookup order: a bitmap already attached to the image, then the shared
            // BitmapCache, then a scaled decode limited by maxSize. The decoded bitmap is stored
            // back in the cache when a cache exists.
            it.bitmap = it.bitmap?: bitmapCache?.getBitmap(uri) ?: run {
                val bitmap = uri.toString().let { uriString -> BitmapUtils.decodeUrlScaled(uriString, maxSize) }
                bitmapCache?.putBitmap(uri, bitmap)
                bitmap
            }
        }
        output0.values = outImages

        propagateOutputs()
        return true
    }
}
