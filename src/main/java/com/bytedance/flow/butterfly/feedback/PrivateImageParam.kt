/*
 * Sends the is_private_image flag as an Int for Gson serialization.
 */
package com.bytedance.flow.butterfly.feedback

import com.google.gson.annotations.SerializedName

class PrivateImageParam constructor(
    @SerializedName("is_private_image")
    private val isPrivateImage: Int
)
