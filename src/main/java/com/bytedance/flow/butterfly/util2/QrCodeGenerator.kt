/*
 * Encodes text as a QR code bitmap of the requested size. The encoder runs with no margin hint,
 * the result is cropped to its drawn area, and the bitmap is scaled back to width×height.
 */
package com.bytedance.flow.butterfly.util2

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder

object QrCodeGenerator {
    // Crops the matrix to its enclosing rectangle and surrounds it with the given margin
    private fun withMargin(matrix: BitMatrix, margin: Int): BitMatrix {
        // The margin is added on both sides, so each dimension grows by twice its value.
        val tempMargin = margin * 2
        val enclosingRectangle = matrix.enclosingRectangle
        // enclosingRectangle is [left, top, width, height]. For [10,10,100,100] and margin 4, the
        // target is 108×108 and the source pixel (10,10) lands at (4,4).
        val targetWidth = enclosingRectangle[2] + tempMargin
        val targetHeight = enclosingRectangle[3] + tempMargin
        return BitMatrix(targetWidth, targetHeight).apply {
            clear()
            for (x in margin until (targetWidth - margin)) {
                for (y in margin until (targetHeight - margin)) {
                    if (matrix.get(
                            x - margin + enclosingRectangle[0],
                            y - margin + enclosingRectangle[1]
                        )
                    ) {
                        set(x, y)
                    }
                }
            }
        }
    }

    fun generateQrCode(content: String?, width: Int, height: Int): Bitmap? {
        // Null content gives a null bitmap and no encoding.
        content ?: return null
        val bitMatrix = BarcodeEncoder().encode(
            content, BarcodeFormat.QR_CODE, width, height,
            mapOf(EncodeHintType.MARGIN to 0)
        )
        // A margin of 0 only crops to the enclosing rectangle, so the code's modules fill the
        // whole bitmap.
        val newMatrix = withMargin(bitMatrix, 0)
        return BarcodeEncoder().createBitmap(newMatrix).let {
            // Cropping changes the size, so the bitmap is scaled back to the requested width and
            // height.
            Bitmap.createScaledBitmap(it, width, height, true)
        }
    }
}
