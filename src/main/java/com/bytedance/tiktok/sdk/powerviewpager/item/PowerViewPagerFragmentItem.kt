/*
 * Base for parcelable pager items that back fragments. Identity is itemId, which defaults to
 * hashCode, and areItemTheSame compares only that id.
 */
package com.bytedance.tiktok.sdk.powerviewpager.item

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.bytedance.ies.powerlist.model.CellModel

abstract class PowerViewPagerFragmentItem<F : Fragment> : Parcelable, CellModel {
    open val itemId: Int
        get() = hashCode()

    final override fun areItemTheSame(other: CellModel): Boolean {
        // The cast throws ClassCastException if other is not a PowerViewPagerFragmentItem.
        return itemId == (other as PowerViewPagerFragmentItem<*>).itemId
    }

    companion object
}
