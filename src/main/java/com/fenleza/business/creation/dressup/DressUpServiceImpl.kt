/*
 * Opens the dress-up screen from two kinds of input and supplies the album hook that flags recent
 * images. One launch path turns an edit-page parameter bundle into explicit arguments for
 * DressUpActivity.start, choosing between an artwork source and a record source. The other path
 * passes caller-supplied arguments straight through. The album hook gives
 * RecentPriorityInterceptor the recent-image list from DressUpMainImageViewModel.
 */
package com.fenleza.business.creation.dressup

import android.content.Context
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.creation.album.api.AlbumViewBinder
import com.fenleza.business.creation.dressup.main.activity.DressUpActivity
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.entity.LastPortraitRecord
import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImageFromEffects
import com.bytedance.flow.butterfly.creation.extension.getDressingReferenceImageOfResource
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.extension.isFirstEffectPortrait

class DressUpServiceImpl : IDressUpService {

    override fun openDressUpActivity(
        context: Context,
        params: IEditServiceV3.EditPageParams?,
    ) {
        // Built only when the record's first effect is a portrait, with missing image or work ids
        // falling back to 0L rather than null. Only the record branch below uses it; the artwork
        // branch passes null instead.
        val lastPortraitRecord =
            if (params?.record?.effects.isFirstEffectPortrait()) {
                LastPortraitRecord(
                    effectRef = params?.record?.effects?.first(),
                    imageId = params?.recordImage?.imgId ?: 0L,
                    workId = params?.recordImage?.workId ?: 0L,
                )
            } else {
                null
            }
        // An artwork, when present, wins over the record, and that branch ignores the record
        // image, its effects and the portrait record. In this first branch artwork is null, so the
        // artwork argument passes null.
        if (params?.artwork == null) {
            DressUpActivity.start(
                context = context,
                workId = params?.recordImage?.workId,
                mainImage = params?.recordImage?.img,
                clothesImage = params?.record?.effects?.getDressingReferenceImageFromEffects()?.image,
                prompt = null,
                lastPortraitRecord = lastPortraitRecord,
                shareRecordId = params?.shareRecordId,
                artwork = params?.artwork,
                recommendFrom = params?.recommendFrom,
            )
        } else {
            // Reaching here means params?.artwork was non-null, so params itself is non-null and
            // is read without safe calls. The clothes image comes from the artwork's first
            // resource.
            DressUpActivity.start(
                context = context,
                workId = null,
                mainImage = null,
                clothesImage = params.artwork?.firstResource?.getDressingReferenceImageOfResource()?.image,
                prompt = null,
                lastPortraitRecord = null,
                shareRecordId = params.shareRecordId,
                artwork = params.artwork,
                recommendFrom = params.recommendFrom
            )
        }
    }

    /**
     * Every argument is forwarded unchanged, with image as the main image and referenceImage as
     * the clothes image; no record or artwork lookup happens.
     */
    override fun openDressUpActivity(
        context: Context,
        workId: Long?,
        image: Image?,
        referenceImage: Image?,
        prompt: String?,
        lastPortraitRecord: LastPortraitRecord?,
        shareRecordId: Long?,
        artwork: Artwork?,
        recommendFrom: String?,
    ) {
        DressUpActivity.start(
            context = context,
            workId = workId,
            mainImage = image,
            clothesImage = referenceImage,
            prompt = prompt,
            lastPortraitRecord = lastPortraitRecord,
            shareRecordId = shareRecordId,
            artwork = artwork,
            recommendFrom = recommendFrom
        )
    }

    /**
     * The recent-image list is loaded once, when the interceptor is built, and is used both to
     * mark and to order album items.
     */
    override fun getFaceCellPriorityInterceptor(): AlbumViewBinder = RecentPriorityInterceptor(
        DressUpMainImageViewModel.loadRecentImages()
    )
}
