/*
 * Keeps an upload item only when its uri equals the uri that getShowImageUri on the model returns
 * for the given ext, which is looked up again on each call.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import com.fenleza.business.facescan.upload.ScanUploadPhotoItem
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt

internal class CacheKeyMatchFilter(
    private val model: ComfyAlgorithmViewModel,
    private val ext: ClientImageExt,
) : (ScanUploadPhotoItem) -> Boolean {
    override fun invoke(item: ScanUploadPhotoItem): Boolean =
        item.uri == model.getShowImageUri(ext)
}
