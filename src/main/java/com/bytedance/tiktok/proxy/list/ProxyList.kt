/*
 * Keeps one nullable ProxyEntry slot per adapter position, so a per-position proxy outlives the
 * recycling of its view holder. Adapter inserts add null placeholders, and moves and removals
 * shift the slots. bindProxy later fills a slot with an entry, or replaces it, and binds the
 * current holder to it. An entry is reused only while the holder's class and callback presence
 * still match. The lambdas handed to the entry look up its index at call time, so moves after
 * binding are reflected.
 */
package com.bytedance.tiktok.proxy.list

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.tiktok.proxy.IVMProxyHolder
import com.bytedance.tiktok.proxy.ProxyItem
import com.bytedance.tiktok.proxy.ProxyLoggerHolder
import com.bytedance.tiktok.proxy.ProxyReceiver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 与RecyclerView.Adapter位置一一对应的[ProxyEntry]列表，随Adapter的插入、移动、删除同步更新
 *
 * @see ProxyCallback
 */
open class ProxyList<R : ProxyReceiver, ITEM>(private val adapter: RecyclerView.Adapter<*>) {

    init {
        // Registered during construction, so inserts, moves and removals on the adapter are
        // mirrored here for this list's lifetime; other notifications fall through to the base
        // observer.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Negative starts and zero or negative counts are ignored.
                if (positionStart < 0 || itemCount <= 0) return
                insertPlaceholders(positionStart, itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                // moveProxy moves one slot from fromPosition to toPosition.
                moveProxy(fromPosition, toPosition)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                // removeRange ignores starts past the end and clamps the count to the list.
                removeRange(positionStart, itemCount)
            }
        })
    }

    /**
     * A null slot means the position was inserted but never bound. CopyOnWriteArrayList copies on
     * every write, so its iterators read a snapshot.
     */
    private val proxies by lazy { CopyOnWriteArrayList<ProxyEntry<*, *>?>() }

    fun insertPlaceholders(position: Int, count: Int) {
        // Inserting only when position <= size keeps the list gap-free; a start beyond the end
        // does nothing. For example, with size 2, position 2 and count 3, three nulls are appended
        // to reach size 5, while position 4 changes nothing.
        if (proxies.size >= position) {
            proxies.addAll(position, Array<ProxyEntry<*, *>?>(count) { null }.toList())
        }
    }

    /**
     * 将proxyHolder绑定到position对应的[ProxyEntry]
     *
     * 该位置还没有Entry，或需要刷新时，以proxyHolder的类与callback创建新的Entry
     *
     * @see ProxyEntry.bindHolder
     */
    @Suppress("UNCHECKED_CAST")
    open fun bindProxy(item: ProxyItem, proxyHolder: IVMProxyHolder<*, *>, position: Int, items: List<*>?) {
        // Pads with nulls through position when the list is too short. For example, with size 3
        // and position 5, 5 - 3 + 1 = 3 nulls are inserted at index 3, giving size 6 so that index
        // 5 exists.
        if (proxies.size <= position) {
            insertPlaceholders(proxies.size, position - proxies.size + 1)
        }
        // null：说明该位置只进行了插入，此时还没有为其创建Entry
        if (proxies[position] == null) {
            // The first entry for this slot takes the holder's class and its callback, which may
            // be null.
            proxies[position] =
                ProxyEntry(proxyHolder::class, proxyHolder.callback)

        } else {
            // Holder没有Callback而原Entry有Callback，或Holder的类与原Entry不同时，需要重建Entry
            val refreshProxy = proxyHolder.callback == null && proxies[position]?.callback != null
                    || proxyHolder::class != proxies[position]?.hostClz

            // Logs the item, the position and whether the existing entry will be replaced.
            ProxyLoggerHolder.logger?.log(
                Log.INFO,
                "AssemList",
                "bindProxy item: ${item}, $position, $refreshProxy"
            )

            if (refreshProxy) {
                // The old entry gets onProxyDestroyed(true) before it is dropped and replaced by
                // one built from this holder.
                proxies[position]?.recycle()
                proxies[position] = ProxyEntry(proxyHolder::class, proxyHolder.callback)
            }
        }
        // Detaches the holder from the entry it last served, so that entry stops pointing at a
        // holder now showing another position. If that entry is the one about to be bound,
        // bindHolder detaches it again and its onProxyUnbound fires twice.
        proxyHolder.entry?.detach()

        // The generic cast is unchecked at runtime: only being a ProxyEntry is tested, not R or
        // ITEM.
        val currentProxyEntry = proxies[position] as? ProxyEntry<R, ITEM>

        if (currentProxyEntry != null) {
            // item is cast to ITEM without a runtime check. The first lambda becomes the
            // callback's applyChange and the second becomes its applyEntryListPosition.
            currentProxyEntry.bindHolder(position, proxyHolder as IVMProxyHolder<R, ITEM>, item as ITEM, items, { newItem ->
                // 分发前先取得Entry当前在列表中的下标，不在列表中则不分发
                if (newItem == null) return@bindHolder
                // indexOf uses equals, which ProxyEntry does not override, so this finds this
                // exact entry; after moves or removals its index can differ from the bind
                // position.
                val currentPosition = proxies.indexOf(currentProxyEntry)
                if (currentPosition < 0) return@bindHolder
                currentProxyEntry.dispatchItem(currentPosition, newItem)
            }, {
                // 没查找到时返回-1，表示该Entry已经不在List中了
                proxies.indexOf(currentProxyEntry)
            })
        }
    }

    /**
     * 从列表中移除元素
     */
    fun removeRange(position: Int, count: Int) {
        // position超出列表范围时不做处理
        if (proxies.size > position) {
            // 剔除的个数最多为 总数 - 起点
            val end = (count + position).coerceAtMost(proxies.size)
            // Removes end - position slots by repeatedly removing at position, while the sub-list
            // only supplies the count. For example, with size 5, position 3 and count 4, end =
            // min(7, 5) = 5, so two slots are removed.
            proxies.subList(position, end)
                .forEach { _ ->
                    proxies.removeAt(position)
                }
        }
    }

    fun moveProxy(from: Int, to: Int) {
        // 只处理 0 <= to < proxies.size 的情况，统一为“先移除List[from]，再将它放入List[to]”
        val itemsSize = proxies.size
        // A target outside [0, size) leaves the list unchanged.
        if (to >= 0 && to < itemsSize) {
            // 如果为从A到A，那么不需要进行任何更新
            if (from == to) {
                return
            }
            // A source outside the list removes nothing, and a null slot is inserted at to
            // instead, which grows the list by one. For example, moving from 0 to 2 in [A, B, C]
            // removes A to give [B, C], then inserts at 2 to give [B, C, A].
            val toHolder = if (from in 0 until itemsSize) proxies.removeAt(from) else null
            proxies.add(to, toHolder)
        }
    }
}
