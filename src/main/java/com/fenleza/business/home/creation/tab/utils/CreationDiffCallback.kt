/*
 * Lets RecyclerView's DiffUtil compare an old and a new list of creation items. DiffUtil calls the
 * two overrides, and each passes through a companion wrapper that catches exceptions, logs them,
 * passes them to a_2.a and answers false. itemsTheSame and contentsTheSame hold the per-type
 * rules: blocks and titles match by blockId, and UGC cells match by artwork id plus fakeId. Any
 * other pair falls back to equals.
 */
package com.fenleza.business.home.creation.tab.utils

import androidx.recyclerview.widget.DiffUtil
import com.fenleza.business.home.creation.tab.item.BlockTitleItem
import com.fenleza.business.home.creation.tab.item.CreationHorizontalTemplatesItem
import com.fenleza.business.home.creation.tab.item.CreationItem
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.bytedance.services.apm.api.a_2
import com.ss.android.agilelogger.ALog

class CreationDiffCallback(
    private val oldItems: List<CreationItem>,
    private val newItems: List<CreationItem>
) : DiffUtil.Callback() {

    companion object {
        // A comparison that throws is reported and treated as "not the same"
        @JvmStatic
        fun CreationDiffCallback.safeAreItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                itemsTheSame(oldItemPosition, newItemPosition)
            } catch (e: Exception) {
                ALog.w("DiffUtilCallbackLancet", "areItemsTheSame: $e")
                a_2.a(e)
                return false
            }
        }

        @JvmStatic
        fun CreationDiffCallback.safeAreContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                contentsTheSame(oldItemPosition, newItemPosition)
            } catch (e: Exception) {
                ALog.w("DiffUtilCallbackLancet", "areContentsTheSame: $e")
                a_2.a(e)
                return false
            }
        }
    }

    fun itemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull turns an out-of-range position into null, so two missing items compare equal
        // through the else branch.
        val o = oldItems.getOrNull(oldItemPosition)
        val n = newItems.getOrNull(newItemPosition)
        return when {
            o is CreationHorizontalTemplatesItem && n is CreationHorizontalTemplatesItem -> {
                o.blockId == n.blockId
            }
            o is BlockTitleItem && n is BlockTitleItem -> {
                o.blockId == n.blockId
            }
            o is CreationUGCTemplateItem && n is CreationUGCTemplateItem -> {
                // A fake insert and the real artwork with the same id count as different items
                // whenever their fakeId values differ.
                o.artwork.baseInfo.artworkId == n.artwork.baseInfo.artworkId && o.fakeId == n.fakeId
            }
            else -> {
                // Pairs of different types end up here; data-class equals then returns false for
                // them.
                o == n
            }
        }
    }

    /**
     * Routed through the wrapper, so an exception makes DiffUtil see a removal plus an insertion
     * instead of a crash.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        safeAreItemsTheSame(oldItemPosition, newItemPosition)

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    fun contentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val o = oldItems.getOrNull(oldItemPosition)
        val n = newItems.getOrNull(newItemPosition)
        return when {
            o is CreationHorizontalTemplatesItem && n is CreationHorizontalTemplatesItem -> {
                // Only the list size is compared, so swapping artworks inside a block without
                // changing their count does not trigger a rebind.
                o.blockId == n.blockId && o.blockType == n.blockType &&
                        o.artWorkList.size == n.artWorkList.size
            }
            o is BlockTitleItem && n is BlockTitleItem -> {
                o.blockId == n.blockId
            }
            o is CreationUGCTemplateItem && n is CreationUGCTemplateItem -> {
                // Contents match on the same keys as identity, so changing other Artwork fields
                // alone does not rebind a UGC cell.
                o.artwork.baseInfo.artworkId == n.artwork.baseInfo.artworkId && o.fakeId == n.fakeId
            }
            else -> {
                o == n
            }
        }
    }

    /**
     * An exception here yields false, which makes DiffUtil treat the item as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        safeAreContentsTheSame(oldItemPosition, newItemPosition)
}
