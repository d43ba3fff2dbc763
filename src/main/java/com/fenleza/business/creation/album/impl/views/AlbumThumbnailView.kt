/*
 * Fills three image slots from a list of image URI strings, so a small album preview always shows
 * three pictures. The layout is inflated once when the view is built. Lists shorter than three
 * repeat entries to fill every slot.
 */
package com.fenleza.business.creation.album.impl.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenleza.business.creation.album.impl.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 相册页小图展示。
 */
class AlbumThumbnailView(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  /**
   * Inflating here means the three image views exist before setThumbnails runs; a missing id is
   * skipped by the safe calls.
   */
  init {
    inflate(context, R.layout.view_album_thumbnail, this)
  }

  fun setThumbnails(thumbnails: List<String>?) {
    // A null or empty list keeps whatever images were shown before.
    if (thumbnails.isNullOrEmpty()) {
      return
    }
    when {
      thumbnails.size == 1 -> {
        findViewById<SimpleDraweeView>(R.id.thumbnail_first)
          ?.setImageURI(thumbnails[0])
        findViewById<SimpleDraweeView>(R.id.thumbnail_second)
          ?.setImageURI(thumbnails[0])
        findViewById<SimpleDraweeView>(R.id.thumbnail_third)
          ?.setImageURI(thumbnails[0])
      }
      // For ["a","b"], the first and second slots show "b" and the third shows "a".
      thumbnails.size == 2 -> {
        findViewById<SimpleDraweeView>(R.id.thumbnail_first)
          ?.setImageURI(thumbnails[1])
        findViewById<SimpleDraweeView>(R.id.thumbnail_second)
          ?.setImageURI(thumbnails[1])
        findViewById<SimpleDraweeView>(R.id.thumbnail_third)
          ?.setImageURI(thumbnails[0])
      }
      // Only the first three entries are used; any extra entries are ignored.
      thumbnails.size >= 3 -> {
        findViewById<SimpleDraweeView>(R.id.thumbnail_first)
          ?.setImageURI(thumbnails[0])
        findViewById<SimpleDraweeView>(R.id.thumbnail_second)
          ?.setImageURI(thumbnails[1])
        findViewById<SimpleDraweeView>(R.id.thumbnail_third)
          ?.setImageURI(thumbnails[2])
      }
    }
  }
}
