/*
 * Distinguishes an add-photo entry from an entry that holds a photo.
 */
package com.fenleza.business.facescan.api

enum class ScanUploadPhotoItemType {
    ADD_IMAGE, // 照片添加
    IMAGE // 照片
}
