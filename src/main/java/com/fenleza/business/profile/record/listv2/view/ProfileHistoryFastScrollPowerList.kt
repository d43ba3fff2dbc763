/*
 * List that adds a date fast scroller, created lazily. The constructor registers a one-shot scroll
 * listener, and the first scroll builds the scroller, attaches it and replays the margin, enabled
 * flag and listener set earlier. Until then the setters only record their values. The indexer
 * labels each position with its item's formatted submit date.
 */
package com.fenleza.business.profile.record.listv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.record.listv2.cell.ProfileHistoryListItem
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.flow.butterfly.widget.rvScroller.FastScroller
import com.bytedance.ies.powerlist.PowerList

class ProfileHistoryFastScrollPowerList : PowerList {

    /**
     * Stays null until the first scroll; every use is a safe call, so earlier calls only update
     * the recorded fields below.
     */
    private var fastScroller: FastScroller? = null
    private var marginTop = 0
    /**
     * Null means never set, so setup leaves the scroller's disabled default in place.
     */
    private var enabled: Boolean? = null
    private var fastScrollListener: FastScroller.FastScrollListener? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        scheduleFastScroller(context, attrs)
    }

    // The fast scroller is only created once the list is first scrolled.
    private fun scheduleFastScroller(context: Context, attrs: AttributeSet?) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Removing the listener in either callback makes setup run once, whichever
                // callback fires first.
                removeOnScrollListener(this)
                runFastScrollerSetup(this@ProfileHistoryFastScrollPowerList, context, attrs)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Zero offsets, which RecyclerView reports after a layout pass, are ignored, so
                // layout alone does not create the scroller.
                if (dx != 0 || dy != 0) {
                    removeOnScrollListener(this)
                    runFastScrollerSetup(this@ProfileHistoryFastScrollPowerList, context, attrs)
                }
            }
        })
    }

    private fun createFastScroller(context: Context, set: AttributeSet?) {
        fastScroller = FastScroller(context).apply {
            id  = ResourceIds.ViewIds.fastScroller
            // Starts disabled until setFastScrollEnabled or a replayed enabled value turns it on.
            setEnabled(false)
        }
    }

    private val sectionIndexerHolder by lazy {
        SectionTitleIndexer()
    }

    private fun getSectionIndexer(): SectionTitleIndexer {
        return sectionIndexerHolder
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fastScroller?.attachTo(this)
    }

    override fun onDetachedFromWindow() {
        fastScroller?.detach()
        super.onDetachedFromWindow()
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)
        // Before the first scroll this does nothing; runFastScrollerSetup installs the indexer
        // later.
        fastScroller?.apply {
            setSectionIndexer(getSectionIndexer())
        }
    }

    fun setFastScrollEnabled(enabled: Boolean) {
        fastScroller?.setEnabled(enabled)
        this.enabled = enabled
    }

    fun setFastScrollListener(listener: FastScroller.FastScrollListener?) {
        fastScroller?.setFastScrollListener(listener)
        this.fastScrollListener = listener
    }

    fun setFastScrollerMarginTop(marginValue: Int) {
        // The margin reaches the scroller only if its layout params are MarginLayoutParams, but it
        // is stored either way for setup.
        val layoutParams = fastScroller?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.topMargin = marginValue
        this.marginTop = marginValue
        fastScroller?.requestLayout()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        fastScroller?.visibility = visibility
    }

    inner class SectionTitleIndexer :
        FastScroller.SectionIndexer {
        override fun getSectionText(position: Int): CharSequence {
            return try {
                // Out-of-range positions, non-ProfileHistoryListItem cells and any exception give
                // an empty label, e.g. position 3 in a three-item list returns "".
                if (position < 0 || position >= state.items.size) {
                    return ""
                }
                val item = state.items.getOrNull(position) as? ProfileHistoryListItem
                val time = item?.creationBriefData?.submitTimeMs ?: 0L
                // A missing or zero submit time is shown as the current date.
                val dataTime = if (time == 0L) System.currentTimeMillis() else time
                DateTimeUtils.formatDate(dataTime, true)
            } catch (e: Exception) {
                ""
            }
        }
    }

    companion object {
        fun runFastScrollerSetup(
            list: ProfileHistoryFastScrollPowerList,
            context: Context,
            set: AttributeSet?
        ) {
            list.apply {
                // The scroller is created and attached before the stored margin, indexer, enabled
                // flag and listener are pushed onto it, so values set before the first scroll are
                // kept.
                createFastScroller(context, set)
                fastScroller?.attachTo(this)
                val layoutParams = fastScroller?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.topMargin = marginTop
                fastScroller?.setSectionIndexer(getSectionIndexer())
                enabled?.let { fastScroller?.setEnabled(it) }
                fastScrollListener?.let { fastScroller?.setFastScrollListener(it) }

            }
        }
    }
}
