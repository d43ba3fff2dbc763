/*
 * Shows the dress-up main image, lets the user pick or replace it from the album, and opens a
 * full-screen preview when the image is tapped. onCreateContent binds the views, subscribes to the
 * main view model's state and starts the first image load. State changes drive the display: a
 * local URI goes to showLocalImage, a remote Image goes to showImage, and a gender change reloads
 * templates. Every album entry point funnels into refreshMainImage, which is also exposed to the
 * activity through the registered DressUpMainImageAbility.
 */
package com.fenleza.business.creation.dressup.main.assem

import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.extensions.lazyFromAssem
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.entity.LastPortraitRecord
import com.bytedance.flow.butterfly.creation.extension.isPortraitEffect
import com.bytedance.flow.butterfly.settings.DressUpBlurSettings.Companion.loadBlurConfig
import com.bytedance.flow.butterfly.extensions.scaleTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.imageviewer.setImageWithAspectRatio
import com.bytedance.flow.butterfly.settings.DressUpBlurSettings
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPxInt
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.provider.providerScope
import com.facebook.drawee.view.d_2
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.dressup.R
import com.fenleza.business.creation.dressup.tracker.DressUpTracker
import com.fenleza.business.creation.dressup.main.activity.DressUpActivity
import com.fenleza.business.creation.dressup.main.view.ClippingFrameLayout
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpTemplateViewModel
import com.fenleza.business.creation.dressup.preview.DressUpPreviewActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import butterfly.api.common.resource.kotlin.Image
import kotlinx.coroutines.launch

/**
 * 主图展示 + 图库选图 + 更换形象
 */
class DressUpMainImageAssem : UIContentAssem(),DressUpMainImageAbility {

    /**
     * Lookup cache used by findCachedView, keyed by view id; only views that were actually found
     * are stored.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * The three view models are scoped to the host activity under a key built from each class
     * name, and each is resolved only on first use through the getters below.
     */
    private val mainVmLazy = assemViewModelInternal(
        DressUpMainImageViewModel::class,
        AssemVMScope.Activity,
        { "assem_" + DressUpMainImageViewModel::class.java.name },
        { this },
        null
    )
    private val templateVmLazy = assemViewModelInternal(
        DressUpTemplateViewModel::class,
        AssemVMScope.Activity,
        { "assem_" + DressUpTemplateViewModel::class.java.name },
        { this },
        null
    )
    private val clothesVmLazy = assemViewModelInternal(
        DressUpClothesViewModel::class,
        AssemVMScope.Activity,
        { "assem_" + DressUpClothesViewModel::class.java.name },
        { this },
        null
    )

    private fun getMainViewModel() = mainVmLazy.value
    private fun getTemplateViewModel() = templateVmLazy.value
    private fun getClothesViewModel() = clothesVmLazy.value

    /**
     * These view fields are filled by bindViews and stay null until then, so every use goes
     * through safe calls.
     */
    private var ivMainImage: ImageView? = null
    private var groupPlaceholder: Group? = null
    private var imageMain: d_2? = null
    private var groupSelected: Group? = null
    private var viewFooter: View? = null

    /**
     * Width-to-height ratio passed to setImageWithAspectRatio for local images; it starts at
     * 0.5625, which is 9/16.
     */
    private var imageRatio = 0.5625f //初始值
    private var defaultRatio = 16f / 9f           // 初始值

    /**
     * Returns the stored ratio when it is a number. Otherwise it computes maxImageHeight divided
     * by the image view's measured height and caches the result; for example, 166dp over a 332dp
     * height gives 0.5. With no view it returns NaN and caches nothing, and a zero height yields
     * Infinity.
     */
    private fun computeImageRatio(): Float {
        if (!imageRatio.isNaN()) return imageRatio
        return ivMainImage?.let { imgView: ImageView ->
            val measuredHeight = imgView.measuredHeight.toFloat()
            imageRatio = maxImageHeight / measuredHeight
            imageRatio
        } ?: Float.NaN
    }

    /**
     * Init params are looked up by the key "dress_up_init_param"; the value can be null, so every
     * reader uses safe calls.
     */
    private val initParamLazy =
        DeferredValue(true, this.lazyFromAssem(DressUpActivity.DressUpParams::class.java, "dress_up_init_param"))

    private fun getInitParam(): DressUpActivity.DressUpParams? = initParamLazy.value

