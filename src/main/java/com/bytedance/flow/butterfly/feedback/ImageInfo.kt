/*
 * Holds an image's width, height and URI under snake_case JSON names. Only the URI can change,
 * through setImageUri; width and height stay fixed.
 */
package com.bytedance.flow.butterfly.feedback

import com.google.gson.annotations.SerializedName

class ImageInfo constructor(
    @SerializedName("image_width")
    private val imageWith: Int,
    @SerializedName("image_height")
    private val imageHeight: Int,
    @SerializedName("image_uri")
    private var imageUri: String
) {
    fun setImageUri(value: String) {
        imageUri = value
    }
}
