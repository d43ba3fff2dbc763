/*
 * Shows the rows of cellStore through registered PowerCell classes. registerCells keeps two
 * parallel lists, the cell class and the model class read from its generics, and a row's view type
 * is the index of the cell chosen for it. Each ListState change reaches the adapter through its
 * listener: a full refresh redraws everything, any other change is diffed through CellModel's
 * checks. onCreateViewHolder sets CellPlaceholder.context before it builds a cell, then swaps the
 * placeholder for the real item view. A cell class must be registered before rows of its model are
 * shown.
 */
package com.bytedance.ies.powerlist

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.header.FixedViewCell
import com.bytedance.ies.powerlist.header.HeaderItem
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.ConfigFrom
import com.bytedance.ies.powerlist.page.config.PageConfig
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Shows a ListState through registered PowerCell classes: each row goes to the first registered
 * cell whose model type it is, and changes are diffed through CellModel's checks.
 */
open class PowerAdapter(private val recyclerView: RecyclerView) : BasePowerAdapter() {
    /**
     * The owner whose lifecycle the cells follow.
     */
    var lifecycle: LifecycleOwner? = null

    /**
     * The fragment that shows the list, where its cells find their view models, else [lifecycle]:
     * found once, when the first cell is made (the list is among the fragment's views by then).
     */
    var hostOwner: LifecycleOwner? = null
        private set

    /**
     * A BehaviorSubject replays the latest PageConfig to each new subscriber, so a late listener
     * still gets the current config.
     */
    val pageConfigSubject: BehaviorSubject<PageConfig> = BehaviorSubject.create()

    override val cellStore: ListState<CellModel> = ListState()

    /**
     * Index i of cellClasses and modelClasses is view type i; nothing is removed, so view types
     * stay stable.
     */
    private val cellClasses = ArrayList<Class<out PowerCell<*>>>()
    private val modelClasses = ArrayList<Class<*>>()

    init {
        // Runs on every ListState change, before its liveData is updated.
        cellStore.addListener { old, new, fullRefresh ->
            if (fullRefresh) {
                notifyDataSetChanged()
            } else {
                // The diff is computed on the calling thread; for example, with old [A, B] and new
                // [A, C, B], it dispatches a single insert at position 1.
                DiffUtil.calculateDiff(CellDiff(old, new)).dispatchUpdatesTo(this)
            }
        }
    }

    override fun registerCells(vararg cellClass: Class<out PowerCell<*>>?) {
        // Nulls and already registered classes are skipped, so a repeated class keeps its first
        // view type.
        cellClass.filterNotNull().filter { it !in cellClasses }.forEach {
            cellClasses.add(it)
            modelClasses.add(modelClassOf(it))
        }
    }

    override fun getCells(): MutableList<CellModel> = cellStore.items.toMutableList()

    override fun refresh() {
        notifyDataSetChanged()
    }

    override fun setHeaderView(header: View) {
        registerCells(FixedViewCell::class.java)
        // The header goes in at row 0, above every current row.
        cellStore.insert(0, listOf(HeaderItem(header, 0)))
    }

    override fun setPageConfig(pageConfig: PageConfig, from: ConfigFrom?) {
        pageConfigSubject.onNext(pageConfig)
    }

    override fun getItemCount(): Int = cellStore.size

    override fun getItemViewType(position: Int): Int {
        val item = cellStore.items[position]
        val exact = modelClasses.indexOf(item.javaClass)
        // An exact model class wins; otherwise the first registered supertype is used, and the
        // CellModel fallback from modelClassOf matches any row.
        val type = if (exact >= 0) exact else modelClasses.indexOfFirst { it.isInstance(item) }
        // Throws IllegalArgumentException for a row that no registered cell accepts.
        require(type >= 0) { "no cell registered for ${item.javaClass.name}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PowerCell<out CellModel> {
        // Must come before newInstance, because a cell's construction reads this context through
        // createView.
        CellPlaceholder.context = parent.context
        // Each cell class needs a no-argument constructor, which may be private.
        val constructor = cellClasses[viewType].getDeclaredConstructor()
        constructor.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val cell = constructor.newInstance() as PowerCell<out CellModel>
        // Writes the real view into the holder's itemView field, replacing the placeholder.
        ITEM_VIEW.set(cell, createItemView(cell, parent))
        cell.adapter = this
        cell.recyclerView = recyclerView
        // findFragment throws when the list is not inside a fragment; runCatching turns that into
        // null, and the code then falls back to lifecycle.
        if (hostOwner == null) hostOwner = runCatching { FragmentManager.findFragment<Fragment>(recyclerView) }.getOrNull() ?: lifecycle
        // Without a lifecycle, the cell gets no owner and no stub.
        lifecycle?.let {
            cell.setLifecycleOwner(it)
            cell.stub = PowerStub(it)
        }
        return cell
    }

    open fun createItemView(powerCell: PowerCell<out CellModel>, parent: ViewGroup): View =
        powerCell.createItemView(parent)

    override fun onBindViewHolder(holder: PowerCell<out CellModel>, position: Int) {
        // An empty payload list means a full bind.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: PowerCell<out CellModel>, position: Int, payloads: MutableList<Any>) {
        @Suppress("UNCHECKED_CAST")
        val cell = holder as PowerCell<CellModel>
        val item = cellStore.items[position]
        // The data is set before the payload bind, so the cell already holds the row when it
        // binds.
        cell.setCellData(item)
        cell.bindCellWithPayloads(item, payloads)
    }

    override fun onViewAttachedToWindow(holder: PowerCell<out CellModel>) {
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: PowerCell<out CellModel>) {
        holder.onDetach()
    }

    override fun onViewRecycled(holder: PowerCell<out CellModel>) {
        holder.onUnbind()
    }

    private class CellDiff(private val old: List<CellModel>, private val new: List<CellModel>) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
            old[oldPosition].areItemTheSame(new[newPosition])
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
            old[oldPosition].areContentsTheSame(new[newPosition])
        override fun getChangePayload(oldPosition: Int, newPosition: Int) =
            old[oldPosition].getChangePayload(new[newPosition])
    }

    private companion object {
        val ITEM_VIEW = RecyclerView.ViewHolder::class.java.getDeclaredField("itemView").apply { isAccessible = true }

        /**
         * The T that a cell class gives PowerCell, read from its generic superclasses; a type
         * variable of a generic base cell (CommentBaseItemCell<T>) stands for what its subclass gives.
         */
        fun modelClassOf(cellClass: Class<*>): Class<*> {
            var type: Type? = cellClass.genericSuperclass
            val given = HashMap<Type, Type>()
            while (type != null) {
                // Records what each type variable stands for. For MyCell : BaseCell<Note> and
                // BaseCell<T> : PowerCell<T>, T maps to Note, and PowerCell's own variable then
                // maps through T to Note.
                if (type is ParameterizedType) {
                    (type.rawType as Class<*>).typeParameters.zip(type.actualTypeArguments) { v, arg -> given[v] = given[arg] ?: arg }
                }
                if (type is ParameterizedType && type.rawType == PowerCell::class.java) {
                    // If the argument is still an unresolved type variable, the result is
                    // CellModel.
                    return when (val arg = given[PowerCell::class.java.typeParameters[0]]) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as Class<*>
                        else -> CellModel::class.java
                    }
                }
                // Steps up to the raw class's generic superclass, and ends at null after Object.
                type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as? Class<*>)?.genericSuperclass
            }
            // Reached when no PowerCell appears in the chain.
            return CellModel::class.java
        }
    }
}