    /**
     * Views are bound before the subscriptions so that state callbacks find the view fields
     * already set, and the initial load runs last.
     */
    override fun onCreateContent() {
        super.onCreateContent()
        bindViews()
        hidePlaceholderGroup()
        showSelectedGroup()
        observeViewModel()
        loadInitialImage()

        // Registered here and removed in onDestroy, so other components in the activity's provider
        // scope can call refreshMainImage while this assem exists.
        AssemProviderUtils.registerAbility(hostActivity()?.providerScope(), this, DressUpMainImageAbility::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        AssemProviderUtils.unregisterAbility(hostActivity()?.providerScope(), DressUpMainImageAbility::class.java)
    }

    private fun bindViews() {

        ivMainImage = containerView.findViewById<ImageView>(R.id.ivMainImage)
        (findCachedView(R.id.clippingLayout) as ClippingFrameLayout?)?.let {
            // The clipping layout, the main ImageView, the footer and the change button all do the
            // same thing: they report an upload click and open the album.
            it.setDebouncedClickListener {
                DressUpTracker.reportFullBodyUpload(
                    hostActivity(),
                    getMainViewModel(),
                    getClothesViewModel()
                )
                refreshMainImage()
            }
        }
        ivMainImage?.setDebouncedClickListener {
            DressUpTracker.reportFullBodyUpload(
                hostActivity(),
                getMainViewModel(),
                getClothesViewModel()
            )
            refreshMainImage()
        }

        groupPlaceholder = containerView.findViewById<Group>(R.id.groupPlaceholder)
        imageMain = containerView.findViewById<d_2>(R.id.imageMain)
        groupSelected = containerView.findViewById<Group>(R.id.groupSelected)

        // Tapping the shown image opens the preview with whichever of the local URI and remote
        // image is set.
        imageMain?.setDebouncedClickListener {
            val s = (getMainViewModel().getState()) as DressUpMainImageState
            val showingLocalImageUri = s.showingLocalImageUri
            val remoteImage = s.remoteImage
            // Nothing has been chosen yet, so the tap neither reports nor opens the preview.
            if (remoteImage == null && showingLocalImageUri.isEmpty()) return@setDebouncedClickListener
            DressUpTracker.reportFullBodyDetailClick(
                hostActivity(),
                getMainViewModel(),
                getClothesViewModel()
            )
            DressUpPreviewActivity.start(
                hostActivity(),
                showingLocalImageUri,
                remoteImage
            )
        }

        viewFooter = containerView.findViewById<View>(R.id.viewFooter)
        viewFooter?.setDebouncedClickListener {
                    DressUpTracker.reportFullBodyUpload(
                        hostActivity(),
                        getMainViewModel(),
                        getClothesViewModel()
                    )
                    refreshMainImage()
                }
        findCachedView(R.id.changeButton)?.setDebouncedClickListener {
                    DressUpTracker.reportFullBodyUpload(
                        hostActivity(),
                        getMainViewModel(),
                        getClothesViewModel()
                    )
                    refreshMainImage()
                }


       // 给底部按钮扩大触摸区域
        viewFooter?.scaleTouchArea(
            top = 8.dpToPxInt(),
            bottom = 12.dpToPxInt(),
            left = 12.dpToPxInt(),
            right = 12.dpToPxInt(),
            all = 8.dpToPxInt()
        )
    }

    /**
     * Despite its name, this makes the placeholder group visible.
     */
    private fun hidePlaceholderGroup() {
        groupPlaceholder?.visible()
    }

    /**
     * Despite its name, this makes the selected-image group invisible; showLocalImage and
     * showImage make it visible once an image arrives.
     */
    private fun showSelectedGroup() {
        groupSelected?.invisible()
    }

    private fun observeViewModel() {
        // An empty URI means no local image, so it is ignored rather than cleared.
        getMainViewModel().selectSubscribe(DressUpMainImageState::showingLocalImageUri) { it ->
            if (it.isNotEmpty()) {
                showLocalImage(it)
            }
        }
        // When the state asks for the album on start, the picker opens as if the user had tapped.
        getMainViewModel().selectSubscribe(DressUpMainImageState::showInitStateAlbum) {
            if (it == true) {
                //打开相册
                refreshMainImage()
            }
        }
        getMainViewModel().selectSubscribe(DressUpMainImageState::remoteImage) {
            if (it != null) {
                showImage(it)
            }
        }
        // A null gender is passed on as an empty string.
        getMainViewModel().selectSubscribe(DressUpMainImageState::gender) {
            this.lifecycleScope.launch {
                getTemplateViewModel().loadDressTemplate(it ?: "")
            }
        }
    }

    /**
     * Init params with a main image select that image and, if present, restore the last portrait
     * record. Without one, the view model decides between a previously chosen image and opening
     * the album.
     */
    private fun loadInitialImage() {
        this.lifecycleScope.launch {
            val initImage = getInitParam()?.mainImage
            getInitParam()?.prompt
            val lastPortraitRecord = getInitParam()?.lastPortraitRecord
            if (initImage != null) {
                getMainViewModel().selectMainImage(initImage)
                lastPortraitRecord?.let {
                    getMainViewModel().applyPortraitRecord(it)
                }
            } else {
                getMainViewModel().loadChosenImageOrShowAlbum()
            }
        }
    }

    /**
     * Returns null without caching when there is no container or no such view, so a later call
     * looks it up again. The return inside getOrPut leaves the whole function.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { containerView?.findViewById<View>(id) ?: return null }
    /**
     * 打开相册选择主图
     */

    override fun refreshMainImage() {
        // The album is not shown when there is no host activity or no face-cell interceptor.
        val manager =
            hostActivity()?.supportFragmentManager ?: return
        val interceptor = ServiceLocator.get<IDressUpService>(IDressUpService::class)?.getFaceCellPriorityInterceptor() ?: return
        ServiceLocator.get<IAlbumService>(IAlbumService::class)?.showDressUpImageAlbum(
            manager, (getMainViewModel().getState() as DressUpMainImageState).let {
                // The flag passed to the album is true only while neither a local URI nor a remote
                // image is shown.
                it.showingLocalImageUri.isEmpty() && it.remoteImage == null
            },
            confirmPhotoCallback = { result ->
                getInitParam()?.workId = null
                getMainViewModel().selectMainImageAndUploadImage(result)
            },
            viewBinder = interceptor,
            recordResultCallback = { it, image ->
                image?.let {
                    // Records without an image or an img are dropped. Otherwise the init params'
                    // workId is cleared, the same as for a confirmed photo.
                    it1 ->
                    it1.img?.let { image1 ->
                        getInitParam()?.workId = null
                        getMainViewModel().selectMainImage(image1)
                        // Only the first effect of the record is checked; when it is a portrait
                        // effect, it is reapplied together with the image id and the record's
                        // workId.
                        val effect = it?.effects?.firstOrNull()
                        if (isPortraitEffect(effect)) {
                            getMainViewModel().applyPortraitRecord(
                                LastPortraitRecord(
                                    effect,
                                    image.imgId,
                                    it?.workId
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Fixed height reference in pixels, used by computeImageRatio.
         */
        private val maxImageHeight = 166.dpToPxFloat
    }

    private fun showLocalImage(uri: String) {
        groupSelected?.visible()
        groupPlaceholder?.gone()
        imageMain?.tag = null
        // The image is sized with computeImageRatio, falls back to defaultRatio, and takes the
        // root ConstraintLayout as an argument.
        imageMain?.setImageWithAspectRatio(
            uri,
            computeImageRatio(),
            defaultRatio, (findCachedView(R.id.rootLayout) as ConstraintLayout?)
        )
        // The blur background is loaded only when no blur config exists or the config is enabled.
        if (!checkBlurViewToReLoad())
            return

        // 模糊背景

        val blurView = containerView.findViewById<BFBlurDraweeView>(
            R.id.dress_up_change_main_image_blur_view
        )
        // The same blur parameters and cache key are used by showImage.
        blurView?.configParams(40, 1, reduceRatio = RectF(0.1f, 0.8f, 0.2f, 0.9f))


        blurView?.loadImage(uri, "dress_up_main_image")
    }

    private fun showImage(image: Image) {
        groupSelected?.visible()
        groupPlaceholder?.gone()
        // The view's aspect ratio comes from the image's own ratio. Failing that, it is width over
        // height, and each missing side is taken from the view's measured size; for example, 1080
        // by 1920 gives 0.5625.
        val layoutParams = imageMain?.layoutParams as? ConstraintLayout.LayoutParams
        val ratio: Float = image.ratio?.toFloat() ?: run {
            val width =
                image.width?.toFloat() ?: (findCachedView(R.id.imageMain) as SimpleDraweeView).measuredWidth.toFloat()
            val height =
                image.height ?: (findCachedView(R.id.imageMain) as SimpleDraweeView).measuredHeight
            width / height
        }
        // A single number in dimensionRatio is read by ConstraintLayout as width divided by
        // height.
        layoutParams?.dimensionRatio = ratio.toString()

        // Assigning the params back makes the view pick up the new ratio.
        imageMain?.layoutParams = layoutParams



        imageMain?.let {
            // Decoding is capped at the screen size.
            it.setImage(
                image = image,
                type = ImageType.MIDDLE,
                configureRequest = { //调整图片尺寸
                    it.setResizeOptions(
                        ResizeOptions(
                            ScreenUtils.getSystemScreenWidth(),
                            ScreenUtils.iSystemScreenHeight
                        )
                    )
                }
            )
        }


        // This check repeats checkBlurViewToReLoad inline; the blur here loads the image's small
        // URL instead of a local URI.
        val noShowBlurViewConfig = loadBlurConfig()
        if (noShowBlurViewConfig == null || noShowBlurViewConfig.enable) {

            val blurView = containerView.findViewById<BFBlurDraweeView>(
                R.id.dress_up_change_main_image_blur_view
            )
            blurView?.configParams(40, 1, reduceRatio = RectF(0.1f, 0.8f, 0.2f, 0.9f))


            blurView?.loadImage(image.getSmallImageUrl(), "dress_up_main_image")
        }


    }

    /**
     * Returns false only when a blur config exists with enable off; a missing config counts as
     * enabled.
     */
    private fun checkBlurViewToReLoad(): Boolean {

        val noShowBlurViewConfig = loadBlurConfig()

        if (noShowBlurViewConfig != null) {
            if (noShowBlurViewConfig.enable) return true //要加载模糊效果
            //不加载模糊效果
            return false
        }else{
            return true
        }

    }

}
