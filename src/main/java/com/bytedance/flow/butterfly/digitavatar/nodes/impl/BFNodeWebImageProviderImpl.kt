/*
 * Downloads images listed in a JSON widget value and emits them as original client images.
 * preEvaluate pauses the node while remoteImages is empty and launches a background download. Once
 * at least one file arrives, the coroutine marks the node running and restarts the workflow, so
 * the next preEvaluate finds a filled list and realEvaluate can run. realEvaluate registers each
 * file with the ImageCacheManager, marks it uploaded and passed, and forwards the list to output0.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl.NodeState
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.WebImageProviderNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.BFImageType
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageSource
import com.bytedance.flow.butterfly.digitavatar.nodes.support.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

/**
 * 负责从网络下载图片
 */
class BFNodeWebImageProviderImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase,
    private val coroutineScope: CoroutineScope,
    private val imageDownloader: suspend (url: String) -> File?
) : WebImageProviderNode(comfyNode, workflowContext) {

    /**
     * url is the download source; uri is what ends up in the client image's url field.
     */
    class RemoteImage(val url: String, val uri: String, val localFile: File)

    /**
     * Filled on Dispatchers.Default and read by preEvaluate and realEvaluate; it is never cleared
     * here, so once filled, later runs skip downloading.
     */
    private var remoteImages = mutableListOf<RemoteImage>()

    private fun asyncDownloadImage() {
        coroutineScope.launch(Dispatchers.Default) {
            // A null widget value ends the coroutine and leaves the node paused.
            val jsonString = widget0.value ?: return@launch
            val json = JSONArray(jsonString)
            for (i in 0 until json.length()) {
                // Entries that are not JSON objects are skipped.
                val obj = json.get(i) as? JSONObject ?: continue
                // optString gives an empty string for a missing key.
                val uri = obj.optString("uri") ?: ""
                val url = obj.optString("url") ?: ""
                // A failed download returns null and only that entry is dropped; the rest
                // continue.
                val file = imageDownloader(url) ?: continue
                remoteImages.add(RemoteImage(url, uri, file))
            }
            if (remoteImages.isEmpty()) return@launch
            val manager = workflowContext.get(WorkflowExecutionManager::class.java) ?: return@launch
            // Restarting lets preEvaluate see the filled list. If nothing downloaded, the workflow
            // is not restarted and the node stays paused.
            state = NodeState.RUNNING
            manager.restartWorkflow()
        }
    }

    override fun preEvaluate() {
        if (remoteImages.isEmpty()) {
            state = NodeState.PAUSED
            asyncDownloadImage()
        } else {
            state = NodeState.RUNNING
        }
    }

    override fun realEvaluate(widget0: NamedValue<String>): Boolean {
        clearOutputs()
        // Without a cache manager the node fails with its outputs already cleared.
        val imageCacheManager = workflowContext.get(ImageCacheManager::class.java) ?: return false
        val clientImages = mutableListOf<ImageData2>()
        for (remoteImage in remoteImages) {
            val metadata = imageCacheManager.createImageMetadata(
                Uri.parse(remoteImage.localFile.absolutePath),
                type = BFImageType.ORIGINAL_IMAGE,
                imageSource = ImageSource.WEB_PROVIDER
            )
            val clientImage = imageCacheManager.createClientImage(
                metadata = metadata,
                uri = Uri.parse(remoteImage.localFile.absolutePath),
                type = BFImageType.ORIGINAL_IMAGE,
                imageSource = ImageSource.WEB_PROVIDER
            )
            // The JSON "uri" value, not the download url, becomes the image's url.
            clientImage.url = remoteImage.uri
            clientImage.bitmap = BitmapUtils.decodeRotated(remoteImage.localFile.absolutePath)
            // Web images are recorded as UPLOAD_SUCCESS and, below, as allPassed, with no check
            // made in this method.
            clientImage.updateStatus(
                imageCacheManager,
                metadata,
                ScanUploadImageStatus.UPLOAD_SUCCESS
            )
            metadata.allPassed = true
            clientImages.add(clientImage)
        }
        // Each image is cast to ClientImageExt to read its uri; null uris are dropped before the
        // cache manager is notified.
        imageCacheManager.notifyUrisChanged(null, clientImages.mapNotNull { (it as ClientImageExt).uri })
        output0.values = clientImages
        propagateOutputs()
        return true
    }
}
