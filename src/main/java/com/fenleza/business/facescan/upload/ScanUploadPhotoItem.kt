package com.fenleza.business.facescan.upload

import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.api.ScanUploadPhotoItemType

/**
 * Photo items
 *
 * @property itemType the type of item
 * @property uploadStatus current upload status of the image item, [ScanUploadImageStatus.UPLOADING] by default
 * @property uri photo image uri
 * @property pathKey path key of the photo, null by default
 */
class ScanUploadPhotoItem(
    val itemType: ScanUploadPhotoItemType,
    var uploadStatus: ScanUploadImageStatus = ScanUploadImageStatus.UPLOADING,
    val uri: Uri? = null,
    val pathKey: String? = null,
)
