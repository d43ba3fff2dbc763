/*
 * Makes a set of list options Parcelable by writing each field by hand, and CREATOR must read them
 * back in exactly the same order and types. Booleans are written as 1 or 0, and any nonzero value
 * reads back as true.
 */
package com.bytedance.ies.powerlist.debug

import android.os.Parcel
import android.os.Parcelable

data class RecommendAbility(
        var asyncDiff: Boolean = false,
        var enablePreload: Boolean = false,
        val preloadCount: Int = 8,
        var fpsName: String = "",
        var asyncLayoutMap: Map<String, Boolean>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is asyncDiff, enablePreload, preloadCount, fpsName, then a 0/1 map flag followed
     * by the size and key/value pairs. For example, RecommendAbility(fpsName = "x", asyncLayoutMap
     * = mapOf("a" to true)) writes 0, 0, 8, "x", 1, 1, "a", 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (asyncDiff) 1 else 0)
        dest.writeInt(if (enablePreload) 1 else 0)
        dest.writeInt(preloadCount)
        dest.writeString(fpsName)
        val asyncLayoutMap = this.asyncLayoutMap
        if (asyncLayoutMap == null) {
            // The separate flag keeps null apart from an empty map, which writes 1 and then a size
            // of 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(asyncLayoutMap.size)
            val entries = asyncLayoutMap.entries
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                dest.writeString(entry.key)
                dest.writeInt(if (entry.value) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendAbility> {
            override fun createFromParcel(parcel: Parcel): RecommendAbility {
                val asyncDiff = parcel.readInt() != 0
                val enablePreload = parcel.readInt() != 0
                val preloadCount = parcel.readInt()
                // The !! relies on writeToParcel always writing fpsName, which is a non-null
                // String.
                val fpsName = parcel.readString()!!
                val asyncLayoutMap =  if (parcel.readInt() == 0) null else {
                    val length = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written, which
                    // matches the source map's iteration order.
                    val map = LinkedHashMap<String, Boolean>(length)
                    for (i in 0..< length) {
                        map[parcel.readString()!!] = parcel.readInt() != 0
                    }
                    map
                }
                return RecommendAbility(asyncDiff, enablePreload, preloadCount, fpsName, asyncLayoutMap)
            }

            override fun newArray(size: Int): Array<RecommendAbility?> {
                return arrayOfNulls(size)
            }

        }

    }
}
