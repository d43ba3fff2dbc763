/*
 * Sends a report for one artwork id through the community API and turns the result into feedback
 * for the user. A status code of 0 leads to handleReportSuccess, which shows a message chosen by
 * ReportType and then posts a ReportArtworkEvent. Any other status code, or the failure callback,
 * shows the failure toast instead.
 */
package com.fenleza.business.home.preview.report

import androidx.lifecycle.ViewModel
import butterfly.api.community.artwork.kotlin.ReportArtworkRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.livedatabus.artwork.ReportArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.viewModelApiCall

class ArtworkReportViewModel : ViewModel() {

    /**
     * This zero-argument overload shows an error toast with the report-failed string. The
     * one-argument showToast calls below go to the imported messaging function instead.
     */
    private fun showToast() {
        showErrorToast(ProcessContext.getAppContext()?.getString(HomeResources.StringIds.reportFailed))
    }

    fun report(reportType: ReportType, workId: Long?) {
        // A null workId skips everything, so no request is sent and no toast or event follows.
        workId?.let { artworkId ->
            viewModelApiCall {
                apiCall = {
                    val response = CommunityApiService.reportArtworkSync(ReportArtworkRequest(artworkId))
                    if (response.statusInfo.statusCode == 0) {
                        handleReportSuccess(reportType, artworkId)
                    } else {
                        showToast()
                    }
                }
                failureCallback = {
                    showToast()
                }
            }
        }
    }

    private fun handleReportSuccess(type: ReportType, artworkId: Long?) {
        // ReportWork and ReportUser share the same success string; each shield type has its own.
        when(type) {
            ReportType.ReportWork -> showToast(ProcessContext.getAppContext()?.getString(HomeResources.StringIds.reportSuccess))
            ReportType.ReportUser -> showToast(ProcessContext.getAppContext()?.getString(HomeResources.StringIds.reportSuccess))
            ReportType.ShieldWork ->  showToast(ProcessContext.getAppContext()?.getString(HomeResources.StringIds.shieldWorkSuccess))
            ReportType.ShieldUser -> showToast(ProcessContext.getAppContext()?.getString(HomeResources.StringIds.shieldUserSuccess))
        }
        // Posted after the toast for every type, carrying the same id that was sent in the
        // request.
        ReportArtworkEvent(artworkId).postEvent()
    }

    enum class ReportType {
        ReportWork, ReportUser, ShieldWork, ShieldUser,
    }
}
