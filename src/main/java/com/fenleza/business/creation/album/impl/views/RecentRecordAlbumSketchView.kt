/*
 * Shows a non-scrolling four-column grid of blank cards, used as a loading placeholder. Enough
 * rows are made to cover the screen height.
 */
package com.fenleza.business.creation.album.impl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.creation.album.impl.R
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPxInt
import com.bytedance.flow.butterfly.widget.list.LoadingAnimation
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager

class RecentRecordAlbumSketchView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs), LoadingAnimation {

  init {
    LayoutInflater.from(context).inflate(R.layout.view_recent_record_album_sketch, this, true)

    findViewById<RecyclerView>(R.id.album)?.run {
      // No vertical scrolling and nested scrolling turned off keep the placeholder fixed.
      layoutManager = object : FixedGridLayoutManager(this@run.context, 4) {
        override fun canScrollVertically(): Boolean {
          return false
        }
      }
      setNestedScrollingEnabled(false)
      addItemDecoration(GridSpacingItemDecoration(1.5.dpToPxInt().toInt()))
      MultiTypeAdapter().apply {
        val gratuitousCount = 4
        // The width is divided by 3 rather than 4. For a width of 1080 this gives 360, which
        // becomes each card's height.
        val cellSide: Int = ScreenUtils.getSystemScreenWidth() / (4 - 1)
        register(String::class, StringItemBinder(cellSide))
        // A height of 2340 gives 2340/360 = 6, plus 1 = 7 rows, times 4 = 28 cards.
        val itemCount = (ScreenUtils.iSystemScreenHeight / cellSide + 1) * gratuitousCount
        // The items are only index strings; bindItem ignores them.
        val items = (0 until itemCount).map {
          it.toString()
        }
        setItems(items)
        notifyDataSetChanged()
      }.let {
        adapter = it
      }
    }
  }

  private class StringItemBinder(val height: Int) : LayoutViewBinder<String>() {
    override fun getLayoutResId2() = R.layout.bn_recent_record_album_card_bg

    override fun onViewHolderCreated(holder: KotlinViewHolder) {
      super.onViewHolderCreated(holder)
      // Every card gets the same height, so it is set once when the holder is created.
      holder.itemView.setViewHeight(height)
    }

    override fun bindItem(holder: KotlinViewHolder, item: String) {}
  }

  override fun start() {
  }

  override fun stop() {
  }
}
