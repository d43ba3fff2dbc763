/*
 * Runs the clothes slot of the dress-up page: it finds the slot's image, placeholder and remove
 * button, and redraws them from the activity-scoped clothes state whenever the remote image or
 * local uri changes. Tapping the placeholder reports a click and opens the album service's clothes
 * picker, whose callbacks upload a picked photo or store a typed prompt; tapping the image opens
 * the preview, and the remove button resets the state. While it lives, the assem is registered as
 * DressUpClothesAbility in the activity's provider scope.
 */
package com.fenleza.business.creation.dressup.main.assem

import android.view.View
import android.widget.ImageView
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.lazyFromAssem
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.providerScope
import com.facebook.drawee.view.SimpleDraweeView
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.dressup.R
import com.fenleza.business.creation.dressup.main.activity.DressUpActivity
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.fenleza.business.creation.dressup.preview.DressUpPreviewActivity
import com.fenleza.business.creation.dressup.tracker.DressUpTracker

/**
 * 换装制作组件 - 服饰图：从相册选服饰图（或在相册里输入服饰描述），展示、预览、移除
 */
class DressUpClothesAssem : UIContentAssem(), DressUpClothesAbility {
    /**
     * Activity scope shares both view models with every assem of the page that asks for them in
     * that scope, so a reset here clears the clothes for those assems too.
     */
    private val clothesViewModel by assemViewModel(DressUpClothesViewModel::class, scope = AssemVMScope.Activity)
    private val mainImageViewModel by assemViewModel(DressUpMainImageViewModel::class, scope = AssemVMScope.Activity)

    /**
     * The page's DressUpParams, read under the key dress_up_init_param; it can be null, and then
     * the slot starts from whatever state the view model already holds.
     */
    private val initParam by DeferredValue(
        true,
        lazyFromAssem(DressUpActivity.DressUpParams::class.java, "dress_up_init_param")
    )

    private var clothesImage: SimpleDraweeView? = null
    private var placeholder: View? = null
    private var removeButton: ImageView? = null

    override fun onCreateContent() {
        super.onCreateContent()
        clothesImage = containerView?.findViewById(R.id.clothes_image)
        placeholder = containerView?.findViewById(R.id.clothes_placeholder)
        removeButton = containerView?.findViewById(R.id.clothes_remove_button)

        // The click is reported before the album opens, so it is counted even when no host
        // activity or album service is found.
        placeholder?.setDebouncedClickListener {
            DressUpTracker.reportOutfitUploadClick(hostActivity(), mainImageViewModel, clothesViewModel)
            openClothesAlbum()
        }
        clothesImage?.setDebouncedClickListener {
            val state = clothesViewModel.getState()
            DressUpTracker.reportOutfitDetailClick(hostActivity(), mainImageViewModel, clothesViewModel)
            DressUpPreviewActivity.start(hostActivity(), state.showLocalImageUri, state.remoteImage)
        }
        removeButton?.setDebouncedClickListener {
            DressUpTracker.reportOutfitRemoveClick(hostActivity(), mainImageViewModel, clothesViewModel)
            clothesViewModel.resetState()
        }
        // A change to either field calls showClothes with both current values, so uploads, resets
        // and the initial image all reach the views through this one path.
        clothesViewModel.selectSubscribe(DressUpClothesState::remoteImage, DressUpClothesState::showLocalImageUri) { remote, local ->
            showClothes(remote, local)
        }
        // A template or record handed to the page starts as the clothes image.
        initParam?.clothesImage?.let { clothesViewModel.setClothesImage(it) }
        AssemProviderUtils.registerAbility(hostActivity()?.providerScope(), this, DressUpClothesAbility::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        AssemProviderUtils.unregisterAbility(hostActivity()?.providerScope(), DressUpClothesAbility::class.java)
    }

    private fun openClothesAlbum() {
        val manager = hostActivity()?.supportFragmentManager ?: return
        // A missing service gives null and nothing opens. The gender comes from the main-image
        // state through a cast, with a null gender passed as an empty string, and the current
        // prompt is passed in.
        ServiceLocator.getService(IAlbumService::class)?.showDressUpClothesAlbum(
            manager = manager,
            fromPage = "ai_redress",
            gender = (mainImageViewModel.getState() as DressUpMainImageState).gender.orEmpty(),
            showHeaderDesc = true,
            prompt = clothesViewModel.getState().promptString,
            confirmPhotoCallback = { uri -> clothesViewModel.uploadLocalClothes(uri) },
            promptClickCallback = { prompt -> clothesViewModel.setPrompt(prompt) },
        )
    }

    private fun showClothes(remote: Image?, localUri: String?) {
        // Nothing to show means no remote image and a null or empty local uri; then only the
        // placeholder is visible.
        if (remote == null && localUri.isNullOrEmpty()) {
            clothesImage?.gone()
            removeButton?.gone()
            placeholder?.visible()
            return
        }
        placeholder?.gone()
        clothesImage?.visible()
        removeButton?.visible()
        // With both set, the remote image wins: setImage with ImageType.MIDDLE is used and the
        // local uri is ignored.
        if (remote != null) {
            clothesImage?.setImage(remote, ImageType.MIDDLE)
        } else {
            clothesImage?.setImageURI(localUri)
        }
    }
}
