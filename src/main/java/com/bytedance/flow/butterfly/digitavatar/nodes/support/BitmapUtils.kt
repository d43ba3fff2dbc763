/*
 * Decodes image files into bitmaps turned upright by their EXIF orientation and shrunk toward a
 * pixel budget. downsample reads only the file's bounds to pick a scale, decodes through
 * decodeRotated, then scales the upright bitmap, while decodeUrlScaled first resolves a content
 * URI to a file path through getVideoPath.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.support

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import com.bytedance.flow.butterfly.util2.context
import com.ss.android.agilelogger.ALog
import kotlin.math.max

object BitmapUtils {
  /**
   * Decode [filePath] with its EXIF rotation applied. When the image has more pixels than
   * [pixelCount], both sides are scaled down by the ratio of its pixel count to [pixelCount].
   */
  fun downsample(filePath: String, pixelCount: Int): Bitmap {
    val options = BitmapFactory.Options()
    // Reads only the stored width and height without allocating pixels; their product is the same
    // before or after rotation.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filePath, options)
    // Example: 4000×3000 with pixelCount 3,000,000 gives ratio 0.25, so each side shrinks to
    // 1000×750; an image at or under the budget keeps ratio 1.
    val ratio = 1f / max(1f, options.outWidth * options.outHeight / (pixelCount * 1f))
    // optimize: rotate and scale should be in one canvas to reduce the usage of bitmaps
    val mtx = Matrix().also { it.setScale(ratio, ratio) }
    val bmpRotated = decodeRotated(filePath)
    // Within the budget, the rotated bitmap is returned as is, with no extra copy.
    if (ratio == 1f) {
      return bmpRotated
    }
    val targetBmp = Bitmap.createBitmap(bmpRotated, 0, 0, bmpRotated.width, bmpRotated.height, mtx, true)
    ALog.i("BitmapUtils", "处理$filePath, 原尺寸：${options.outWidth} * ${options.outHeight}，降采样${ratio}倍，处理后${targetBmp.width} * ${targetBmp.height}")
    return targetBmp
  }

  fun decodeRotated(filePath: String): Bitmap {
    val bmp = BitmapFactory.decodeFile(filePath)
    val orientation = ExifInterface(filePath).getAttributeInt(
        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    val mtx = Matrix()
    when (orientation) {
      ExifInterface.ORIENTATION_ROTATE_90 -> mtx.postRotate(90f)
      ExifInterface.ORIENTATION_ROTATE_180 -> mtx.postRotate(180f)
      ExifInterface.ORIENTATION_ROTATE_270 -> mtx.postRotate(270f)
    }
    // Orientations other than the three rotations, such as flips, leave the matrix as identity, so
    // the decoded bitmap is returned unchanged.
    if (mtx.isIdentity) return bmp
    val bmpRotated = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, mtx, true)
    bmp.recycle()
    return bmpRotated
  }

  fun decodeUrlScaled(url: String, scaleTmpl: Int): Bitmap {
    val videoUri = Uri.parse(url)
    val cr = context().contentResolver
    return downsample(getVideoPath(videoUri, cr), scaleTmpl)
  }

  fun getVideoPath(selectedVideoUri: Uri, contentResolver: ContentResolver): String {
    val filePath: String = ""
    //可以查询选中Unit获取视频的真实地址，这个地址是内容提供者扫描扫描到的地址
    val filePathColumn = arrayOf("_data")
    // Asks the provider for its "_data" column, which holds the file path of the entry.
    val cursor: Cursor? = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null)
    if (cursor != null) {
      try {
        cursor.moveToFirst()
        //到这个位置，就可以获取到我们想要的地址了
        val columnIndex: Int = cursor.getColumnIndex(filePathColumn[0])
        val picturePath: String = cursor.getString(columnIndex)
        return picturePath
      } finally {
        //记得关闭cursor
        cursor.close()
      }
    }

    return filePath
  }
}
