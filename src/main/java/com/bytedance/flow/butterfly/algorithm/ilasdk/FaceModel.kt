/*
 * Holds one detected face's box edges, head pose angles and scores, and can cross process or
 * Bundle boundaries by Parcelable or Java serialization. writeToParcel writes faceId as a long,
 * then fourteen floats in constructor order. FaceModelCreator reads them back by position in the
 * same order, so adding or reordering a field means changing both methods together.
 */
package com.bytedance.flow.butterfly.algorithm.ilasdk

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FaceModel (
    val faceId: Long,
    val left: Float,
    val right: Float,
    val top: Float,
    val bottom: Float,
    val yaw: Float,
    val pitch: Float,
    val roll: Float,
    val happyScore: Float,
    val realFaceProb: Float,
    val quality: Float,
    val age: Float,
    val boyProb: Float,
    val eyeDist: Float,
    val score: Float
) : Parcelable, Serializable {
    /**
     * No special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(faceId)

        parcel.writeFloat(left)
        parcel.writeFloat(right)
        parcel.writeFloat(top)
        parcel.writeFloat(bottom)
        parcel.writeFloat(yaw)
        parcel.writeFloat(pitch)
        parcel.writeFloat(roll)
        parcel.writeFloat(happyScore)
        parcel.writeFloat(realFaceProb)
        parcel.writeFloat(quality)

        parcel.writeFloat(age)
        parcel.writeFloat(boyProb)
        parcel.writeFloat(eyeDist)
        parcel.writeFloat(score)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceModel> = FaceModelCreator()
    }

    class FaceModelCreator : Parcelable.Creator<FaceModel> {
        override fun createFromParcel(parcel: Parcel): FaceModel {
            // Arguments are positional: the reads map in turn to faceId, left, right, top, bottom,
            // yaw, pitch, roll, happyScore, realFaceProb, quality, age, boyProb, eyeDist, score.
            return FaceModel(
                parcel.readLong(),
                parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<FaceModel?> {
            // Every slot starts as null.
            return arrayOfNulls(size)
        }
    }
}
