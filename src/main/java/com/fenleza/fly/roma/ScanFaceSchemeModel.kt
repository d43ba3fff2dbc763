/*
 * Parameterless route model for the face reference page, plus an enum of named source strings.
 */
package com.fenleza.fly.roma

import com.bytedance.edu.common.roma.model.SchemeModel
import java.io.Serializable

/**
 *  跳转人像参考页
 */
class ScanFaceSchemeModel(
) : SchemeModel, Serializable {
    override fun getPath(): String = PATH

    companion object {
        const val PATH = "//scan_face"
    }

    /**
     * Each constant holds a snake_case string in value; the model has no field of this type, so
     * the string is read from value directly.
     */
    enum class ScanFaceFromMethodEnum(val value:String){
        UserProfileCreate("user_profile_create"),
        UserProfileRetry("user_profile_retry"),
        HomeCreate("home_create"),
        HomeRetry("home_retry"),
        HomeTemplateFeed("home_template_feed"),
        AlbumCreate("album_create"),
        AlbumRetry("album_retry"),
        Reset("reset")
    }
}
