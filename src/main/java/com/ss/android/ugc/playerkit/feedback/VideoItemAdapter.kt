/*
 * Binds History entries to grid cells sized from the screen width, each with a cover image and a
 * check icon. Tapping a cell toggles its sourceId in SelectVideoFragment's shared selected set and
 * notifies the single SelectionListener. Binding reads that set back, so recycled cells show the
 * right check state. View holders are created through a tagging step that records the hosting
 * fragment on each item view.
 */
package com.ss.android.ugc.playerkit.feedback

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.provider.b.FragmentFinder
import com.ss.android.ugc.aweme.playerkit.feedback.ui.R
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

class VideoItemAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var spacing = 0

    private var itemHeight = 0

    private var selectionListener: SelectionListener? = null

    /**
     * spacing and itemHeight are declared above, so their zero initializers run first and this
     * block then overwrites them; if they were moved below, those initializers would reset the
     * values. A null context leaves both at 0.
     */
    private val items = mutableListOf<History>().apply {
        spacing = context?.resources?.getDimension(R.dimen.item_grid_spacing)?.toInt() ?: 0

        // Three columns; item height is 165/124 of the column width
        itemHeight = context?.let { ctx ->
            val wm =
                ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            Point().let { point ->
                display.getSize(point)
                // The integer math runs left to right: a 1080-pixel-wide screen gives 1080/3=360,
                // then 360*165=59400, then 59400/124=479.
                point.x / 3 * 165 / 124
            }
        } ?: 0
    }

    class VideoItemViewHolder(val itemLayout: RelativeLayout) :
        RecyclerView.ViewHolder(itemLayout) {

        var history: History? = null
            private set

        /**
         * Each view is looked up on first access and then cached; the !! throws if
         * item_grid_layout lacks the id.
         */
        private val coverLazy = lazy { itemLayout.findViewById<ImageView>(R.id.coverImage)!! }

        private val checkLazy = lazy { itemLayout.findViewById<ImageView>(R.id.checkIcon)!! }

        val coverImage by coverLazy

        val checkIcon by checkLazy

        /**
         * Keeps the entry so ItemClickListener knows which sourceId to toggle; the cover is not
         * loaded when no feedback controller is available.
         */
        fun bind(history: History) {
            this.history = history
            SimApiCommon.getFeedbackController()?.loadImageUrl(history.coverUrl, coverImage)
        }
    }

    class ItemClickListener(
        private val holder: VideoItemViewHolder,
        private val adapter: VideoItemAdapter
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The icon's activated state decides add or remove, so it must match the set, which
            // bindItem ensures.
            holder.checkIcon.isActivated = !holder.checkIcon.isActivated
            if (holder.checkIcon.isActivated) {
                holder.history?.run { SelectVideoFragment.getSelectedIds().add(sourceId) }
            } else holder.history?.run { SelectVideoFragment.getSelectedIds().remove(sourceId) }

            adapter.selectionListener?.onSelectionChanged(SelectVideoFragment.getSelectedIds())
        }
    }

    interface SelectionListener {
        fun onSelectionChanged(selectedItemsIDs: Set<String>)
    }

    override fun getItemCount(): Int = items.size

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_grid_layout, parent, false) as RelativeLayout
        return VideoItemViewHolder(itemView)
    }

    // Tags the item view with the fragment that hosts the parent
    private inline fun createViewHolderWithTag(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val createViewHolder = createRawViewHolder(parent, viewType)
        if (createViewHolder != null) {
            val itemView = createViewHolder.itemView
            if (itemView != null) {
                itemView.setTag(com.bytedance.provider.ViewTagKeys.FragmentTag.fragment, FragmentFinder.findFragment(parent))
            }
        }
        return createViewHolder
    }

    
    /**
     * Creation runs createViewHolderWithTag, then createRawViewHolder, then createItemViewHolder,
     * so every holder is a VideoItemViewHolder, which the cast in onBindViewHolder relies on.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolderWithTag(parent, viewType)
    }

    

    fun createRawViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    private fun VideoItemViewHolder.bindItem(position: Int) {
        // Cells where position % 3 == 2 sit in the right column and get only bottom spacing, so
        // position 5 gets no right spacing while position 4 does.
        if (position % 3 == 2) itemLayout.setPadding(0, 0, 0, spacing)
        else itemLayout.setPadding(0, 0, spacing, spacing)
        itemLayout.layoutParams.height = itemHeight
        itemLayout.setOnClickListener(ItemClickListener(this, this@VideoItemAdapter))
        // Recycled holders keep the previous item's icon state, so it is reset from the shared set
        // before binding.
        checkIcon.isActivated = SelectVideoFragment.getSelectedIds().contains(items[position].sourceId)
        bind(items[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoItemViewHolder).bindItem(position)
    }

    fun setSelectionListener(listener: SelectionListener) {
        this.selectionListener = listener
    }

    /**
     * Replaces all entries and redraws the whole grid; an empty list clears it.
     */
    fun setItems(histories: List<History>) {
        items.clear()
        items.addAll(histories)
        notifyDataSetChanged()
    }
}
