/*
 * A placeholder FaceMediaModel that holds only a media id, which defaults to 0. That id is the one
 * value written to and read back from a Parcel.
 */
package com.fenleza.business.creation.album.impl.model

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.flow.butterfly.media.model.FaceMediaModel

class EmptyMediaModel(fakeMediaId: Long = 0) : FaceMediaModel(fakeMediaId) {
    private val mediaId = fakeMediaId

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this long is written, so createFromParcel must read exactly one long in the same
        // order.
        out.writeLong(mediaId)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<EmptyMediaModel> {
        override fun createFromParcel(parcel: Parcel): EmptyMediaModel {
            return EmptyMediaModel(parcel.readLong())
        }

        override fun newArray(size: Int): Array<EmptyMediaModel?> {
            return arrayOfNulls(size)
        }
    }
}
