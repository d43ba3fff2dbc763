/*
 * Decodes images from a media source at the given key frames into buffers of the requested width
 * and height, with a flag for rough extraction.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.DecodeImageBufferVector
import com.bytedance.ilasdk.jni.LongVector

interface ImageDecoder {
    fun decodeImages(videoURL: String, outputURL: String,
                     mediaType: AssetMediaType, keyframes: LongVector,
                     width: Int, height: Int,
                     rough: Boolean): DecodeImageBufferVector
}
