/*
 * Holds the state for a reference-image complaint about an artwork. parseIntent decodes the
 * artwork and reference image from JSON in the scheme model; requestComplaint then uploads the
 * user's local images, builds a RefImage report and sends it through CommunityApiService. The
 * requesting flag keeps one submission in flight. Success posts the artwork id to
 * reportedArtworkId, and failure shows a toast on the main thread. parseIntent must run first,
 * because requestComplaint does nothing without an artwork.
 */
package com.bytedance.flow.butterfly.report

import android.net.Uri
import androidx.lifecycle.ViewModel
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.report.kotlin.ArtworkReportRecord
import butterfly.api.common.report.kotlin.RefImageReportExtra
import butterfly.api.common.report.kotlin.ReportKind
import butterfly.api.common.report.kotlin.ReportSubType
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.community.artwork.kotlin.ReportArtworkRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.fly.roma.ArtworkRefImgComplaintSchemeModel
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

class ArtworkRefImgComplaintViewModel : ViewModel() {

    /**
     * Receives the artwork id once a report succeeds; the value is posted from inside the API call
     * rather than set directly.
     */
    val reportedArtworkId = AtomicMutableLiveData<Long>()
    /**
     * Only its image URI is used, as refImgUri in the report extra; when this is null, that field
     * stays null.
     */
    private var referenceImage: ReferenceImage? = null
    var artwork: Artwork? = null
        private set

    fun parseIntent(schemeModel: ArtworkRefImgComplaintSchemeModel?) {
        schemeModel ?: return
        try {
            // Returning here when artworkJson is null also skips the reference image parse below.
            artwork = (schemeModel.artworkJson ?: return).let {
                GsonFactory.GSON.fromJson(it, Artwork::class.java)
            }
        } catch (e: Exception) {
            // Malformed artwork JSON leaves artwork as it was and is only logged; the reference
            // image is still parsed.
            ALog.e("ArtworkRefImgComplaintViewModel # parseIntent", e.message)
        }

        try {
            schemeModel.refImageJson?.let {
                referenceImage = GsonFactory.GSON.fromJson(it, ReferenceImage::class.java)
            }
        } catch (e: Exception) {
            ALog.e("ArtworkRefImgComplaintViewModel # parseIntent", e.message)
        }
    }

    /**
     * Set before the API call and cleared on success or in failureCallback, so repeat taps while a
     * report is in flight are ignored.
     */
    private var requesting = false

    /**
     * Resolves each Uri to a file path with the content resolver, then uploads the whole path list
     * in one call.
     */
    private suspend fun uploadImages(uriLst: List<Uri>) = uriLst.map {
        val realPath =
            UploadImageUtil.getFilePathFromUri(it, context().contentResolver)
        realPath
    }.let {
        UploadImageUtil.uploadPictures(
            pathList = it,
            sceneForMonitor = "ArtworkRefimgComplaintViewModel"
        )
    }

    fun requestComplaint(
        reportSubType: ReportSubType,
        inputStr: String,
        contactStr: String,
        localUris: List<Uri>
    ) {
        val art = artwork ?: return
        if (requesting) {
            return
        }
        requesting = true
        viewModelApiCall {
            apiCall = {
                val uploadedImages = uploadImages(localUris)
                if (uploadedImages.size != localUris.size) {
                    throw Exception()
                }
                val request = ReportArtworkRequest(
                    artworkId = art.baseInfo.artworkId,
                    record = ArtworkReportRecord(
                        artworkId = art.baseInfo.artworkId,
                        kind = ReportKind.RefImage,
                        subType = reportSubType.value,
                        createdAt = art.baseInfo.publishTime,
                        extra = RefImageReportExtra(
                            detail = inputStr,
                            images = uploadedImages.map {
                                Image(it, "")
                            },
                            contactInformation = contactStr,
                            refImgUri = referenceImage?.image?.imageUri
                        ).toJson()
                    )
                )
                val rsp = CommunityApiService.reportArtworkSync(
                    request
                )
                if (rsp.statusInfo.statusCode == 0) {
                    reportedArtworkId.postValue(art.baseInfo.artworkId)
                    requesting = false
                } else {
                    rsp.statusInfo.handleStatusInfo()
                }
            }
            // Clears requesting so the user can retry, and shows the failure toast on the main
            // thread.
            failureCallback = {
                requesting = false
                MainThreadUtils.runOnMainThread {
                    TuxToaster.show(context()?.getString(ResourceIds.StringIds.complaint_failed))
                }
            }
        }
    }
}
