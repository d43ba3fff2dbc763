/*
 * Routes a face-scan request. The hosting activity is resolved, the algorithm manager is prepared
 * and any earlier entrance dialog is dismissed. Two creation status codes end the request with a
 * toast. Otherwise a settings flag picks the path: an upload-only entrance dialog, or the
 * privacy-consent and camera-permission gates followed by routing to the scan page. The last
 * entrance dialog shown is held weakly so the next call, or any caller of
 * forceDismissEntranceDialog, can close it without keeping the fragment alive.
 */
package com.fenleza.business.facescan.entrance

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.service.ScanEntranceType
import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.tux.util.findActivity
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.business.facescan.introduce.FaceIntroduce
import com.fenleza.fly.algorithm.manager.AlgorithmManager
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.fenleza.resource.ResourceStrings.getString2
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import java.lang.ref.WeakReference

class ScanServiceImpl : IScanFaceService {
    /**
     * Holds only the most recently shown entrance dialog and is reset to null after every forced
     * dismiss.
     */
    private var currentEntranceDialog: WeakReference<ScanEntranceDialog>? = null

    override fun jumpScan(context: Context, trackerParams: HashMap<String, String>) {
        // Int.MIN_VALUE is forwarded as the request code when the caller supplies none.
        jumpScan(context, trackerParams, Int.MIN_VALUE)
    }

    override fun jumpScan(context: Context, trackerParams: HashMap<String, String>?, requestCode: Int, isMore: Boolean) {
        // Without a resolvable activity the call does nothing at all, not even a toast.
        val activity = context.findActivity() ?: return
        AlgorithmManager.instance.prepare()
        // Dismissing first keeps at most one entrance dialog tracked and visible.
        forceDismissEntranceDialog(activity)
        // These status codes block creation; a toast is shown instead of the scan entrance.
        when (ServiceLocator.findService(IAISelfShowService::class)?.data?.cannotCreateStatusCode) {
            -1007 -> {
                TuxToaster.LegacyToast.show(getString2(FaceScanResources.FaceScanStrings.cannotCreateStatus1007))
            }

            -1008 -> {
                TuxToaster.LegacyToast.show(getString2(FaceScanResources.FaceScanStrings.cannotCreateStatus1008))
            }

            else -> when (accessType()) {
                ScanEntranceType.SUPPORT_ONLY_UPLOAD -> {
                    // For a plain Activity that is not a FragmentActivity, this branch shows
                    // nothing.
                    if (activity is FragmentActivity) {
                        val scanEntranceDialog = ScanEntranceDialog().apply {
                            setSourceParams(trackerParams)
                            setRequestCode(requestCode)
                            setAltTitle(isMore)
                        }
                        // The reference is stored before show so a later forced dismiss can reach
                        // this dialog.
                        currentEntranceDialog = WeakReference(scanEntranceDialog)
                        scanEntranceDialog.show(activity.supportFragmentManager, TAG)

                    }
                }

                ScanEntranceType.SCAN_UPLOAD -> {
                    // Routing is wrapped in a lambda so every consent and permission path ends in
                    // the same call.
                    val showProxy: () -> Unit = {
                        ScanFaceSchemeModel().routeModelWithExtras(
                            activity,
                            trackerParams,
                            requestCode = requestCode
                        )
                    }
                    // When consent is already granted, only camera permission is checked, and a
                    // denied request ends silently.
                    if (FaceIntroduce.isGranted()) {
                        if (FaceIntroduce.hasCameraPermission(activity)) {
                            showProxy()
                        } else {
                            FaceIntroduce.requestCameraPermission(activity) {
                                if (it) {
                                    showProxy()
                                }
                            }
                        }
                    } else {
                        // Declining the privacy dialog ends the flow with no routing.
                        FaceIntroduce.showPrivacyDialog(activity) {
                            if (it) {
                                if (FaceIntroduce.hasCameraPermission(activity)) {
                                    showProxy()
                                } else {
                                    FaceIntroduce.requestCameraPermission(activity) {
                                        if (it) {
                                            showProxy()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun forceDismissEntranceDialog(context: Context?) {
        try {
            // A dialog with no fragment manager is skipped, but the reference is still cleared
            // below.
            if (currentEntranceDialog?.get()?.fragmentManager != null) {
                currentEntranceDialog?.get()?.dismissAllowingStateLoss()
            }
            currentEntranceDialog = null
        } catch (e: Exception) {
            // Any dismiss failure is swallowed, so this method never throws to its caller.
            e.printStackTrace()
        }
    }

    /**
     * A null config or missing flag counts as 0 and gives SCAN_UPLOAD, while any nonzero value,
     * such as 1, gives SUPPORT_ONLY_UPLOAD.
     */
    override fun accessType(): ScanEntranceType =
        if ((SettingsManager.obtain(ScanFaceSettings::class.java).config?.canOnlyUpload ?: 0) != 0) {
            ScanEntranceType.SUPPORT_ONLY_UPLOAD
        } else {
            ScanEntranceType.SCAN_UPLOAD
        }

    companion object {
        private const val TAG = "ScanServiceImpl"
    }
}
