/*
 * The home-page AI self-show card for the not-created or logged-out case: a pager of artwork
 * images, a typewriter prompt line and a take-photo button. update turns the response's artworks
 * into PagerItems, binds them to AISelfShowViewPager and types the current prompt. On a page
 * change or pager loop, the prompt fades out over 200 ms, waits 500 ms and then types the next
 * prompt through the shared TypewriterText, which onDetachedFromWindow cancels. Tapping an image
 * opens a detail page or a template dialog, depending on the kind of artwork. The prompt card and
 * the take-photo button each either show a login dialog or jump to face scanning.
 */
package com.fenleza.business.home.creation.ai_self_show.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.pager.PagerItem
import com.fenleza.business.home.creation.ai_self_show.pager.AISelfShowViewPager
import com.fenleza.business.home.creation.ai_self_show.typewriter.TypewriterText
import com.fenleza.business.home.detail.model.ArtworkContinueAfterAvatarCreatedModel
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.bytedance.ui.animator.extensions.onEnd
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.extension.isGroupPhotoArtwork
import com.bytedance.flow.butterfly.creation.extension.isVideoArtwork
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsActivity
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.service.ITemplateDialogService
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.utils.ActivityUtils
import com.bytedance.flow.butterfly.utils.animateCover
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import org.json.JSONObject

/**
 * AI自拍组件View
 */
class AISelfShowView2 constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AISelfShowView3 {

    /**
     * This is fixed: the view reports NOT_CREATED_OR_LOGGED_IN whatever update receives, and
     * update binds the pager with that same state.
     */
    override val state: AISelfShowState
        get() = AISelfShowState.NOT_CREATED_OR_LOGGED_IN

    /**
     * This block runs before the viewModel property below is assigned, because Kotlin initializes
     * in declaration order. The setup calls only register listeners that read viewModel later, so
     * they must not use it directly here.
     */
    init {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so every later findViewById lookup finds them.
        LayoutInflater.from(context).inflate(HomeResources.LayoutIds.aiSelfShowView, this, true)
        setupPager()
        setupCarouselClick()
        setupActionButtons()
    }

    /**
     * One typewriter serves every prompt path. cancel() stops typing, and getText() is compared
     * with the new page's prompt on each page change.
     */
    private val viewModel = TypewriterText()

