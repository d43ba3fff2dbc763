/*
 * Parcelable value with the text and URLs of one share; equality and hashing use all five fields.
 */
package com.fenleza.business.home.share

import android.os.Parcel
import android.os.Parcelable

class ShareEntity(
    var title: String,
    var content: String,
    var imageUrl: String? = null,
    val videoUrl: String? = null,
    var targetUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in exactly
     * this order or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(targetUrl)
    }

    companion object CREATOR : Parcelable.Creator<ShareEntity> {
        /**
         * title, content and targetUrl are non-null, so a null read for any of them throws here;
         * imageUrl and videoUrl may be null.
         */
        override fun createFromParcel(parcel: Parcel): ShareEntity {
            return ShareEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShareEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * title, content, imageUrl and targetUrl are var, so changing one on an entity held in a set
     * or as a map key changes its equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareEntity) return false

        if (title != other.title) return false
        if (content != other.content) return false
        if (imageUrl != other.imageUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (targetUrl != other.targetUrl) return false

        return true
    }

    /**
     * Each field folds in with a multiplier of 31; null optional URLs add 0, which keeps this
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + targetUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareEntity(title=$title, content=$content, imageUrl=$imageUrl, videoUrl=$videoUrl, targetUrl=$targetUrl)"
    }
}
