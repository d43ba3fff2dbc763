/*
 * Defines how callers open an artwork detail screen and the Parcelable arguments they pass to it.
 * A caller picks one OpenMode variant, may add CommonInfo (source and search context plus an
 * exit-transition target) and CommonAbility (feature switches), and then calls open. A separate
 * pair of methods maps string keys to CommonFeedCardListViewModel classes. Every argument class
 * writes itself to a Parcel field by field, and its CREATOR must read the fields back in exactly
 * the same order. Nullable numbers are written as an int flag, 0 for null, or 1 followed by the
 * value.
 */
package com.bytedance.flow.butterfly.service

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.experiment.AiGroupPhotoExperiment
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.news.common.service.manager.IService

interface IArtworkDetailService : IService {

    companion object {

        /**
         * Each of these is a possible value for CommonInfo.enterType, which defaults to
         * EnterType_UserClick.
         */
        const val EnterType_UserClick = "user_click"
        const val EnterType_UserSlide = "user_slide"
        const val EnterType_UserShare = "user_share"

        // A null view yields a zero location and size.
        fun locateOnScreen(view: View?): TransitionLocation {
            // getLocationOnScreen writes x into index 0 and y into index 1. Width and height are
            // the view's laid-out size, so a view that has not been measured gives, for example,
            // (120, 480, 0, 0).
            val location = IntArray(2) { 0 }
            view?.getLocationOnScreen(location)
            return TransitionLocation(location[0], location[1], view?.width ?: 0, view?.height ?: 0)
        }
    }

    sealed interface OpenMode {

        /**
         * Single and Standalone return their storedArtwork here, but Shared always returns null
         * even when its own storedArtwork is set.
         */
        val artwork: Artwork?

