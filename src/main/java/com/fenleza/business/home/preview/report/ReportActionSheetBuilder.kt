/*
 * Builds the action sheet entries for reporting an artwork and wires each one to
 * ArtworkReportViewModel. buildActionSheetItems checks AppInfoService to choose between four
 * entries and one. Every entry's click first sends a click_full_screen_report tracking event and
 * then calls report. The view model for that call is looked up lazily from the context's lifecycle
 * owner the first time it is needed.
 */
package com.fenleza.business.home.preview.report

import android.content.Context
import androidx.lifecycle.SharedViewModelProvider
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.fenleza.business.home.HomeResources
import org.json.JSONObject

class ReportActionSheetBuilder(
        private val context: Context?
) {
    /**
     * Resolved on first use, not at construction. It yields null when context is null or no
     * lifecycle owner is found; in that case clicks are still tracked but never reported.
     */
    private val viewModelLazy = lazy {
        (context
                ?.findLifecycleOwner()
                ?.lifecycle
                ?.let { SharedViewModelProvider().get(it, ArtworkReportViewModel::class.java) })
    }

    private fun trackFullScreenClick(workId: Long?, artwork: Artwork?, extraTrackJson: JSONObject?) {
        // The base json is built from workId and artwork, and extraTrackJson is then merged into
        // it, so each caller can add its own fields to the same event.
        val json = MobJsonBuilder.artworkToJson(workId, artwork)
        json.mergeJson(extraTrackJson, true)
        CommonEventTracker
            .trackWithContext(
                "click_full_screen_report",
                json,
                context = context
            )
    }

    fun buildActionSheetItems(workId: Long?, artwork: Artwork?, extraTrackJson: JSONObject? = null): Array<TuxActionSheet.Action> {
        // A missing AppInfoService or a non-true isOversea counts as false, which selects the
        // single-action branch.
        val isOversea = ServiceLocator.get(AppInfoService::class)?.isOversea == true
        // Overseas builds offer separate report and shield actions; others get a single report action
        return if (isOversea) {
            arrayOf(
                TuxActionSheet.Action()
                    .title(ProcessContext.getAppContext().getString(HomeResources.StringIds.reportArtwork), true)
                    .onClick {
                        trackFullScreenClick(workId, artwork, extraTrackJson)
                        // The reported id comes from artwork, while workId is used only for
                        // tracking. A null artwork or baseInfo gives 0, which is non-null, so
                        // report still sends a request for id 0.
                        viewModelLazy.value?.report(
                            ArtworkReportViewModel.ReportType.ReportWork,
                            artwork?.baseInfo?.artworkId ?: 0
                        )
                    },
                TuxActionSheet.Action()
                    .title(ProcessContext.getAppContext().getString(HomeResources.StringIds.reportUser), true)
                    .onClick {
                        trackFullScreenClick(workId, artwork, extraTrackJson)
                        viewModelLazy.value?.report(
                            ArtworkReportViewModel.ReportType.ReportUser,
                            artwork?.baseInfo?.artworkId ?: 0
                        )
                    },
                TuxActionSheet.Action()
                    .title(ProcessContext.getAppContext().getString(HomeResources.StringIds.reportShield), true)
                    .onClick {
                        trackFullScreenClick(workId, artwork, extraTrackJson)
                        // This entry, titled with reportShield, sends ShieldUser; the next one,
                        // titled with reportShieldWork, sends ShieldWork.
                        viewModelLazy.value?.report(
                            ArtworkReportViewModel.ReportType.ShieldUser,
                            artwork?.baseInfo?.artworkId ?: 0
                        )
                    },
                TuxActionSheet.Action()
                    .title(ProcessContext.getAppContext().getString(HomeResources.StringIds.reportShieldWork), true)
                    .onClick {
                        trackFullScreenClick(workId, artwork, extraTrackJson)
                        viewModelLazy.value?.report(
                            ArtworkReportViewModel.ReportType.ShieldWork,
                            artwork?.baseInfo?.artworkId ?: 0
                        )
                    }
            )
        } else {
            arrayOf(
                TuxActionSheet.Action()
                    .title(ProcessContext.getAppContext().getString(HomeResources.StringIds.dialogReport), true)
                    .onClick {
                        trackFullScreenClick(workId, artwork, extraTrackJson)
                        // This is the same ReportWork action as the first overseas entry, but
                        // titled with dialogReport.
                        viewModelLazy.value?.report(
                            ArtworkReportViewModel.ReportType.ReportWork,
                            artwork?.baseInfo?.artworkId ?: 0
                        )
                    }
            )
        }
    }
}
