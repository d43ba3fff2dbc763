/*
 * One filter's verdict on an image: which check ran, whether it passed and any failure reason.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.cache

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason

data class ImageCheckRecordItem(
    val checkName: ScanUploadFilterName,
    val checkResult: Boolean,
    val failedReason: ScanUploadFilteredReason?,
)