        data class Single(
            val vmKey: String,
            val artworkId: Long?,
            val commentId: Long? = null,  // 二级评论id
            val replyToReplyId: Long? = null  // 三级评论（reply of reply）
        ) : OpenMode, Parcelable {

            // storedArtwork is set after construction and is not a constructor property, so
            // data-class equals, hashCode and copy ignore it, and so do toString and
            // writeToParcel.
            @Transient
            var storedArtwork: Artwork? = null

            override val artwork: Artwork?
                get() = storedArtwork

            // A null id and a non-positive id count the same. For example, commentId=0 with
            // replyToReplyId=55 gives true, and both null gives false.
            fun hasCommentOrReply(): Boolean {
                return (commentId ?: 0L) > 0L || (replyToReplyId ?: 0L) > 0L
            }

            // Only the constructor fields are listed, so the attached artwork never appears in the
            // text.
            override fun toString(): String {
                return "Single(vmKey=$vmKey, artworkId=$artworkId, commentId=$commentId, replyToReplyId=$replyToReplyId)"
            }

            // Returning 0 declares that the Parcel carries no file descriptors.
            override fun describeContents() = 0

            // Writes vmKey, then a flag and optional long for each nullable id, in declaration
            // order. For example, artworkId=42, commentId=null, replyToReplyId=7 writes "key", 1,
            // 42, 0, 1, 7.
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(vmKey)
                if (artworkId == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(artworkId)
                }
                if (commentId == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(commentId)
                }
                if (replyToReplyId == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(replyToReplyId)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Single> {
                    override fun createFromParcel(parcel: Parcel): Single {
                        // Named arguments are evaluated in the order they are written, so each
                        // flag is read before its long and the order matches writeToParcel. vmKey
                        // is non-null when written, so the !! holds for Parcels this class
                        // produced.
                        return Single(
                            vmKey = parcel.readString()!!,
                            artworkId = if (parcel.readInt() == 0) null else parcel.readLong(),
                            commentId = if (parcel.readInt() == 0) null else parcel.readLong(),
                            replyToReplyId = if (parcel.readInt() == 0) null else parcel.readLong()
                        )
                    }

                    // Required by Parcelable.Creator; it returns an array of nulls of the
                    // requested size.
                    override fun newArray(size: Int): Array<Single?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Only vmKey and firstArtworkId survive parcelling. The list fields and stored artwork
         * must be attached again by whoever holds the rebuilt instance.
         */
        data class Standalone(
            val vmKey: String,
            val firstArtworkId: Long?
        ) : OpenMode, Parcelable {

            /**
             * artworkList and artworkIds are plain mutable fields outside the constructor, so they
             * do not take part in equals, hashCode, copy or parcelling.
             */
            @Transient
            var artworkList: List<Artwork>? = null

            @Transient
            var artworkIds: List<Long>? = null

            @Transient
            var storedArtwork: Artwork? = null


            override val artwork: Artwork?
                get() = storedArtwork

            override fun toString(): String {
                return "Standalone(vmKey=$vmKey, firstArtworkId=$firstArtworkId)"
            }

            override fun describeContents() = 0

            /**
             * Writes vmKey followed by the flag for firstArtworkId. For example,
             * firstArtworkId=null writes "key", 0, and 9 writes "key", 1, 9.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(vmKey)
                if (firstArtworkId == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(firstArtworkId)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Standalone> {
                    override fun createFromParcel(parcel: Parcel): Standalone {
                        return Standalone(
                            vmKey = parcel.readString()!!,
                            firstArtworkId = if (parcel.readInt() == 0) null else parcel.readLong()
                        )
                    }

                    override fun newArray(size: Int): Array<Standalone?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Only sharedVMKey and sharedCurArtworkId are parcelled. The stored artwork is reachable
         * only by casting to Shared, because the artwork getter ignores it.
         */
        data class Shared(
            val sharedVMKey: String,
            val sharedCurArtworkId: Long?,
        ) : OpenMode, Parcelable {

            @Transient
            var storedArtwork: Artwork? = null

            override val artwork: Artwork?
                get() = null


            override fun toString(): String {
                return "Shared(sharedVMKey=$sharedVMKey, sharedCurArtworkId=$sharedCurArtworkId)"
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(sharedVMKey)
                if (sharedCurArtworkId == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(sharedCurArtworkId)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Shared> {
                    override fun createFromParcel(parcel: Parcel): Shared {
                        return Shared(
                            sharedVMKey = parcel.readString()!!,
                            sharedCurArtworkId = if (parcel.readInt() == 0) null else parcel.readLong()
                        )
                    }

                    override fun newArray(size: Int): Array<Shared?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * Several fields are var and can be changed after construction, for example feedPageAssemId,
     * blockId, fromPage and the exit-transition fields. Changing one alters this data class's
     * equals and hashCode.
     */
    data class CommonInfo(

        var feedPageAssemId: String? = null,

        var blockId: Long? = null,


        val recommendFrom: String? = null,

        val topicTab: String? = null,

        val topicArtworkCount: Long? = null,

        val searchTab: String? = null,

        val searchId: String? = null,

        val searchQuery: String? = null,

        val searchLogId: String? = null,

        var fromPage: String? = null,

        val enterType: String = EnterType_UserClick,

        val shareId: Long? = null,

        val shareUid: Long? = null,

        var exitTransitionEnable: Boolean = false,

        var exitEndLocation: TransitionLocation? = null,

        var exitEndCornerRadius: Float? = null
    ) : Parcelable {

        override fun toString(): String {
            return "CommonInfo(feedPageAssemId=$feedPageAssemId, blockId=$blockId, " +
                    "recommendFrom=$recommendFrom, topicTab=$topicTab, topicArtworkCount=$topicArtworkCount, " +
                    "searchTab=$searchTab, searchId=$searchId, searchQuery=$searchQuery, searchLogId=$searchLogId, " +
                    "fromPage=$fromPage, enterType=$enterType, shareId=$shareId, shareUid=$shareUid, " +
                    "exitTransitionEnable=$exitTransitionEnable, exitEndLocation=$exitEndLocation, exitEndCornerRadius=$exitEndCornerRadius)"
        }

        override fun describeContents() = 0

        /**
         * Nullable Strings go straight to writeString, which accepts null. Nullable Long, Float
         * and TransitionLocation values use the 0/1 presence flag. Any new field must go in the
         * same position here and in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(feedPageAssemId)
            if (blockId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The !! is needed because blockId is a var, so Kotlin cannot smart-cast it after
                // the null check. The same reason applies to exitEndLocation and
                // exitEndCornerRadius below.
                dest.writeLong(blockId!!)
            }
            dest.writeString(recommendFrom)
            dest.writeString(topicTab)
            if (topicArtworkCount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(topicArtworkCount)
            }
            dest.writeString(searchTab)
            dest.writeString(searchId)
            dest.writeString(searchQuery)
            dest.writeString(searchLogId)
            dest.writeString(fromPage)
            // enterType is non-null and is read back with !!, so it must always be written as a
            // real string.
            dest.writeString(enterType)
            if (shareId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(shareId)
            }
            if (shareUid == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(shareUid)
            }
            // The boolean is stored as 1 or 0 and restored with != 0.
            dest.writeInt(if (exitTransitionEnable) 1 else 0)
            if (exitEndLocation == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The nested location writes its four ints inline, with no class name. It is read
                // back by calling TransitionLocation.CREATOR directly, after the same flag.
                exitEndLocation!!.writeToParcel(dest, flags)
            }
            if (exitEndCornerRadius == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(exitEndCornerRadius!!)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CommonInfo> {
                override fun createFromParcel(parcel: Parcel): CommonInfo {
                    // Reads the fields in the order writeToParcel wrote them. Strings come back as
                    // null when null was written, and each flagged value is read only when its
                    // flag is non-zero.
                    return CommonInfo(
                        feedPageAssemId = parcel.readString(),
                        blockId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        recommendFrom = parcel.readString(),
                        topicTab = parcel.readString(),
                        topicArtworkCount = if (parcel.readInt() == 0) null else parcel.readLong(),
                        searchTab = parcel.readString(),
                        searchId = parcel.readString(),
                        searchQuery = parcel.readString(),
                        searchLogId = parcel.readString(),
                        fromPage = parcel.readString(),
                        enterType = parcel.readString()!!,
                        shareId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        shareUid = if (parcel.readInt() == 0) null else parcel.readLong(),
                        exitTransitionEnable = parcel.readInt() != 0,
                        exitEndLocation = if (parcel.readInt() == 0) null else TransitionLocation.CREATOR.createFromParcel(
                            parcel
                        ),
                        exitEndCornerRadius = if (parcel.readInt() == 0) null else parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<CommonInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The default for showGroupPhotoEntrance is computed at each construction and is true only
     * when AiGroupPhotoExperiment.getConfigValue() returns 2. An instance rebuilt from a Parcel
     * keeps the written value and does not read the experiment again.
     */
    data class CommonAbility(
        val supportDislike: Boolean = false,
        val canSlideInProfile: Boolean = true,
        val deleteAfterReport: Boolean = true,
        val enterResourcePos: Int = 0,
        val showGroupPhotoEntrance: Boolean = AiGroupPhotoExperiment.getConfigValue() == 2
    ) : Parcelable {

        override fun toString(): String {
            return "CommonAbility(supportDislike=$supportDislike, canSlideInProfile=$canSlideInProfile, " +
                    "deleteAfterReport=$deleteAfterReport, enterResourcePos=$enterResourcePos, " +
                    "showGroupPhotoEntrance=$showGroupPhotoEntrance)"
        }

        override fun describeContents() = 0

        /**
         * Writes five ints in a fixed order, with booleans as 1 or 0. A default instance with the
         * experiment at 2 writes 0, 1, 1, 0, 1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (supportDislike) 1 else 0)
            dest.writeInt(if (canSlideInProfile) 1 else 0)
            dest.writeInt(if (deleteAfterReport) 1 else 0)
            dest.writeInt(enterResourcePos)
            dest.writeInt(if (showGroupPhotoEntrance) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CommonAbility> {
                override fun createFromParcel(parcel: Parcel): CommonAbility {
                    return CommonAbility(
                        supportDislike = parcel.readInt() != 0,
                        canSlideInProfile = parcel.readInt() != 0,
                        deleteAfterReport = parcel.readInt() != 0,
                        enterResourcePos = parcel.readInt(),
                        showGroupPhotoEntrance = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<CommonAbility?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A rectangle in screen coordinates, as produced by locateOnScreen. CommonInfo.exitEndLocation
     * holds one.
     */
    data class TransitionLocation(val x: Int, val y: Int, val width: Int, val height: Int) :
        Parcelable {

        override fun toString(): String {
            return "TransitionLocation(x=$x, y=$y, width=$width, height=$height)"
        }

        override fun describeContents() = 0

        /**
         * Writes four ints with no presence flag. A holder such as CommonInfo writes its own null
         * flag before calling this.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeInt(x)
            dest.writeInt(y)
            dest.writeInt(width)
            dest.writeInt(height)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TransitionLocation> {
                override fun createFromParcel(parcel: Parcel): TransitionLocation {
                    return TransitionLocation(
                        x = parcel.readInt(),
                        y = parcel.readInt(),
                        width = parcel.readInt(),
                        height = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<TransitionLocation?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This lookup pairs with registerSharedVM below, which stores a class under a key. The
     * nullable return allows a key that has no class.
     */
    fun getSharedVMClass(sharedVMKey: String): Class<out CommonFeedCardListViewModel<*>>?

    fun registerSharedVM(
        sharedVMKey: String,
        sharedVMClass: Class<out CommonFeedCardListViewModel<*>>
    )

    /**
     * Only context and mode are required. The default CommonAbility() is built at each call, so
     * its experiment-driven default reflects the value at call time. A sharedElementView can be
     * turned into a TransitionLocation with locateOnScreen.
     */
    fun open(
        context: Context,
        mode: OpenMode,
        commonInfo: CommonInfo? = null,
        commonAbility: CommonAbility = CommonAbility(),
        sharedElementView: View? = null,
    )

    fun isShowingArtworkId(): Long?
}
