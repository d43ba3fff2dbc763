package com.fenleza.business.creation.publish.assem

import android.view.View
import android.widget.FrameLayout

import com.fenleza.business.creation.publish.PublishResources
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.common.view.util.ViewVisibilityUtils
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.drawee.view.SimpleDraweeView

class PublishCaptionInputAssem : UIContentAssem() {

    /**
     * Opens the detail page of the source artwork and reports the click.
     */
    class SyncCommentClickListener(
        val v: View,
        val assem: PublishCaptionInputAssem,
    ) : View.OnClickListener {

        /**
         * Both branches open the source artwork and track the same event. The only difference is
         * that a view with an id must first pass canHandleClick. The FrameLayout cast throws if
         * the clicked view is null or of another type, and it runs before anything opens.
         */
        override fun onClick(view: View?) {
            // Views without an id skip the click check
            if (v.id == View.NO_ID) {
                // The clicked view is expected to be the FrameLayout
                view as FrameLayout
                // Only the first publishContent entry is read. A null or empty list leaves id
                // null, so nothing opens, but the click is still tracked.
                val publishContent = assem.viewModel.getValue().publishContent?.firstOrNull()
                val id = publishContent?.mobInfo?.srcArtworkId
                if (id != null) {
                    val artworkService = ServiceLocator.getService(IArtworkDetailService::class)
                    // A null service skips opening without notice, and the tracking below still
                    // runs.
                    artworkService?.open(
                        activity = assem.getContext(),
                        openMode = IArtworkDetailService.OpenMode.Single(
                            id = "artwork_detail_single_for_notice_list_$id",
                            rawId = id
                        ).apply {
                            // The stored artwork comes from getSrcArtworkValue, which is read
                            // separately from the id above and may be null.
                            this.storedArtwork = assem.getSrcArtworkValue()
                        },
                        commonInfo = IArtworkDetailService.CommonInfo(
                            pageType = (AssemProviderUtils.findActivity(assem) as? PageTrackDelegate)?.parentDelegate?.getPageType(),
                            actionBarEntranceShadow = true,
                            watermarkMaskTopRadius = 3.5.dpToPx(),
                            transitionLocation = assem.getContentView()
                                .findViewById<SimpleDraweeView>(PublishResources.PublishViewIds.src_work_preview)
                                ?.let { imageView ->
                                    IArtworkDetailService.Companion.buildTransitionLocation(
                                        imageView
                                    )
                                },
                        ),
                        draweeView = assem.getContentView()
                            .findViewById<SimpleDraweeView>(PublishResources.PublishViewIds.src_work_preview),
                    )
                }
                // Missing values are tracked as 0L, so the event is sent even when there is no
                // source artwork.
                val srcArtworkId = assem.getSrcArtworkValue()?.artworkId ?: 0L
                val srcArtworkIdAuthorId = assem.getSrcArtworkValue()?.baseInfo?.creator?.userId ?: 0L
                assem.trackPublishEvent(
                    eventName = "click_sync_comment_artwork",
                    params = mapOf(
                        "src_artwork_id" to srcArtworkId,
                        "src_artwork_id_author_id" to srcArtworkIdAuthorId
                    )
                )
            } else {
                // When canHandleClick returns false, nothing opens and no event is tracked.
                if (ViewVisibilityUtils.canHandleClick(v)) {
                    // The clicked view is expected to be the FrameLayout
                    view as FrameLayout
                    // This works like the no-id branch: only the first entry is read, and a
                    // missing id skips opening but not tracking.
                    val publishContent = assem.viewModel.getValue().publishContent?.firstOrNull()
                    val id = publishContent?.mobInfo?.srcArtworkId
                    if (id != null) {
                        val artworkService = ServiceLocator.getService(IArtworkDetailService::class)
                        artworkService?.open(
                            activity = assem.getContext(),
                            openMode = IArtworkDetailService.OpenMode.Single(
                                id = "artwork_detail_single_for_notice_list_$id",
                                rawId = id
                            ).apply {
                                this.storedArtwork = assem.getSrcArtworkValue()
                            },
                            commonInfo = IArtworkDetailService.CommonInfo(
                                pageType = (AssemProviderUtils.findActivity(assem) as? PageTrackDelegate)?.parentDelegate?.getPageType(),
                                actionBarEntranceShadow = true,
                                watermarkMaskTopRadius = 3.5.dpToPx(),
                                transitionLocation = assem.getContentView()
                                    .findViewById<SimpleDraweeView>(PublishResources.PublishViewIds.src_work_preview)
                                    ?.let { imageView ->
                                        IArtworkDetailService.Companion.buildTransitionLocation(
                                            imageView
                                        )
                                    },
                            ),
                            draweeView = assem.getContentView()
                                .findViewById<SimpleDraweeView>(PublishResources.PublishViewIds.src_work_preview),
                        )
                    }
                    // Missing values are reported as 0L.
                    val srcArtworkId = assem.getSrcArtworkValue()?.artworkId ?: 0L
                    val srcArtworkIdAuthorId = assem.getSrcArtworkValue()?.baseInfo?.creator?.userId ?: 0L
                    assem.trackPublishEvent(
                        eventName = "click_sync_comment_artwork",
                        params = mapOf(
                            "src_artwork_id" to srcArtworkId,
                            "src_artwork_id_author_id" to srcArtworkIdAuthorId
                        )
                    )

                }
            }

        }
    }

}
