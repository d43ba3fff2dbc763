package com.bytedance.flow.butterfly.imageUploader.api

import com.bytedance.flow.butterfly.component.Component

/**
 * 上传信息
 */
interface UploadInfo : Component {

    /**
     * 获取上传的URL
     */
    val uploadUrl: String

    /**
     * 获取上传的图片路径
     */
    val imagePath: String

    /**
     * 是否压缩
     */
    val isCompressed: Boolean

    /**
     * 是否加水印
     */
    val isWatermarked: Boolean

    /**
     * 是否原图
     */
    val isOriginal: Boolean

}
