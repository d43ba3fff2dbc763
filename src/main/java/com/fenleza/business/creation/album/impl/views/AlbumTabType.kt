package com.fenleza.business.creation.album.impl.views

/**
 * Tab 类型枚举
 */
enum class AlbumTabType {
    /** 初始状态 */
    INITIAL,
    /** 全部图片 */
    ALL,
    /** 人脸相册 */
    FACE
}
