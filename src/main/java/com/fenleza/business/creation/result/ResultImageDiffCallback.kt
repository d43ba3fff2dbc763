/*
 * Tells RecyclerView's DiffUtil how two snapshots of result list items differ. CreationImage items
 * are matched by image id, and all other items by equality. Identity and content checks run
 * through wrappers that log and report any exception and answer false. For images whose status or
 * progress changed, a Bundle payload carries only the changed values so a holder can update in
 * place.
 */
package com.fenleza.business.creation.result

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import butterfly.api.aigc.creation.kotlin.CreationImage
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

class ResultImageDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : DiffUtil.Callback() {

    /**
     * These wrappers stop a throwing comparison from crashing the diff; answering false makes
     * DiffUtil treat the pair as different.
     */
    companion object {
        private fun ResultImageDiffCallback.safeAreItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return try {
                areItemsTheSameImpl(oldItemPosition, newItemPosition)
            } catch (e: Exception) {
                ALog.w("DiffUtilCallbackLancet", "areItemsTheSame: " + e.toString())
                ApmErrorReporter.report(e)
                false
            }
        }

        private fun ResultImageDiffCallback.safeAreContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return try {
                areContentsTheSameImpl(oldItemPosition, newItemPosition)
            } catch (e: Exception) {
                ALog.w("DiffUtilCallbackLancet", "areContentsTheSame: " + e.toString())
                ApmErrorReporter.report(e)
                false
            }
        }

    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    fun areItemsTheSameImpl(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // getOrNull turns an out-of-range position into null, and two nulls compare equal in the
        // fallback branch.
        val newItem = newItems.getOrNull(newItemPosition)
        val oldItem = oldItems.getOrNull(oldItemPosition)
        if (newItem is CreationImage && oldItem is CreationImage) {
            ALog.i(
                "ResultImageDiffCallback",
                "areItemsTheSame: newItem:${newItem.imgId}, new: ${newItem.generateProgress}, old: ${oldItem.generateProgress}"
            )
            // Identity ignores status and progress, so a progress tick keeps the same row and only
            // its contents differ.
            return newItem.imgId == oldItem.imgId
        } else {
            return oldItem == newItem
        }
    }

    fun areContentsTheSameImpl(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val newItem = newItems.getOrNull(newItemPosition)
        val oldItem = oldItems.getOrNull(oldItemPosition)
        if (newItem is CreationImage && oldItem is CreationImage) {
            ALog.i(
                "ResultImageDiffCallback",
                "areContentsTheSame: newItem:${newItem.imgId}, new: ${newItem.generateProgress}, old: ${oldItem.generateProgress}"
            )
            // Example: the same imgId with progress 40 and then 60 gives false here, which leads
            // DiffUtil to ask getChangePayload for that pair.
            return newItem.imgId == oldItem.imgId
                    && newItem.imgStatus == oldItem.imgStatus
                    && newItem.generateProgress == oldItem.generateProgress
        } else {
            return oldItem == newItem
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return safeAreItemsTheSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return safeAreContentsTheSame(oldItemPosition, newItemPosition)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        ALog.i(
            "ResultImageDiffCallback",
            "getChangePayload: ${oldItemPosition}, ${newItemPosition}"
        )
        val newItem = newItems.getOrNull(newItemPosition)
        val oldItem = oldItems.getOrNull(oldItemPosition)
        val bundle = Bundle()
        if (newItem is CreationImage && oldItem is CreationImage) {
            if (newItem.imgStatus != oldItem.imgStatus) {
                // Status is stored by its int value under key_status.
                bundle.putInt("key_status", newItem.imgStatus.value)
            }
            if (newItem.generateProgress != oldItem.generateProgress) {
                ALog.i(
                    "ResultImageDiffCallback",
                    "getChangePayload: newItem:${newItem.imgId}, new: ${newItem.generateProgress}, old: ${oldItem.generateProgress}"
                )
                // A null progress is sent as 0.
                bundle.putInt("key_progress", newItem.generateProgress ?: 0)
            }
        }
        ALog.i("ResultImageDiffCallback", "getChangePayload: $bundle")
        // Returning null when nothing was recorded, such as for non-image items, leaves the
        // adapter to do a full rebind.
        return if (bundle.size() == 0) null else bundle
    }
}
