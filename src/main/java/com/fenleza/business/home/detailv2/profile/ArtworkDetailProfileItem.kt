/*
 * Carries an optional user id for one profile page, sends it through a Parcel and compares items
 * by that id alone. writeToParcel writes an int flag: 1 followed by a long, or 0 alone.
 * ItemCreator reads them back in the same order.
 */
package com.fenleza.business.home.detailv2.profile

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.tiktok.sdk.powerviewpager.item.PowerViewPagerFragmentItem

class ArtworkDetailProfileItem(val userId: Long? = null) : PowerViewPagerFragmentItem<ArtworkDetailProfileFragment>(), AssemHierarchyData {
    /**
     * Returns a new item and leaves this one unchanged, so callers must store the result.
     */
    fun withUserId(userId: Long?) = ArtworkDetailProfileItem(userId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, userId 42 writes 1 then 42, while null writes only 0 and reads back as
        // null.
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtworkDetailProfileItem> = ItemCreator()

        class ItemCreator : Parcelable.Creator<ArtworkDetailProfileItem> {
            override fun createFromParcel(parcel: Parcel): ArtworkDetailProfileItem {
                val hasId = parcel.readInt() != 0
                val id = if (hasId) parcel.readLong() else null
                return ArtworkDetailProfileItem(id)
            }

            override fun newArray(size: Int): Array<ArtworkDetailProfileItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two items with the same userId are equal, including when both ids are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtworkDetailProfileItem) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: null ids hash to 0.
        return userId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ArtworkDetailProfileItem(userId=$userId)"
    }
}
