/*
 * Describes an uploaded screenshot: width, height and imageUri carry Gson names for JSON, while
 * fileUri has no SerializedName. Width and height have no getters and are read only by equals,
 * hashCode and toString.
 */
package com.ss.android.ugc.playerkit.feedback

import android.net.Uri
import com.google.gson.annotations.SerializedName

class UploadScreenShot {

    @SerializedName("image_width")
    private var imageWidth = 0
    @SerializedName("image_height")
    private var imageHeight = 0
    @SerializedName("image_uri")
    var imageUri: String? = null
        private set
    var fileUri: Uri? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is UploadScreenShot) {
            if (imageWidth == other.imageWidth && imageHeight == other.imageHeight && imageUri == other.imageUri && fileUri == other.fileUri) return true
        }
        return false
    }

    /**
     * Folds the same four fields as equals with 31: width 2, height 3 and both uris null give
     * 2*31+3=65, then 2015, then 62465.
     */
    override fun hashCode(): Int {
        var result = imageWidth
        result = 31 * result + imageHeight
        result = 31 * result + (imageUri?.hashCode() ?: 0)
        result = 31 * result + (fileUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadScreenShot(width=$imageWidth, height=$imageHeight, uri=$imageUri, fileUri=$fileUri)"
    }
}
