/*
 * Uploads the current image of the edit screen and reports the result. The view model performs the
 * upload. Once the view exists, this assem follows the view model's async state: it shows a
 * loading dialog while the upload runs and a retry-or-leave dialog when it fails. On success it
 * writes the returned uri into currentImage. It also registers itself in the activity's provider
 * store as AIImageUploadAbility, so other code can request an uploaded image. A result is applied
 * only while its url still equals currentImage's url, so a late reply for an earlier image is
 * dropped.
 */
package com.fenleza.business.creation.edition.v3.base.image.assem

import android.content.Context
import android.view.View
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.creation.edition.R
import com.fenleza.business.creation.edition.v3.EditActivityV3
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageUploadAbility
import com.fenleza.business.creation.edition.v3.base.image.viewmodel.AIImageUploadState
import com.fenleza.business.creation.edition.v3.base.image.viewmodel.AIImageUploadViewModel
import com.bytedance.assem.arch.extensions.getDefaultViewModelProviderFactoryProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataStoreProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getHierarchyServiceStoreProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.forest.util.ForestUtil
import com.bytedance.provider.getProviderStore
import org.json.JSONObject

open class AIImageUploadAssem : UIContentAssem(), AIImageUploadAbility {

    /**
     * Resolved on first use of viewModel, keyed by "assem_" plus the view model's class name,
     * through the assem hierarchy's stores and scopes.
     */
    private val viewModelLazy = AIImageUploadViewModel::class.let { viewModelClass ->
        AssemVMLazy(
            viewModelClass,
            { "assem_" + viewModelClass.java.name },
            getDispatcherFactoryProducer(),
            getLifecycleOwnerProducer(this),
            getVMStoreProducer(this),
            getDefaultViewModelProviderFactoryProducer(this),
            { it },
            getHierarchyDataStoreProducer(this),
            getHierarchyServiceStoreProducer(this),
            getHierarchyDataVScopeProducer(this)
        )
    }

    protected val viewModel: AIImageUploadViewModel
        get() = viewModelLazy.value

    /**
     * Upload results are written here only when their url matches this image's imageUrl; while it
     * is null no result is applied.
     */
    protected var currentImage: Image? = null

    private fun trackUploadFailure(context: Context, changeBg: String) {
        val params = JSONObject().apply {
            put("button_type", changeBg)
        }
        // The click on either failure-dialog button is reported with button_type "cancel" or
        // "reupload".
        CommonEventTracker.trackWithContext("click_image_upload_failure", params, context = context)
    }

    private fun showRetryDialog(imageUrl: String?) {
        val topActivity = ActivityStack.getValidTopActivity()
        // The dialog needs the edit activity to be on top; otherwise the failure is not shown to
        // the user.
        if (topActivity !is EditActivityV3) return
        val nameHolder = topActivity.getString(R.string.creation_image_upload_failed)
        DialogBuilder2(topActivity)
            .setTitle(nameHolder)
            .setCancelable(false)
            .withButtonGroup {
                val stringId = R.string.creation_dialog_cancel
                addButton(topActivity.getString(stringId), BFDialogActionType.SECONDARY) {
                    trackUploadFailure(topActivity, "cancel")
                    // Cancel leaves the editor instead of keeping an image that has no uri.
                    topActivity.finish()
                }
                addButton(topActivity.getString(R.string.common_net_retry), BFDialogActionType.PRIMARY) {
                    trackUploadFailure(topActivity, "reupload")
                    // Retrying uploads the same url again, so the subscription in getImgId drives
                    // the loading and result handling again.
                    viewModel.uploadImage(imageUrl)
                }
            }
            .build()
            .show()
    }

    /**
     * Created on first access; it stays null if there is no host context, so every use goes
     * through a null-safe call. Back can close it, but a touch outside cannot.
     */
    private val dialogLazy = lazy {
        hostContext()?.let { context ->
            LoadingDialog(context).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(true)
            }
        }
    }

    private fun getWorkId() = dialogLazy.value
    private fun reset() {
        getWorkId()?.setLoading(true)
        getWorkId()?.show()
    }

    private fun dismissDialog() {
        getWorkId()?.dismiss()
    }

    // Follows the upload state: loading while in progress, retry dialog on failure,
    // and records the uploaded uri for the current image on success.
    private fun getImgId() {
        // On failure the stay-time parameter image_uri is cleared to an empty string; on success
        // it gets the new uri.
        viewModel.asyncSubscribe(
            AIImageUploadState::updateAsync,
            onFail = {
                dismissDialog()
                showRetryDialog(viewModel.getState().imageUrl)
                (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put(
                    "image_uri",
                    ""
                )
            },
            onLoading = { reset() },
            onSuccess = {
                dismissDialog()
                val imgUrl = viewModel.getState().imageUrl
                if (currentImage?.imageUrl == imgUrl) {
                    // If the user picked another image during the upload, the urls differ and this
                    // result is ignored.
                    currentImage?.imageUri = it
                    (AssemProviderUtils.getFragment(this) as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put(
                        "image_uri",
                        it
                    )
                }
            }
        )
    }

    override fun setUploadCallback(callback: (Image?) -> Unit) {
        // An image that already has a valid uri is returned at once without a new upload.
        if (ForestUtil.isValidUri(currentImage?.imageUri)) {
            callback(currentImage)
            return
        }
        viewModel.uploadImageWithCallback(currentImage?.imageUrl) { url, uri ->
            if (url == currentImage?.imageUrl) {
                // A null uri is stored as an empty string. If the url no longer matches
                // currentImage, the callback is never invoked.
                currentImage?.imageUri = uri ?: ""
                callback(currentImage)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on the activity's provider store without passing this, unlike the registration in
        // onViewCreated; the view model is then cleared.
        AIImageUploadAbility::class.attachProvider(AssemProviderUtils.getActivity(this)?.getProviderStore()
        )
        viewModel.clear()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The state subscription starts before this assem is registered as the provider, so
        // uploads that other code requests are already followed.
        getImgId()
        AIImageUploadAbility::class.attachProviderWithAbility(AssemProviderUtils.getActivity(this)?.getProviderStore(),
            this
        )
    }
}
