/*
 * Keeps an upload item only when its uri equals the uri of the item passed in at construction.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import com.fenleza.business.facescan.upload.ScanUploadPhotoItem

internal class UploadItemMatchFilter(
    private val item: ScanUploadPhotoItem,
) : (ScanUploadPhotoItem) -> Boolean {
    override fun invoke(item: ScanUploadPhotoItem): Boolean = item.uri == this.item.uri
}
