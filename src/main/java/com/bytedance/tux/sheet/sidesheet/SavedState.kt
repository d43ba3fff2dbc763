/*
 * Saves and restores a SideSheetBehavior's state as one int on top of the superclass state.
 * writeToParcel writes the super state and then the int, and the parcel constructor reads them
 * back in that same order.
 */
package com.bytedance.tux.sheet.sidesheet

import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState

internal class SavedState : AbsSavedState {
  val state: Int

  constructor(source: Parcel, loader: ClassLoader? = null) : super(source, loader) {
    state = source.readInt()
  }

  constructor(superState: Parcelable, behavior: SideSheetBehavior<*>) : super(superState) {
    state = behavior.state
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    super.writeToParcel(out, flags)
    out.writeInt(state)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SavedState> =
      object : Parcelable.ClassLoaderCreator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState {
          return SavedState(parcel)
        }

        override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): SavedState {
          return SavedState(parcel, loader)
        }

        override fun newArray(size: Int): Array<SavedState?> {
          return arrayOfNulls(size)
        }
      }
  }
}