    /** 初始化 pager（点击 / 循环 / 页面切换） */
    private fun setupPager() {
        // If the pager is missing, none of the pager callbacks is registered.
        val pager = findViewById<AISelfShowViewPager>(HomeResources.ViewIds.aiSelfShowPager) ?: return
        pager.onItemClick = { onMainImageClick(it) }
        // On a loop, the prompt fades out and the pager's next prompt is typed about 700 ms after
        // the call.
        pager.onLoop = { playClearTextAnim { showPromptText(pager.nextPromptText) } }
        pager.getViewpager()?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selected page counts as one banner exposure of its current artwork.
                trackBannerExpose(pager.currentArtwork)
                // Errors are swallowed so that a prompt failure cannot break paging.
                runCatching {
                    val oldText = viewModel.getText()
                    val newText = pager.currentPromptText
                    // There are three cases. If different text is already shown, it fades and the
                    // new text is typed. If nothing is shown, the new text is typed at once. If
                    // the text is the same, it is left alone, so typing does not restart.
                    if (!oldText.isBlank() && oldText != newText) {
                        playClearTextAnim { showPromptText(newText) }
                    } else if (oldText.isBlank()) {
                        showPromptText(newText)
                    }
                }
            }
        })
    }

    /** 根据作品类型打开详情或弹窗 */
    private fun openArtwork(activity: FragmentActivity, artwork: Artwork) {
        // An artwork is a group photo when it has more than one resource or its flag says so. For
        // example, 3 resources gives true, while a null list counts as 0 and falls back to the
        // flag.
        val isGroupPhoto = (artwork.resourceList?.size ?: 0) > 1 || artwork.isGroupPhotoArtwork
        // Group photos and videos open the detail page, and any other artwork opens the template
        // dialog.
        when {
            isGroupPhoto -> openArtworkDetail(artwork)
            isVideoArtwork(artwork) -> openArtworkDetail(artwork)
            else -> openTemplateDialog(artwork, activity)
        }
    }

    private fun openArtworkDetail(artwork: Artwork) {
        // Nothing opens when the detail service is not registered.
        ServiceLocator.get(IArtworkDetailService::class)?.let {
            // The mode key embeds the artwork id; for example, id 42 gives
            // artwork_detail_single_for_ai_self_42.
            val mode =
                IArtworkDetailService.OpenMode.Single("artwork_detail_single_for_ai_self_${artwork.artworkId}", artwork.artworkId)
            mode.storedArtwork = artwork
            // fromPage is null when the context is not a BaseStatisticsActivity.
            val commonInfo = IArtworkDetailService.CommonInfo(fromPage = (context as? BaseStatisticsActivity)?.getPageName())
            it.open(context, mode, commonInfo)
        }
    }

    private fun openTemplateDialog(artwork: Artwork, activity: FragmentActivity) {
        // The page name is null for any other activity type.
        val pageName = (activity as? BaseStatisticsActivity)?.let { ActivityUtils.getPageName(it) }
        val params = TemplateDialogParams(artwork = artwork, mobPageName = pageName)
        ServiceLocator.get(ITemplateDialogService::class)?.showDialog(activity.supportFragmentManager, params)
        val templateId = artwork.baseInfo.templateId
        val json = JSONObject().apply { put("template_id", templateId) }
        // The click event is tracked even when the dialog service is missing and no dialog
        // appears.
        CommonEventTracker.trackWithContext("click_banner_template", json, context = context)
    }

    /** 播放淡出动画后清空文本，执行回调 */
    private fun playClearTextAnim(afterClear: (() -> Unit)?) {
        val tvPrompt = findViewById<BFTextView>(HomeResources.ViewIds.promptText) ?: return
        ObjectAnimator.ofFloat(tvPrompt, "alpha", 1f, 0f).apply {
            // The callback runs 500 ms after this 200 ms fade ends, so the next text starts about
            // 700 ms after the call.
            duration = 200
            onEnd {
                // Typing is cancelled before the view is cleared. Alpha is then restored to 1 so
                // the next typed text is visible.
                viewModel.cancel()
                findViewById<BFTextView>(HomeResources.ViewIds.promptText)?.text = ""
                findViewById<BFTextView>(HomeResources.ViewIds.promptText)?.alpha = 1f
                // When afterClear is null, only the clearing happens.
                postDelayed({ afterClear?.invoke() }, 500)
            }
            start()
        }
    }

    /** 轮播提示点击跳转 */
    private fun setupCarouselClick() {
        val anchor = findViewById<CardView>(HomeResources.ViewIds.promptCard)
        // The tap is tracked first, then follows the same login-or-scan path as the take-photo
        // button.
        anchor?.setDebouncedClickListener {
            CommonEventTracker.trackWithContext("click_carousel_prompt", context = context)
            openTakePhotoOrScan()
        }
    }

    private fun trackTakePhotoClick(artwork: Artwork?) {
        val json = JSONObject().apply {
            // org.json's put removes a key whose value is null. With no artwork, only
            // template_type 0 and button_type 1 are sent, and an empty effects list drops
            // effect_id.
            put("template_id", artwork?.baseInfo?.templateId)
            put("effect_id", artwork?.baseInfo?.effects?.getOrNull(0)?.id)
            put("template_type", artwork?.baseInfo?.type?.value ?: 0)
            put("button_type", 1)
        }
        CommonEventTracker.trackWithContext("click_take_photo", json, context = context)
    }

    /** 拍照按钮与图标尺寸 */
    private fun setupActionButtons() {
        // Sizes scale with screen width against a 390-wide reference. On a 1080 px wide screen,
        // the text is 1080 × 18 / 390 ≈ 49.8 px.
        findViewById<BFTextView>(HomeResources.ViewIds.takePhotoText)?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getSystemScreenWidth() * 18f / 390
        )
        // The icon is square; the same 1080 px width gives 66.46, which toInt truncates to 66 px.
        findViewById<ImageView>(HomeResources.ViewIds.takePhotoIcon)?.setViewSize(
            (ScreenUtils.getSystemScreenWidth() * 24f / 390).toInt(), (ScreenUtils.getSystemScreenWidth() * 24f / 390).toInt()
        )
        findViewById<LinearLayout>(HomeResources.ViewIds.takePhotoButton)?.setScaleOnTouch()
        findViewById<LinearLayout>(HomeResources.ViewIds.takePhotoButton)?.setDebouncedClickListener {
            // The pager is read at click time, so the tracked artwork is the page showing then, or
            // null if there is none.
            val pager = findViewById<AISelfShowViewPager>(HomeResources.ViewIds.aiSelfShowPager)
            val artwork = pager?.currentArtwork
            trackTakePhotoClick(artwork)
            openTakePhotoOrScan()
        }
    }

    private fun trackBannerExpose(artwork: Artwork?) {
        CommonEventTracker.trackWithContext("expose_banner_template", MobJsonBuilder.artworkToJson(null, artwork), context = context)
    }

    private fun openTakePhotoOrScan() {
        // The tap does nothing when no FragmentActivity is found from the context.
        val activity = this.context.findFragmentActivity() ?: return
        // The returned flag tells whether a login dialog was shown. The template fields are fixed
        // at 0 for this entry.
        val hasDialog = LoginInterceptor.showLoginDialog(
            activity, mapOf(
                "source_port" to "home:button_take_photo",
                "template_type" to 0,
                "template_source_type" to 0,
                "template_id" to 0,
                "template_block_id" to 0
            ), true
        )
        // Scanning starts only when no login dialog appeared; otherwise the tap ends with the
        // dialog.
        if (!hasDialog) {
            // This is called with null before each scan jump made from this view.
            ArtworkContinueAfterAvatarCreatedModel.markArtwork(null)
            ServiceLocator.get(IScanFaceService::class)?.jumpScan(
                context, hashMapOf(
                    "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.HomeCreate.value,
                    "source_port" to "home:button_take_photo",
                    "source_action" to "click"
                )
            )
        }
    }

    private fun onMainImageClick(item: PagerItem?) {
        val activity = this.context.findFragmentActivity() ?: return
        // A null item, or an item without an artwork, is ignored.
        item?.artwork?.let { openArtwork(activity, it) }
    }

    /**
     * 显示提示词
     */
    private fun showPromptText(text: String) {
        val tvPrompt = findViewById<BFTextView>(HomeResources.ViewIds.promptText) ?: return
        runCatching {
            // A blank prompt only stops typing; text already in the view stays as it is.
            if (text.isBlank()) {
                viewModel.cancel()
            } else {
                // Brackets and weights are stripped before the text is typed.
                viewModel.typeText(tvPrompt, EffectPromptUtils.stripBracketsAndWeights(text))
            }
        }
    }

    /**
     * 更新状态
     */
    override fun update(response: HomeV2Response?) {
        // The image animation restarts on every update call.
        findViewById<ImageView>(HomeResources.ViewIds.animatedImage)?.startAnimation(AnimationUtils.loadAnimation(context, HomeResources.AnimIds.imageAnimation))
        val list = if (response != null) {
            val artworks = response.artworks.orEmpty()
            // The cover prefers animateCover and then the first resource image. Artworks with
            // neither are skipped, so the list can be shorter than the response's artworks.
            artworks.mapNotNull { artwork ->
                val first = artwork.getFirstResourceImage()
                val cover = artwork.animateCover ?: first ?: return@mapNotNull null
                PagerItem(cover, artwork, roundIndicatorFillImageUrl = artwork.baseInfo.originalImage.getLargeImageUrl())
            }
        } else {
            // A null response binds an empty list.
            emptyList()
        }
        findViewById<AISelfShowViewPager>(HomeResources.ViewIds.aiSelfShowPager)?.let { pager ->
            pager.bindImageList(AISelfShowState.NOT_CREATED_OR_LOGGED_IN, list)
            // The prompt is typed directly, without the fade used on page changes and loops.
            showPromptText(pager.currentPromptText)
        }
    }

    /** 释放动画/文本等资源 */
    override fun onDetachedFromWindow() {
        // Typing is cancelled before the view leaves the window.
        viewModel.cancel()
        super.onDetachedFromWindow()
    }

    /** 同步可见性到 pager */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The pager gets the same visibility value as this view.
        findViewById<AISelfShowViewPager>(HomeResources.ViewIds.aiSelfShowPager)?.setVisibility(visibility)
    }

}
