/*
 * Compares two MediaModel lists for DiffUtil. areItemsTheSame and areContentsTheSame pass through
 * safe wrappers, which call isSameItem or isSameContent, catch any exception, log and report it,
 * and answer false. A failing comparison therefore becomes a difference in the computed diff
 * rather than a crash. The list sizes come straight from the two lists.
 */
package com.fenleza.business.creation.album.impl.model

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

class AlbumDiffCallback(
    private val oldItems: List<MediaModel>,
    private val newItems: List<MediaModel>,
) : DiffUtil.Callback() {
    private fun safeAreItemsTheSame(
        callback: AlbumDiffCallback,
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        // False makes DiffUtil treat the pair as different items. For example, a position outside
        // a list is logged and reported, and the pair counts as a removal plus an insertion.
        return try {
            callback.isSameItem(oldItemPosition, newItemPosition)
        } catch (e: Exception) {
            ALog.w("DiffUtilCallbackLancet", "areItemsTheSame: $e")
            ApmErrorReporter.report(e)
            false
        }
    }

    private fun safeAreContentsTheSame(
        callback: AlbumDiffCallback,
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        // False here marks the matched item as changed, so it is rebound rather than left as is.
        return try {
            callback.isSameContent(oldItemPosition, newItemPosition)
        } catch (e: Exception) {
            ALog.w("DiffUtilCallbackLancet", "areContentsTheSame: $e")
            ApmErrorReporter.report(e)
            false
        }
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    fun isSameItem(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = newItems[newItemPosition]
        val newItem = oldItems[oldItemPosition]
        // Items match only with the same concrete class and id. An id of "0" never
        // matches, so such items are always treated as removed and inserted.
        return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id && oldItem.id != "0"
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return safeAreItemsTheSame(this,oldItemPosition, newItemPosition)
    }

    /**
     * The path is compared only after class and id agree.
     */
    fun isSameContent(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = newItems[newItemPosition]
        val newItem = oldItems[oldItemPosition]
        // DiffUtil asks about contents only for pairs that areItemsTheSame matched, so items with
        // id "0" never reach this check.
        return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id && oldItem.fileLocalUriPath == newItem.fileLocalUriPath
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return safeAreContentsTheSame(this, oldItemPosition , newItemPosition)
    }
}
