/*
 * Replaces the activity's image list with the wrapper's list and tells the adapter only what
 * changed. Both lists are snapshotted, the diff is computed on the Default dispatcher, and only
 * after that is the activity's list refilled and the result dispatched. This order means the
 * adapter's notifications describe the list it now holds.
 */
package com.fenleza.business.creation.result

import androidx.recyclerview.widget.DiffUtil
import butterfly.api.aigc.creation.kotlin.CreationImage
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Performs the `initObserver` logic that computes the image diff and notifies the adapter.
 * Requires [activity] for its adapter and target list, and [recordStatusWrapper] for the new data.
 */
internal class ImageListDiffer(
    private val activity: CreationResultActivity,
    private val recordStatusWrapper: RecordStatusWrapper
) {

    suspend fun run() {
        val oldList: MutableList<CreationImage> = activity.creationImages
        // Snapshot of the current list, taken before the list is cleared further down.
        val oldListCopy = oldList.map { image ->
            image.copy()
        }
        val newList: List<CreationImage> = recordStatusWrapper.imageList
        val newListCopy = newList.map { image ->
            image.copy()
        }

        val oldSize: Int = oldListCopy.size
        val newSize: Int = newListCopy.size
        // Each list is logged twice over: first as item hash codes, then as imgId:generateProgress
        // pairs.
        ALog.i(
            "CreationResultActivity",
            "initObserver: oldList: " + oldListCopy.joinToString(transform = { it.hashCode().toString() }) + oldListCopy.joinToString(transform = { image ->
                "${image.imgId}:${image.generateProgress}"
            })
        )
        ALog.i(
            "CreationResultActivity",
            "initObserver: newList: " + newListCopy.joinToString(transform = { it.hashCode().toString() }) + newListCopy.joinToString(transform = { image ->
                "${image.imgId}:${image.generateProgress}"
            })
        )

        val diffResult: DiffUtil.DiffResult = withContext(Dispatchers.Default) {
            // Passing false turns off move detection, so a reordered image shows up as a removal
            // plus an insertion.
            DiffUtil.calculateDiff(ResultImageDiffCallback(oldListCopy, newListCopy), false);
        }
        // The list is refilled in place, with the same instance kept, before the diff is
        // dispatched to the adapter.
        activity.creationImages.clear()
        activity.creationImages.addAll(newListCopy)
        diffResult.dispatchUpdatesTo(activity.imageAdapter)
    }
}
