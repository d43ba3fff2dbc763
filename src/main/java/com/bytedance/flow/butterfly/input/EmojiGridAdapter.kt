/*
 * RecyclerView adapter that lays emojis out in a grid sized to the screen width and passes taps to
 * an OnEmojiClickListener. attachTo loads the list, fixes column count, item width and side
 * padding, then installs itself, a GridLayoutManager and a top-row spacing decoration.
 */
package com.bytedance.flow.butterfly.input

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.flow.butterfly.extensions.setThrottledClickListener
import com.bytedance.flow.butterfly.input.emoji.EmojiDrawableLoader
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils

internal class EmojiGridAdapter(val onEmojiClickListener: OnEmojiClickListener) : RecyclerView.Adapter<EmojiViewHolder>() {

    private var emojis = emptyList<EmojiEntity>()
    /**
     * Starts at 48 dp and is replaced in configureColumns. That happens before the adapter is set,
     * so created cells use the computed width.
     */
    private var itemWidth = DimensionUtils.dpToPx(48)

    fun attachTo(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        // Null entries from the loader are dropped, so positions map straight to non-null emojis.
        emojis = EmojiDrawableLoader.getEmojiList().filterNotNull()
        // Column count must be known before the GridLayoutManager is built, because its span count
        // is fixed there.
        val columns = recyclerView.configureColumns()
        val layoutManager = GridLayoutManager(recyclerView.context, columns)
        recyclerView.adapter = this
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(EmojiItemDecoration(DimensionUtils.dpToPx(32)))
    }

    // Configure columns for emoji and returns columns count.
    private fun RecyclerView.configureColumns(): Int {
        val itemWidth = DimensionUtils.dpToPx(48)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        var columns = screenWidth / itemWidth
        // If the leftover width is under two 12 dp margins, one column is dropped. For example,
        // with 48 dp = 144 px, 12 dp = 36 px and a 1050 px screen: 1050 / 144 = 7 with 42 left. 42
        // < 72, so there are 6 columns of (1050 - 34) / 6 = 169 px.
        this@EmojiGridAdapter.itemWidth = if (screenWidth % itemWidth < DimensionUtils.dpToPx(12) * 2) {
            columns--
            (screenWidth - 34) / columns
        } else {
            (screenWidth - 24) / columns
        }
        // The remaining width is split evenly into left and right padding, centring the grid. In
        // the example above, (1050 - 169 * 6) / 2 = 18 px on each side.
        val padding = (screenWidth - this@EmojiGridAdapter.itemWidth * columns) / 2
        setPadding(padding, 0, padding, 0)
        return columns
    }

    override fun getItemCount(): Int = emojis.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        return EmojiViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.xavier__input_item_emoji, parent, false).apply {
            // Each inflated cell is forced to the computed itemWidth so the columns fill the
            // padded width.
            layoutParams = layoutParams.apply { width = itemWidth }
        })
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        emojis.getOrNull(position)?.also { emoji ->
            (holder.findItemView(R.id.iv_xavier__emoji) as ImageView?)?.setImageResource(emoji.resId)
            // The click looks the emoji up again by the position bound here, with a 50 ms
            // throttle. It can pass null if the list no longer has that index.
            holder.itemView.setThrottledClickListener(50L) {
                onEmojiClickListener.onEmojiClick(
                    emojis.getOrNull(position)
                )
            }
        }
    }
}
