/*
 * Tells RecyclerView's DiffUtil how an old and a new item list relate. DiffUtil calls the two size
 * methods and the two overrides. Each override hands itself to a static wrapper in the companion,
 * which runs the comparison inside try and turns any exception into a logged, reported false. Item
 * identity comes from isSameItem, and contents from plain equals. Every method brackets its work
 * with MethodCollector.i and .o under one number, and early returns call .o first so the pair
 * stays matched.
 */
package com.fenleza.business.home.creation.detail.view

import androidx.recyclerview.widget.DiffUtil
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.a_2
import com.ss.android.agilelogger.ALog

/**
 * Old and new lists are untyped. ArtworkItem pairs and ArtworkItem2 pairs match by artwork
 * id, and any other pair matches by equals.
 */
class ReplicaTemplatesDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : DiffUtil.Callback() {

    init {
        MethodCollector.i(9533)
        MethodCollector.o(9533)
    }

    /**
     * DiffUtil reads both sizes before comparing, and the positions it passes later stay below
     * them.
     */
    override fun getOldListSize(): Int {
        MethodCollector.i(9586)
        val size = oldItems.size
        MethodCollector.o(9586)
        return size
    }

    override fun getNewListSize(): Int {
        MethodCollector.i(9646)
        val size = newItems.size
        MethodCollector.o(9646)
        return size
    }

    companion object {
        // Exceptions thrown while diffing are logged and reported instead of crashing the list.
        @JvmStatic
        fun areContentsTheSameSafe(
            callback: ReplicaTemplatesDiffCallback,
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            MethodCollector.i(9787)
            val same = try {
                // Contents are compared with equals, so items with the same artwork id but other
                // differing fields count as changed.
                callback.oldItems.getOrNull(oldItemPosition) == callback.newItems.getOrNull(newItemPosition)
            } catch (e: Exception) {
                ALog.w("DiffUtilCallbackLancet", "areContentsTheSame: $e")
                a_2.a(e)
                MethodCollector.o(9787)
                // A false here makes DiffUtil treat the pair as changed, so the row is rebound
                // instead of the diff failing.
                return false
            }
            MethodCollector.o(9787)
            return same
        }

        @JvmStatic
        fun areItemsTheSameSafe(
            callback: ReplicaTemplatesDiffCallback,
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            MethodCollector.i(9668)
            val same = try {
                callback.isSameItem(oldItemPosition, newItemPosition)
            } catch (e: Exception) {
                ALog.w("DiffUtilCallbackLancet", "areItemsTheSame: $e")
                a_2.a(e)
                MethodCollector.o(9668)
                // A false here makes DiffUtil see two different items, so it plans a removal plus
                // an insertion for this pair.
                return false
            }
            MethodCollector.o(9668)
            return same
        }
    }

    /**
     * Goes through the override, so callers get the same exception handling and false-on-failure
     * result that DiffUtil sees.
     */
    fun checkItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        MethodCollector.i(9843)
        val same = areItemsTheSame(oldItemPosition, newItemPosition)
        MethodCollector.o(9843)
        return same
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        MethodCollector.i(9717)
        val same = areItemsTheSameSafe(this, oldItemPosition, newItemPosition)
        MethodCollector.o(9717)
        return same
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        MethodCollector.i(9798)
        val same = areContentsTheSameSafe(this, oldItemPosition, newItemPosition)
        MethodCollector.o(9798)
        return same
    }

    /**
     * getOrNull turns a position past either list's end into null instead of throwing.
     */
    fun isSameItem(oldItemPosition: Int, newItemPosition: Int): Boolean {
        MethodCollector.i(9750)
        val oldItem = oldItems.getOrNull(oldItemPosition)
        val newItem = newItems.getOrNull(newItemPosition)
        // An ArtworkItem next to a ArtworkItem2 reaches the else branch and is compared
        // with equals.
        val same = when {
            // Two ArtworkItem entries whose artworks share id 7 count as one item even if other
            // fields differ, which leaves the content check to flag the change.
            oldItem is ArtworkItem && newItem is ArtworkItem -> {
                oldItem.artwork.baseInfo.artworkId == newItem.artwork.baseInfo.artworkId
            }
            oldItem is ArtworkItem2 && newItem is ArtworkItem2 -> {
                oldItem.artwork.baseInfo.artworkId == newItem.artwork.baseInfo.artworkId
            }
            else -> {
                // Covers mixed or other types and nulls; if both positions are out of range, null
                // == null yields true.
                oldItem == newItem
            }
        }
        MethodCollector.o(9750)
        return same
    }
}
