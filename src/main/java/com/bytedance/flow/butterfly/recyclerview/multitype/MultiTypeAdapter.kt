/*
 * Shows a list of mixed items, choosing a binder for each item by its class. Each registration
 * pairs a class with a binder and a linker, and its index in the type pool becomes the view type.
 * getItemViewType finds the item's registration and adds the linker's offset, and every later
 * callback finds the binder again through the holder's view type. Classes must be registered
 * before the list binds, because an item with no matching class throws.
 */
package com.bytedance.flow.butterfly.recyclerview.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.ItemViewBinder
import kotlin.reflect.KClass

/**
 * A list adapter whose items each render through the binder registered for their class; a view
 * type is the index of that registration.
 */
open class MultiTypeAdapter internal constructor(
    initialCapacity: Int,
    private val typePool: TypePool
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor() : this(0, MutableTypes(0))

    private var itemList: List<Any> = emptyList()

    val items: List<Any>
        get() = itemList

    /**
     * Keeps the caller's list itself, not a copy, and sends no notify. The caller must tell the
     * RecyclerView about any change to it.
     */
    fun setItems(items: List<Any>) {
        itemList = items
    }

    fun <T : Any> register(clazz: Class<T>, binder: ItemViewBinder<T, *>) {
        register(clazz, binder, DefaultLinker())
    }

    fun <T : Any> register(clazz: KClass<T>, binder: ItemViewBinder<T, *>) {
        register(clazz.java, binder)
    }

    /**
     * Registrations are only appended. A second one for the same class is never found by the
     * exact-class lookup while the first exists.
     */
    fun <T : Any> register(clazz: Class<T>, binder: ItemViewBinder<T, *>, linker: Linker<T>) {
        typePool.register(ItemType(clazz, binder, linker))
        binder.setAdapter(this)
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int = indexInTypesOf(position, itemList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type with no registration throws instead of returning a holder without a binder.
        val binder = typePool.getItemType<Any>(viewType)?.binder
            ?: throw IllegalStateException("No binder for view type $viewType")
        return binder.createViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    /**
     * Payloads from partial updates pass to the binder unchanged. A holder whose type has no
     * binder stays unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        findBinder(holder)?.bind(holder, itemList[position], payloads)
    }

    override fun getItemId(position: Int): Long {
        // Computes the view type again to reach the binder. The id comes from its getItemId2, else
        // NO_ID.
        val binder = typePool.getItemType<Any>(getItemViewType(position))?.binder as? ItemViewBinder<Any, *>
        return binder?.getItemId2(itemList[position]) ?: RecyclerView.NO_ID
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        findBinder(holder)?.onViewRecycled(holder)
    }

    /**
     * Without a binder the answer is false, so the view is not kept.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        findBinder(holder)?.onFailedToRecycleView(holder) ?: false

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        findBinder(holder)?.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        findBinder(holder)?.onViewDetached(holder)
    }

    @Suppress("UNCHECKED_CAST")
    open fun findBinder(holder: RecyclerView.ViewHolder): ItemViewBinder<Any, RecyclerView.ViewHolder>? =
        typePool.getItemType<Any>(holder.itemViewType)?.binder as? ItemViewBinder<Any, RecyclerView.ViewHolder>

    @Suppress("UNCHECKED_CAST")
    private fun indexInTypesOf(position: Int, item: Any): Int {
        // Tries the exact class first, then the first registered superclass or interface.
        val index = typePool.indexOf(item.javaClass)
        if (index == -1) {
            throw IllegalStateException("${item.javaClass.name} has no binder registered in $this")
        }
        val linker = typePool.getItemType<Any>(index)?.linker ?: return index
        // View type = registration index + linker offset. For example, index 2 with offset 0 gives
        // type 2.
        return index + linker.linkViewType(position, item)
    }
}

/**
 * The registrations in order; an item's class matches its own registration first, else the first
 * registered superclass.
 */
internal class MutableTypes(initialCapacity: Int) : TypePool {
    private val types = ArrayList<ItemType<*>>(initialCapacity)

    /**
     * getOrNull makes an unknown view type null, which onCreateViewHolder then rejects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getItemType(position: Int): ItemType<T>? = types.getOrNull(position) as ItemType<T>?

    override fun <T> register(newType: ItemType<T>) {
        types.add(newType)
    }

    override fun size(): Int = types.size

    /**
     * With Any at index 0 and String at index 1, a String finds index 1. Without the String entry
     * it falls back to index 0.
     */
    override fun indexOf(clazz: Class<*>): Int {
        val exact = types.indexOfFirst { it.itemClass == clazz }
        return if (exact != -1) exact else types.indexOfFirst { it.itemClass.isAssignableFrom(clazz) }
    }

    override fun contains(clazz: Class<*>): Boolean = indexOf(clazz) != -1
}
