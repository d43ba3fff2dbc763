/*
 * Parameterless route model for the scan upload photo page; every instance maps to the
 * //scan_upload_photo path.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

/**
 *  跳转扫描上传图片页
 */
class ScanUploadPhotoSchemaModel(
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//scan_upload_photo"
    }
}
