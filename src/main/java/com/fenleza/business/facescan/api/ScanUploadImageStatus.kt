package com.fenleza.business.facescan.api

/**
 * Declaration order defines ordinal values and the iteration order of values().
 */
enum class ScanUploadImageStatus {
    ALGORITHM_PROCESSING, // 算法过程中
    UPLOADING, // 上传过程中
    UPLOAD_SUCCESS, // 上传成功
    UPLOAD_FAILURE // 上传失败
}
