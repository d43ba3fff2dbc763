/*
 * Lets the user pick an image for an edit page and shows it, with a placeholder view while nothing
 * is chosen and an aspect-sized preview once something is. `refresh` opens the album service,
 * which returns either a URL or a creation record. A URL is loaded into a bitmap and treated as a
 * user upload; a record goes through `updateTrack`. Both paths end in `applyImage`, which writes
 * the choice into the page params, swaps the views, refreshes the host, fires both callbacks and,
 * when `previewEnabled` is set, asks the view model to detect the image.
 */
package com.fenleza.business.creation.edition.v3.base.image.assem

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ImageOrigin
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.edition.EditionResources
import com.fenleza.business.creation.edition.v3.base.host.AIHostEditAbility
import com.fenleza.business.creation.edition.v3.base.image.ability.AIImageChosenAbility
import com.fenleza.business.creation.edition.v3.base.image.view.AIImageChosenDefaultView
import com.fenleza.business.creation.edition.v3.base.image.view.AIImageChosenPreviewView
import com.fenleza.business.creation.edition.v3.base.image.viewmodel.AIImageChosenState
import com.fenleza.business.creation.edition.v3.base.image.viewmodel.AIImageChosenViewModel
import com.fenleza.business.creation.edition.v3.base.image.viewmodel.AIImageDetectResult
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.getDefaultViewModelProviderFactoryProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataStoreProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getHierarchyServiceStoreProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.utils.rawAspectRatio
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.providerScope
import org.json.JSONObject

/**
 * Registered as `AIImageChosenAbility` in the host activity's provider scope from `onViewInflated`
 * until `onDestroy`.
 */
class AIImageChosenAssem : AIImageUploadAssem(), AIImageChosenAbility {

    /**
     * Gates both detection requests and the result subscription, and is false by default. The
     * subscription is only set up in `bindViews`, so enabling this after inflation affects
     * detection requests but not result delivery.
     */
    private var previewEnabled = false

    private var defaultView: AIImageChosenDefaultView? = null

    private var previewView: AIImageChosenPreviewView? = null

    /**
     * Receives the drawable, which is null for record picks, and the creation image, which is null
     * for URL picks.
     */
    private var imageCallback: ((drawable: Drawable?, image: Image?) -> Unit)? = null

    /**
     * Called with null on every image change to clear an earlier result, then with the detect
     * result once it arrives for the current URL.
     */
    private var stateCallback: ((result: AIImageDetectResult?) -> Unit)? = null

    /**
     * Edit page params looked up from the assem under the key "params" and resolved on first read.
     */
    private val paramsLazy = DeferredValue(
        true,
        LazyProviders.lazyFromAssem(this, IEditServiceV3.EditPageParams::class.java, "params")
    )

    /**
     * View model keyed by "assem_" plus its class name and bound to the hierarchy data and service
     * stores.
     */
    private val chosenViewModelLazy = AIImageChosenViewModel::class.let { viewModelClass ->
        AssemVMLazy(
            viewModelClass,
            { "assem_" + viewModelClass.java.name },
            getDispatcherFactoryProducer(),
            getLifecycleOwnerProducer(),
            getVMStoreProducer(),
            getDefaultViewModelProviderFactoryProducer(),
            // the incoming state is passed through unchanged
            { it },
            getHierarchyDataStoreProducer(),
            getHierarchyServiceStoreProducer(),
            getHierarchyDataVScopeProducer()
        )
    }

    /**
     * Normally only one of `localImage` or `creationImage` is set, and `currentImage` prefers the
     * local one. When both are null the placeholder is shown again.
     */
    private fun applyImage(
        drawable: Drawable?,
        localImage: Image?,
        creationImage: CreationImage?,
        record: CreationRecord?
    ) {
        getEditRecord()?.also {
            it.localImage = localImage
            it.recordImage = creationImage
            // In a reuse scene, a null record leaves the existing record in place, so a `reset`
            // there keeps it. Outside that scene, a null record clears it.
            if (!it.isReuseScene || record != null) {
                it.record = record
            }
        }
        currentImage = localImage ?: creationImage?.img
        if (currentImage != null) {
            defaultView?.invisible()
            previewView?.also {
                // A URL pick already has a drawable, so it is shown directly. A record pick is
                // fetched at MIDDLE size from its URL. In both cases the ratio falls back to 0.75
                // when the image has no raw aspect ratio.
                val ratio = if (drawable != null) {
                    it.tag = ""
                    it.setDrawable(drawable)
                    currentImage?.rawAspectRatio ?: 0.75f
                } else {
                    it.loadImage(creationImage?.img, ImageType.MIDDLE)
                    currentImage?.rawAspectRatio ?: 0.75f
                }
                it.setRadio(ratio)
                it.visible()
            }
        } else {
            defaultView?.visible()
            previewView?.invisible()
        }
        // The host edit ability is refreshed after the views change, so it sees the new state.
        AssemProviderUtils.findAbility(AssemProviderUtils.scopeOf(this), AIHostEditAbility::class.java, null)?.refreshHost()
        stateCallback?.invoke(null)
        imageCallback?.invoke(drawable, creationImage?.img)

        // 详细描述需要本地图url
        localImage?.also {
            // Runs only for URL picks and does not depend on `previewEnabled`.
            viewModel.uploadImage(it.imageUrl)
        }
        if (currentImage != null) {
            // Only a `BitmapDrawable` yields a bitmap, so record picks send a null bitmap to
            // detection.
            sendToViewModel(localImage, (drawable as? BitmapDrawable)?.bitmap, creationImage)
        }
    }

