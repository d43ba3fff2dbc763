/*
 * Parcelable pager item that says how the artwork detail list was opened: through optional shared,
 * standalone or single mode data, plus common info and ability. Its methods pick the first
 * non-null mode to resolve a view model, the current artwork, a mode key or an artwork id. The
 * mode order is not the same in every method. Equality, hashing, parceling and `toString` all
 * cover the same five constructor fields, and the write order in `writeToParcel` must match the
 * read order in `ParcelCreator`.
 */
package com.fenleza.business.home.detailv2.list

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailListSingleVM
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailListStandaloneVM
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailViewModelProvider
import com.bytedance.assem.arch.extensions.AssemHierarchyData
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.tiktok.sdk.powerviewpager.item.PowerViewPagerFragmentItem

class ArtworkDetailListItem(
    val sharedMode: IArtworkDetailService.OpenMode.Shared? = null,
    val standaloneMode: IArtworkDetailService.OpenMode.Standalone? = null,
    val singleMode: IArtworkDetailService.OpenMode.Single? = null,
    val commonInfo: IArtworkDetailService.CommonInfo? = null,
    val commonAbility: IArtworkDetailService.CommonAbility? = null,
) : PowerViewPagerFragmentItem<ArtworkDetailListFragment>(), AssemHierarchyData {

    /**
     * Modes are checked standalone, then single, then shared, so standalone wins if several are
     * set. Null when no mode is set or when the view model lookup finds nothing.
     */
    fun getArtwork(lifecycle: Lifecycle): Artwork? {
        return when {
            standaloneMode != null -> ArtworkDetailListStandaloneVM.getViewModel(
                lifecycle,
                standaloneMode.vmKey
            )?.getCurrentArtwork()
            singleMode != null -> ArtworkDetailListSingleVM.getViewModel(
                lifecycle,
                singleMode.vmKey
            )?.getCurrentArtwork()
            sharedMode != null -> ArtworkDetailViewModelProvider.getSharedViewModel(
                lifecycle,
                sharedMode.sharedVMKey
            )?.getCurrentArtwork()
            else -> null
        }
    }

    /**
     * Key of the first set mode in the order shared, standalone, single. For example, with both
     * shared and standalone set, this is `sharedVMKey`. Empty when no mode is set.
     */
    val modeName: String
        get() {
            return when {
                sharedMode != null -> sharedMode.sharedVMKey
                standaloneMode != null -> standaloneMode.vmKey
                singleMode != null -> singleMode.vmKey
                else -> ""
            }
        }

    /**
     * Elvis chain: the first non-null of the shared current artwork id, the standalone first
     * artwork id and the single artwork id, else 0L.
     */
    val modeId: Long
        get() {
            return sharedMode?.sharedCurArtworkId
                ?: standaloneMode?.firstArtworkId
                ?: singleMode?.artworkId
                ?: 0L
        }

    /**
     * False whenever `commonInfo` is null.
     */
    val isCommonInfoEnabled: Boolean
        get() {
            return commonInfo?.exitTransitionEnable ?: false
        }

    /**
     * Resolves in the order shared, standalone, single, which differs from `getArtwork`, so with
     * several modes set the two can read different view models.
     */
    fun createViewModel(lifecycle: Lifecycle): CommonFeedCardListViewModel<*>? {
        return when {
            sharedMode != null -> ArtworkDetailViewModelProvider.getSharedViewModel(
                lifecycle,
                sharedMode.sharedVMKey
            )
            standaloneMode != null -> ArtworkDetailListStandaloneVM.getViewModel(lifecycle, standaloneMode.vmKey)
            singleMode != null -> ArtworkDetailListSingleVM.getViewModel(lifecycle, singleMode.vmKey)
            else -> null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The five fields are written in this exact order and read back in the same order by
     * `createFromParcel`. Reordering either side would assign values to the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sharedMode, flags)
        parcel.writeParcelable(standaloneMode, flags)
        parcel.writeParcelable(singleMode, flags)
        parcel.writeParcelable(commonInfo, flags)
        parcel.writeParcelable(commonAbility, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtworkDetailListItem) return false

        // Items are equal only when all five fields are equal by `==`, and nulls match nulls.
        if (sharedMode != other.sharedMode) return false
        if (standaloneMode != other.standaloneMode) return false
        if (singleMode != other.singleMode) return false
        if (commonInfo != other.commonInfo) return false
        if (commonAbility != other.commonAbility) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields with the usual multiply-by-31 scheme, where a null field
        // contributes 0, consistent with `equals`.
        var result = sharedMode?.hashCode() ?: 0
        result = 31 * result + (standaloneMode?.hashCode() ?: 0)
        result = 31 * result + (singleMode?.hashCode() ?: 0)
        result = 31 * result + (commonInfo?.hashCode() ?: 0)
        result = 31 * result + (commonAbility?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArtworkDetailListItem(sharedMode=$sharedMode, standaloneMode=$standaloneMode, singleMode=$singleMode, commonInfo=$commonInfo, commonAbility=$commonAbility)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtworkDetailListItem> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ArtworkDetailListItem> {
        /**
         * Each field is read with this class's class loader, in the same order `writeToParcel`
         * wrote them.
         */
        override fun createFromParcel(parcel: Parcel): ArtworkDetailListItem {
            return ArtworkDetailListItem(
                sharedMode = parcel.readParcelable(
                    ArtworkDetailListItem::class.java.classLoader
                ),
                standaloneMode = parcel.readParcelable(
                    ArtworkDetailListItem::class.java.classLoader
                ),
                singleMode = parcel.readParcelable(ArtworkDetailListItem::class.java.classLoader),
                commonInfo = parcel.readParcelable(ArtworkDetailListItem::class.java.classLoader),
                commonAbility = parcel.readParcelable(ArtworkDetailListItem::class.java.classLoader),
            )
        }

        /**
         * The array starts filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<ArtworkDetailListItem?> {
            return arrayOfNulls(size)
        }
    }
}
