package com.bytedance.flow.butterfly.imageUploader.api

import com.bytedance.flow.butterfly.component.Component

/**
 * 上传信息
 */
interface UploadInfo : Component {

    /**
     * 获取上传的URL
     */
    fun getUploadUrl(): String

    /**
     * 获取上传的图片路径
     */
    fun getImagePath(): String

    /**
     * 是否压缩
     */
    fun isCompressed(): Boolean

    /**
     * 是否加水印
     */
    fun isWatermarked(): Boolean

    /**
     * 是否原图
     */
    fun isOriginal(): Boolean

}