    /**
     * Applies a record pick without a drawable, then stores its URI in the page's stay-time
     * params; a null image stores null there.
     */
    private fun updateTrack(image: CreationImage?, record: CreationRecord?) {
        applyImage(null, null, image, record)
        (hostFragment() as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put(
            "image_uri",
            image?.img?.imageUri
        )
    }

    private fun sendToViewModel(
        localImage: Image?,
        bitmap: Bitmap?,
        creationImage: CreationImage?
    ) {
        if (!previewEnabled) {
            return
        }
        chosenViewModel.detectImage(localImage, bitmap, creationImage)
    }

    /**
     * Shows no dialog. It clears the tracked URI, loads the URL, and applies it as a user upload
     * with an empty URI and the bitmap's size. Loads that do not produce a `BitmapDrawable` are
     * ignored.
     */
    private fun showRetryDialog(url: String) {
        (hostFragment() as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put(
            "image_uri",
            ""
        )
        FrescoUtils.loadDrawable(url, callBack = { drawable ->
            val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return@loadDrawable
            applyImage(
                drawable,
                Image(
                    imageUri = "",
                    imageUrl = url,
                    width = bitmap.width,
                    height = bitmap.height,
                    imageOrigin = ImageOrigin.UserUpload
                ),
                null,
                null
            )
        })
    }

    private val chosenViewModel: AIImageChosenViewModel
        get() = chosenViewModelLazy.value

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)

        bindViews()

        // Lets other assems in the activity reach this one through the ability interface.
        AssemProviderUtils.registerAbility(hostActivity()?.providerScope(), this, AIImageChosenAbility::class.java)

    }

    /**
     * Starts with the placeholder visible and the preview hidden, and wires both views to reopen
     * the album. A record image already present in the params is replayed through `updateTrack`;
     * otherwise the tracked URI is cleared.
     */
    private fun bindViews() {
        defaultView =
            containerView.findViewById<AIImageChosenDefaultView>(EditionResources.ViewIds.chosenDefaultView)?.also {
                it.visible()
            }
        defaultView?.setOnDefaultImageListener {
            refresh()
        }
        previewView =
            containerView.findViewById<AIImageChosenPreviewView>(EditionResources.ViewIds.chosenPreviewView)?.also {
                it.invisible()
            }
        previewView?.setOnChangeImageListener {
            refresh()
        }
        getEditRecord()?.recordImage?.also {
            updateTrack(it, getEditRecord()?.record)
        } ?: run {
            (hostFragment() as? PageTrackDelegate)?.getStayTimeParams()?.stayParams?.put("image_uri", "")
        }
        observeSelection()
    }

    /**
     * Results are matched by URL so that a late result for an earlier image does not reach the
     * callback after the user has picked another.
     */
    private fun observeSelection() {
        if (!previewEnabled) {
            return
        }
        chosenViewModel.selectSubscribe(
            AIImageChosenState::imageUrl,
            AIImageChosenState::detectResult
        ) { imageUrl, detectResult ->
            if (currentImage?.imageUrl == imageUrl) {
                stateCallback?.invoke(detectResult)
            }
        }
    }

    private fun trackUploadClick() {
        CommonEventTracker.trackWithContext("click_upload_img", JSONObject(), hostContext())
    }

    override fun getEditRecord(): IEditServiceV3.EditPageParams? = paramsLazy.value

    /**
     * The click is tracked before the activity check, so it is logged even when the host is not a
     * `BaseActivity` and no album opens. The first album callback takes a URL, the second a record
     * and its image.
     */
    override fun refresh() {
        trackUploadClick()
        val act = hostActivity() as? BaseActivity ?: return
        ServiceLocator.getService(IAlbumService::class)
            ?.showEditAlbum(act.supportFragmentManager, {
                showRetryDialog(it)
            }, { record, creationImage ->
                updateTrack(creationImage, record)
            })
    }

    override fun setChangeCallback(callback: (result: AIImageDetectResult?) -> Unit) {
        stateCallback = callback
    }

    override fun setLoadedCallback(callback: (drawable: Drawable?, image: Image?) -> Unit) {
        imageCallback = callback
    }

    /**
     * Clears the params, shows the placeholder, and fires both callbacks with nulls.
     */
    override fun reset() {
        applyImage(null, null, null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `onViewInflated`.
        AssemProviderUtils.unregisterAbility(hostActivity()?.providerScope(), AIImageChosenAbility::class.java)
    }

    fun setPreviewEnabled(enabled: Boolean) {
        previewEnabled = enabled
    }
}
