/*
 * Tells DiffUtil how two lists of AlbumDescModel relate: entries are the same item when they share
 * runtime class and albumName, and they have the same contents when size and imageUrl also match.
 * The two overrides wrap compareItems and compareContents, so any exception, such as an index out
 * of range, is logged, passed to a_2.a and answered with false, and the diff finishes instead of
 * crashing.
 */
package com.fenleza.business.creation.album.impl.fragment

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.services.apm.api.a_2
import com.fenleza.business.creation.album.impl.model.AlbumDescModel
import com.ss.android.agilelogger.ALog

class AlbumChooseDiffCallback(
    private val oldList: List<AlbumDescModel>,
    private val newList: List<AlbumDescModel>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return try {
            // A false answer makes DiffUtil treat the pair as a removal plus an insertion rather
            // than a move or an update.
            compareItems(oldItemPosition, newItemPosition)
        } catch (e: Exception) {
            ALog.w("DiffUtilCallbackLancet", "areItemsTheSame: $e")
            a_2.a(e)
            false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return try {
            compareContents(oldItemPosition, newItemPosition)
        } catch (e: Exception) {
            ALog.w("DiffUtilCallbackLancet", "areContentsTheSame: $e")
            a_2.a(e)
            false
        }
    }

    /**
     * Album name is the identity: two entries with the same name but different sizes still match
     * here, and areContentsTheSame then decides whether the row changed.
     */
    fun compareItems(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        var result = false
        if (oldItem.javaClass == newItem.javaClass) {
            if (oldItem.albumName == newItem.albumName) {
                result = true
            }
        }
        
        return result
    }

    fun compareContents(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        var result = false
        if (oldItem.javaClass == newItem.javaClass) {
            val old = oldItem as AlbumDescModel
            val new = newItem as AlbumDescModel
            // Example: same name and image URL but size 10 against 12 gives false, so the row is
            // reported as changed.
            if (old.size == new.size && old.albumName == new.albumName && old.imageUrl == new.imageUrl) {
                result = true
            }
        }
        
        return result
    }
}
