// Stand-in for the image library's HEIF plug-in (com.bytedance.fresco.heif; outside code, no registry serves it):
// HEIF_FORMAT, its checker a_2 (an ISO BMFF "ftyp" box with a HEIF brand) and HeifFormatDecoder, which decodes
// with the platform's BitmapFactory (HEIF from Android 9 on) and hands each bitmap back to the pool when closed.
package com.bytedance.fresco.heif

import android.graphics.BitmapFactory
import com.facebook.imageformat.ImageFormat
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.memory.BitmapPool

object HeifDecoder {
    @JvmField
    val HEIF_FORMAT = ImageFormat("HEIF_FORMAT", "heic")

    private val BRANDS = setOf("heic", "heix", "hevc", "hevx", "mif1", "msf1")

    class a_2 : ImageFormat.FormatChecker {
        override fun getHeaderSize(): Int = 12

        override fun determineFormat(headerBytes: ByteArray, headerSize: Int): ImageFormat? {
            if (headerSize < 12) return null
            val box = String(headerBytes, 4, 4, Charsets.US_ASCII)
            val brand = String(headerBytes, 8, 4, Charsets.US_ASCII)
            return if (box == "ftyp" && brand in BRANDS) HEIF_FORMAT else null
        }
    }

    class HeifFormatDecoder(private val bitmapPool: BitmapPool) : com.facebook.imagepipeline.decoder.ImageDecoder {
        override fun decode(
            encodedImage: EncodedImage,
            length: Int,
            qualityInfo: QualityInfo,
            options: ImageDecodeOptions
        ): CloseableImage? {
            val bitmap = encodedImage.inputStream?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inPreferredConfig = options.bitmapConfig })
            } ?: return null
            return CloseableStaticBitmap(bitmap, bitmapPool, qualityInfo, encodedImage.rotationAngle, encodedImage.exifOrientation)
        }
    }
}
