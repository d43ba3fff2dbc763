/*
 * Values that IScanFaceService.accessType returns for the scan entrance.
 */
package com.bytedance.flow.butterfly.service

enum class ScanEntranceType {
    SCAN_UPLOAD, // 可拍摄、可上传
    SUPPORT_ONLY_UPLOAD // 仅上传
}
