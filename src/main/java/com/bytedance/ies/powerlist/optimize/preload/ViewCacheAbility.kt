package com.bytedance.ies.powerlist.optimize.preload

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.powerlist.page.config.OptimizeAbility
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds view holders of the ability's view types before the list needs them and hands them to
 * the list's recycled view pool.
 */
class ViewCacheAbility(
    private val ability: OptimizeAbility,
    private val list: RecyclerView,
    private val cache: ConcurrentHashMap<Int, CopyOnWriteArrayList<RecyclerView.ViewHolder>>
) {
    /**
     * Drops the holders built for an earlier config.
     */
    fun prepare() {
        cache.clear()
    }

    fun start() {
        val adapter = list.adapter ?: return
        ability.viewTypes.forEach { type ->
            val holders = cache.getOrPut(type) { CopyOnWriteArrayList() }
            list.recycledViewPool.setMaxRecycledViews(type, maxOf(ability.preloadCount, 5))
            while (holders.size < ability.preloadCount) {
                val holder = adapter.createViewHolder(list, type)
                holders.add(holder)
                list.recycledViewPool.putRecycledView(holder)
            }
        }
    }

    fun release() {
        cache.clear()
    }
}
