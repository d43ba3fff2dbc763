/*
 * Carries a local image location and a face flag to the PATH route. Both are mutable, default to
 * null, and are mapped by Gson from local_image_uri and has_face. A null hasFace stands apart from
 * true and false.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @param localImageUri 图片本地文件
 * @param hasFace 是否有人脸
 */
data class ImgTxtEditActivitySchemaModel(
        @SerializedName("local_image_uri")
        var localImageUri: String? = null,
        @SerializedName("has_face")
        var hasFace: Boolean? = null,
) : SchemeModel, Serializable {

    companion object {
        const val PATH = "//img_txt_edit"
    }

    override fun getPath(): String {
        return PATH
    }

}
