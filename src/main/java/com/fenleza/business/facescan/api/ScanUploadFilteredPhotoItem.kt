/*
 * Pairs a photo's possibly null Uri with the reason it was filtered out.
 */
package com.fenleza.business.facescan.api

import android.net.Uri

data class ScanUploadFilteredPhotoItem(
    val uri: Uri?, // 地址
    val reason: ScanUploadFilteredReason // 筛选原因
)
