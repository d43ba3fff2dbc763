/*
 * Decodes an asset file into pixel buffers for the native layer. DecodeAsset is the entry point:
 * it forwards to an injected ImageDecoder, or to this class's own decodeImages, and turns any
 * exception into a logged error with an empty result. Still images, live photos and GIFs give at
 * most one RGBA buffer. For videos, FrameCollector adds one buffer per requested frame. Other
 * media types give an empty vector.
 */
package com.bytedance.ilasdk.internal

import cn.lorriren.sdk.extension.BitmapProcessor
import com.bytedance.ilasdk.ImageDecoder
import com.bytedance.ilasdk.jni.AEPixelFormat
import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.DecodeAssetDelegate
import com.bytedance.ilasdk.jni.DecodeImageBuffer
import com.bytedance.ilasdk.jni.DecodeImageBufferVector
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.LongVector
import com.ss.android.vesdk.VEUtils
import java.io.File

internal class AssetDecoder @JvmOverloads constructor(private val fallbackDecoder: ImageDecoder? = null) :
    DecodeAssetDelegate(), ImageDecoder {

    override fun DecodeAsset(
        asset_id: String?,
        source: String?,
        media_type: AssetMediaType,
        frame_list: LongVector,
        all_frame_list: LongVector,
        width: Int,
        height: Int,
        is_rough: Boolean
    ): DecodeImageBufferVector {
        return runCatching {
            // A null fallbackDecoder, or a null result from it, falls through to the built-in
            // decodeImages.
            fallbackDecoder?.decodeImages(asset_id.orEmpty(), source.orEmpty(), media_type, frame_list, width, height, is_rough)
                ?: decodeImages(asset_id.orEmpty(), source.orEmpty(), media_type, frame_list, width, height, is_rough)
        }.onFailure {
            checkNotNull(ILASDKImpl.getLogger()).Log(LogSeverity.kLogError.swigValue(), LOG_TAG, "asset_id:$asset_id error: $it")
        }.getOrDefault(
            DecodeImageBufferVector()
        )
    }

    override fun decodeImages(
        assetId: String,
        path: String,
        media_type: AssetMediaType,
        frameList: LongVector,
        width: Int,
        height: Int,
        isRough: Boolean
    ): DecodeImageBufferVector {
        val start = System.currentTimeMillis()
        // This check only feeds a log line; runCatching keeps a failure here from stopping the
        // decode.
        runCatching {
            val exists = File(path).exists()
            checkNotNull(ILASDKImpl.getLogger()).Log(LogSeverity.kLogInfo.swigValue(), LOG_TAG, "decode $path, file exist: $exists")
        }
        val result = DecodeImageBufferVector()
        when (media_type) {
            AssetMediaType.kAssetTypeImage,
            AssetMediaType.kAssetTypeLivePhoto,
            AssetMediaType.kAssetTypeGif -> {
                // The larger requested dimension is passed as the last argument, for example 640
                // for a 640x480 request.
                val max = Math.max(width, height)
                val info = BitmapProcessor.getBitmapInfo(path, width, height, max)
                // A zero size or a missing buffer leaves the result empty rather than failing.
                if (info.height > 0 && info.width > 0 && info.buffer != null) {
                    val buffer = DecodeImageBuffer()
                    buffer.width_ = info.width
                    buffer.height_ = info.height
                    // -1 marks a still image, while video buffers carry the requested frame number
                    // in this field.
                    buffer.frame_ = -1
                    buffer.format_ = AEPixelFormat.RGBA8UNORM
                    buffer.setData(info.buffer)
                    result.add(buffer)
                }
                checkNotNull(ILASDKImpl.getLogger()).Log(LogSeverity.kLogInfo.swigValue(), LOG_TAG, "image decode total cost = ${System.currentTimeMillis() - start} ms")
            }
            AssetMediaType.kAssetTypeVideo -> {
                // toInt truncates frame values that are outside Int range.
                val frames = frameList.map { it.toInt() }.toIntArray()
                VEUtils.a(path, frames, width, height, isRough, FrameCollector(result, frames, start))
            }
            else -> {}
        }
        return result
    }

    companion object {
        /**
         * Tag shared by this class's decode log lines.
         */
        private val LOG_TAG = "ILASDK_Decoder"
    }
}
