// Stand-in for the image library fork's SimpleDraweeView.setBlurHashImage (outside code, no registry
// serves the fork; the served Fresco has no blur hash): decodes the hash (the BlurHash format) to a
// small bitmap of the given size and shows it as the view's placeholder.
package com.bytedance.flow.butterfly.imageviewer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.b.b_2
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

private const val DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"

fun SimpleDraweeView.setBlurHashImage(hash: String, size: b_2) {
    val bitmap = decodeBlurHash(hash, size.width, size.height) ?: return
    hierarchy.setPlaceholderImage(BitmapDrawable(resources, bitmap))
}

internal fun decodeBlurHash(hash: String, width: Int, height: Int): Bitmap? {
    if (hash.length < 6 || width <= 0 || height <= 0) return null
    val sizeFlag = decode83(hash, 0, 1)
    val numY = sizeFlag / 9 + 1
    val numX = sizeFlag % 9 + 1
    if (hash.length != 4 + 2 * numX * numY) return null
    val maxValue = (decode83(hash, 1, 2) + 1) / 166f
    val colors = Array(numX * numY) { i ->
        if (i == 0) {
            val v = decode83(hash, 2, 6)
            floatArrayOf(toLinear(v shr 16), toLinear((v shr 8) and 255), toLinear(v and 255))
        } else {
            val v = decode83(hash, 4 + i * 2, 6 + i * 2)
            floatArrayOf(
                signedPow2((v / (19 * 19) - 9) / 9f) * maxValue,
                signedPow2(((v / 19) % 19 - 9) / 9f) * maxValue,
                signedPow2((v % 19 - 9) / 9f) * maxValue
            )
        }
    }
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            var r = 0f
            var g = 0f
            var b = 0f
            for (j in 0 until numY) {
                for (i in 0 until numX) {
                    val basis = (cos(PI * x * i / width) * cos(PI * y * j / height)).toFloat()
                    val c = colors[i + j * numX]
                    r += c[0] * basis
                    g += c[1] * basis
                    b += c[2] * basis
                }
            }
            pixels[x + y * width] = (0xFF shl 24) or (toSrgb(r) shl 16) or (toSrgb(g) shl 8) or toSrgb(b)
        }
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

private fun decode83(s: String, from: Int, to: Int): Int {
    var value = 0
    for (k in from until to) {
        val digit = DIGITS.indexOf(s[k])
        if (digit < 0) return 0
        value = value * 83 + digit
    }
    return value
}

private fun signedPow2(v: Float) = (v * v).withSign(v)

private fun toLinear(c: Int): Float {
    val v = c / 255f
    return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
}

private fun toSrgb(value: Float): Int {
    val v = value.coerceIn(0f, 1f)
    return if (v <= 0.0031308f) (v * 12.92f * 255 + 0.5f).toInt()
    else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
}
