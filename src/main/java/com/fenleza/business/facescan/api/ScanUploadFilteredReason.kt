package com.fenleza.business.facescan.api

/**
 * Each constant needs a branch in toDisplayText, whose when has no else.
 */
enum class ScanUploadFilteredReason {
    MULTI_FACE, // 多张人脸
    NO_FACE, // 未检测到人脸
    NOT_YOURSELF, // 仅允许上传本人照片
    UN_SHARP, // 不够清晰
    BIG_COLOR_SCALE, // 色彩失真比例超出阈值
    FACE_SHIELD, // 检测到遮挡
    YAW_FAIL, // 偏航角度不合格
    PITCH_FAIL // 俯仰角度不合格
}
