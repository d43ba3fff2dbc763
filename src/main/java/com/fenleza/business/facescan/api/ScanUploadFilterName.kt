package com.fenleza.business.facescan.api

/**
 * Declaration order fixes each constant's ordinal and the order of values(); reordering changes
 * both.
 */
enum class ScanUploadFilterName {
    FACE_COUNT, // 人脸个数
    SIMILARITY, // 人脸相似度
    SHARPNESS, // 清晰度
    FACE_REGION, // 有效区域大小
    COLOR_SCALE, // 色度
    SHIELD, // 遮挡
    FACE_ANGLE // 角度
}
