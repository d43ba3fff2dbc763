/*
 * A MultiTypeAdapter that also provides the bubble text for a fast scroller. getSectionText takes
 * the item at a position and converts a MediaModel's date from seconds to milliseconds, falling
 * back to the current time. It then asks formatTimestamp for a label relative to now. An
 * out-of-range position or any exception yields an empty label.
 */
package com.fenleza.business.creation.album.impl.adapter

import com.fenleza.business.creation.album.impl.views.FastScrollRecyclerView
import com.bytedance.flow.butterfly.widget.rvScroller.FastScroller
import com.bytedance.bddatefmt.BDDateFormat
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.recyclerview.multitype.MutableTypes
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.recyclerview.multitype.TypePool
import java.util.Calendar
import kotlin.math.abs

open class ScrollerMultiTypeAdapter internal constructor(
    capacity: Int = 0,
    typePool: TypePool = MutableTypes(capacity)
) : MultiTypeAdapter(capacity, typePool), FastScrollRecyclerView.FastScrollAdapter, FastScroller.SectionIndexer {
    /**
     * Checks run in order: today, yesterday, same calendar week of the same month, same year, and
     * finally older. The first match picks the pattern.
     */
    private fun formatTimestamp(timestamp: Long): String {
        val cDate = Calendar.getInstance()
        cDate.timeInMillis = timestamp
        val cNow = Calendar.getInstance()

        // 昨天和今天
        val days = abs(System.currentTimeMillis() - timestamp) / (60 * 60 * 24 * 1000)
        if (days < 2) {
            val cYesterday = Calendar.getInstance()
            cYesterday.add(Calendar.DAY_OF_YEAR, -1)
            // Only DAY_OF_YEAR is compared here. The days < 2 guard keeps this to nearby dates.
            if (cDate[Calendar.DAY_OF_YEAR] == cNow[Calendar.DAY_OF_YEAR]) {
                return BDDateFormat("tdy").format(timestamp)
            } else if (cDate[Calendar.DAY_OF_YEAR] == cYesterday[Calendar.DAY_OF_YEAR]) {
                return BDDateFormat("ytd").format(timestamp)
            }
        }

        // 同年同月且同一周次，显示星期
        return if (cDate[Calendar.YEAR] == cNow[Calendar.YEAR] && cDate[Calendar.MONTH] == cNow[Calendar.MONTH] && cDate[Calendar.WEEK_OF_MONTH] == cNow[Calendar.WEEK_OF_MONTH]) {
            BDDateFormat("dddd").format(timestamp)
        } else {
            when {
                // Remaining dates are split by whether their year matches the current year.
                cDate[Calendar.YEAR] == cNow[Calendar.YEAR] -> {
                    BDDateFormat("LL-Y").format(timestamp)
                }
                else -> {
                    BDDateFormat("ll").format(timestamp)
                }
            }
        }
    }

    override fun getSectionText(position: Int): CharSequence {
        return try {
            // Positions outside the items list return an empty label instead of throwing.
            if (position in 0 until items.size) {
                val item = items.getOrNull(position)
                val mediaModel = (item as? MediaModel)
                // 秒转毫秒，没有时间时使用当前时间
                val dateTaken = (mediaModel?.date ?: 0L) * 1000L
                val timestamp = if (dateTaken == 0L) System.currentTimeMillis() else dateTaken
                formatTimestamp(timestamp)
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }
}
