/*
 * Lets the user set how a reference photo is used before confirming it: for a single-face photo
 * they pick a similarity degree (Ref or Same), and for a photo with more than one entry in
 * avatarList they pick faces by tapping bracket views laid over the image. initData reads the
 * schema model from the intent, fills refImage, avatarList, degree and slideAnimFromBottom, then
 * builds the toolbar, the option area and the confirm button, and starts the image load. The load
 * ends in applyAspectRatio, which sizes the image frame, moves the title, adds the face brackets
 * and fades them in. Selection state lives in the avatarList items themselves and in
 * optionWidgets, keyed by list index. Confirm hands image, degree and list to referViewModel and
 * finishes; back only reports and finishes.
 */
package com.fenleza.business.prompt.prompt_impl.activity.adjust

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.animation.PathInterpolatorCompat
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.dialog.RefImgOptionIntroDialog
import com.fenleza.business.prompt.prompt_impl.vm.AvatarImageUploadViewModel
import com.fenleza.business.prompt.prompt_impl.vm.AvatarReferImageViewModel
import com.fenleza.business.prompt.prompt_impl.widget.CornerBracketView
import com.fenleza.fly.roma.AvatarParams
import com.fenleza.fly.roma.RefImgAdjustSchemaModelV2
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.experiment.DefaultDegree
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.parseUri
import com.bytedance.flow.butterfly.imageviewer.resolveColorAttr
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.HapticHelper
import com.bytedance.flow.butterfly.utils.ThrottleStore
import com.bytedance.flow.butterfly.utils.emptyImage
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.isLocalImage
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.GradientBorderView
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.bar.DialogLifecycleBinder
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.agilelogger.ALog
import org.json.JSONObject
import java.io.Serializable

/**
 * 底片相似度调整页面 V2。
 *
 * 单人照片时选择相似度（参考 / 相同），多人照片时在图片上选择人脸。
 *
 * 通过路由跳转：routeModel<RefImgAdjustSchemaModelV2>
 */
class ReferImgAdjustActivityV2 : TuxThemeActivity() {

    /**
     * param_schema_model is the intent extra key that SchemaModelProvider reads the schema model
     * from.
     */
    companion object {
        private const val param_schema_model = "param_schema_model"

        /**
         * Smallest side of a face bracket; smaller face boxes are grown to this size around their
         * centre in layoutAvatarViews.
         */
        private val minTileSizePx = DimensionUtils.dpToPx(60)

        /**
         * Packs the arguments into a RefImgAdjustSchemaModelV2 and routes with it; the page reads
         * the model back from the intent extra in initData.
         */
        fun launch(
            context: Context,
            image: Image?,
            degree: Degree,
            avatarList: List<AvatarParams>?,
            slideAnimFromBottom: Boolean,
        ) {
            RefImgAdjustSchemaModelV2(image, degree, avatarList, slideAnimFromBottom).routeModel(context)
        }
    }

    /**
     * Null when the extra is missing or is not a RefImgAdjustSchemaModelV2, because defaultVal is
     * null; initData then falls back to defaults field by field.
     */
    private val schemaModel by lazy {
        SchemaModelProvider(this, null).readSchemaExtra() as RefImgAdjustSchemaModelV2?
    }

    /**
     * Both view models are used only through safe calls, so if getInstance yields null the related
     * step is skipped.
     */
    private val referViewModel by lazy { AvatarReferImageViewModel.getInstance(this) }

    private val uploadViewModel by lazy { AvatarImageUploadViewModel.getInstance(this) }

    /**
     * Set in initData, which falls back to emptyImage() when there is no model; click listeners
     * and loadImage read it after that.
     */
    private lateinit var refImage: Image

    /**
     * Current similarity choice; only the single-face option clicks change it, and confirm and the
     * reports read it.
     */
    private lateinit var degree: Degree

    /**
     * Face boxes with normalized left/top/right/bottom and selection flags; isSelected and
     * lastSelected are changed in place on these items, and the same list is passed to
     * AvatarReferImage on confirm.
     */
    private var avatarList: List<AvatarParams>? = null

    /**
     * Cached result of "every face is selected", recomputed only in updateSingleChoiceIcon; the
     * select-all click asks updateSelection for its negation.
     */
    private var allSingleChoice = false
    /**
     * Maps avatarList index to its bracket view, filled once by layoutAvatarViews; being non-empty
     * is what stops a second layout pass.
     */
    private val optionWidgets: MutableMap<Int, CornerBracketView> = linkedMapOf()

    private var slideAnimFromBottom = false

    /**
     * Theme text colour put back on the option that loses the selection, after its gradient shader
     * is removed.
     */
    private val normalTextColor by lazy {
        resolveColorAttr(PromptResources.ColorAttr.optionTextColor)
    }

    private val gradientColors by lazy {
        GradientColorsProvider.createGradientColors()
    }

    override fun getLayoutId(): Int? = PromptResources.LayoutRes.activity_refer_img_adjust_v2

    override fun getPageName(): String = "similarity_adjust"

    /**
     * Fields are filled first because every setup step below reads avatarList or degree;
     * runCatching swallows any exception, so a failing step silently skips the ones after it.
     */
    override fun initData(bundle: Bundle?) {
        runCatching {
            refImage = schemaModel?.image ?: emptyImage()
            avatarList = schemaModel?.avatarList
            degree = schemaModel?.degree ?: DefaultDegree.degree
            slideAnimFromBottom = schemaModel?.slideAnimFromBottom ?: false

            reportPageType()
            setupToolbar()
            setupOptionViews()
            setupBottomActions()
            loadImage()
        }
    }

    private fun setupToolbar() {
        DialogLifecycleBinder
            .with(this)
            .barColor(Color.BLACK)
            .lightBar(false)
            .build()
            .commit()

        //状态栏高度占位
        findViewById<View?>(PromptResources.Id.status_bar_placeholder)?.apply {
            // Sizes the placeholder to the status bar height so the page content starts below the
            // black bar set above.
            layoutParams?.height = ScreenUtils.statusBarHeight
        }

        // 返回按钮
        findViewById<ImageView?>(PromptResources.Id.back_button)?.setDebouncedClickListener {
            // Back does not call setReference, so the selection made on this page is not handed
            // on.
            finish()
            reportBackSimilarity()
        }
    }

    /**
     * 初始化选项区域：多人照片显示全选按钮，单人照片显示相似度选项。
     */
    private fun setupOptionViews() {
        // More than one face: the select-all button and the face brackets are used instead of the
        // degree options.
        if (isMultiAvatar()) {
            updateSingleChoiceIcon()

            findViewById<TuxTextView?>(PromptResources.Id.select_all_button)?.setDebouncedClickListener {
                updateSelection(!allSingleChoice)
            }
            // invisible rather than gone, so the option row keeps its space; the image container
            // is anchored above the confirm button just below.
            findViewById<LinearLayout?>(PromptResources.Id.option_layout)?.invisible()

            findViewById<FrameLayout>(PromptResources.Id.image_container)!!.apply {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ABOVE, PromptResources.Id.confirm_button)
                layoutParams = params
            }
        } else {
            findViewById<TuxTextView?>(PromptResources.Id.select_all_button)?.gone()
            findViewById<View?>(PromptResources.Id.multi_avatar_divider)?.gone()
            findViewById<TuxTextView?>(PromptResources.Id.title_text)?.gone()

            // Posted so the option texts have a layout when the gradient bounds are read; with no
            // layout every bound falls back to 0f.
            findViewById<FrameLayout>(PromptResources.Id.refer_img_detail_option_refer_container)!!
                .post { updateOptionStyles() }
            findViewById<FrameLayout>(PromptResources.Id.refer_img_detail_option_refer_container)!!.setScaleOnTouch()
            findViewById<FrameLayout>(PromptResources.Id.refer_img_detail_option_refer_container)!!.setDebouncedClickListener {
                val value = Degree.Ref
                // Clicking the option that is already chosen changes nothing and skips the
                // restyle.
                if (degree == value) return@setDebouncedClickListener
                degree = value
                updateOptionStyles()
            }
            findViewById<FrameLayout>(PromptResources.Id.refer_img_detail_option_same_container)!!.setScaleOnTouch()
            findViewById<FrameLayout>(PromptResources.Id.refer_img_detail_option_same_container)!!.setDebouncedClickListener {
                val value = Degree.Same
                if (degree == value) return@setDebouncedClickListener
                degree = value
                updateOptionStyles()
            }
            // 首次进入提示
            showOptionIntroDialog()
        }
    }

    /**
     * 是否为多人照片。
     */
    private fun isMultiAvatar(): Boolean = (avatarList?.size ?: 0) > 1

    /**
     * 更新全选图标。
     */
    private fun updateSingleChoiceIcon() {
        // A null list gives false; otherwise true only if every item is selected.
        allSingleChoice = avatarList?.all { it.isSelected } ?: false
        val flipIcon =
            if (allSingleChoice) PromptResources.Drawable2.ic_select_all_checked else PromptResources.Drawable2.ic_select_all_unchecked
        findViewById<TuxTextView?>(PromptResources.Id.select_all_button)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                flipIcon, 0, 0, 0
            )
    }

    /**
     * 选中某个人脸；已选中时播放提示动画。
     */
    private fun selectAvatar(index: Int) {
        // Tapping a face that is already selected only pulses its bracket; any other tap makes
        // that face the only selected one and the one remembered by lastSelected, e.g. three faces
        // and index 2 gives isSelected [false, false, true].
        HapticHelper.performHapticFeedback()

        if (avatarList?.getOrNull(index)?.isSelected == true) {
            optionWidgets[index]?.pulse()
            return
        }

        avatarList?.forEachIndexed { idx, value ->
            value.isSelected = index == idx
            value.lastSelected = index == idx
        }
        refreshAvatarSelections()
    }

    /**
     * 刷新人脸选择状态。
     */
    private fun refreshAvatarSelections() {
        // Each bracket is flipped with animation to match its item; an index with no item in the
        // list shows as unselected. Every refresh sends a face-switch event.
        optionWidgets.forEach { (index, view) ->
            val avatar = avatarList?.getOrNull(index)
            view.setFlipped((avatar?.isSelected == true), true)
        }
        reportFaceSwitch()
    }

    /**
     * 全选或取消全选；取消时保留上次选中的人脸。
     */
    private fun updateSelection(selected: Boolean) {
        // Select-all sets every face selected; deselect-all keeps only faces with lastSelected
        // set, e.g. three faces with lastSelected on index 1 end as [false, true, false]. If no
        // face has lastSelected, none stays selected.
        avatarList?.forEach { params ->
            params.isSelected = selected
            if (!selected && params.lastSelected) {
                params.isSelected = true
            }
        }
        refreshAvatarSelections()
        updateSingleChoiceIcon()
        HapticHelper.performHapticFeedback()
    }

    /**
     * 在人脸框容器中按照归一化坐标放置人脸框，保证最小尺寸且不超出图片。
     */
    private fun layoutAvatarViews(imageWidth: Int, imageHeight: Int) {
        // Works in pixels of the displayed image size passed by applyAspectRatio. Only runs for
        // multi-face photos, and only once.
        if (!isMultiAvatar()) return
        if (optionWidgets.isNotEmpty()) {
            ALog.e("ReferImgDetailActivityV2", "Add avatar should only call once")
            return
        }
        avatarList?.forEachIndexed { index, params ->
            var width = ((params.right - params.left) * imageWidth).toInt()
            var height = ((params.bottom - params.top) * imageHeight).toInt()
            var marginLeft = (imageWidth * params.left).toInt()
            var marginTop = (imageHeight * params.top).toInt()

            // Grows a too-small box about its centre; with a minTileSizePx of 150, width 30
            // becomes 150 and marginLeft 20 becomes 20 - 60 = -40.
            if (width < minTileSizePx) {
                marginLeft -= (minTileSizePx - width) / 2
                width = minTileSizePx
            }
            if (height < minTileSizePx) {
                marginTop -= (minTileSizePx - height) / 2
                height = minTileSizePx
            }
            // Pushes the box back inside the image; in the example above, -40 is clamped to 0, so
            // the box spans 0 to 150.
            if (marginLeft < 0) {
                marginLeft = 0
            } else if (marginLeft + width > imageWidth) {
                marginLeft = imageWidth - width
            }
            if (marginTop < 0) {
                marginTop = 0
            } else if (marginTop + height > imageHeight) {
                marginTop = imageHeight - height
            }

            val layoutParams = FrameLayout.LayoutParams(width, height).apply {
                this.marginStart = marginLeft
                this.topMargin = marginTop
            }
            // Brackets start in their current state without animation, and a tap selects this
            // index.
            val view = CornerBracketView(this).apply {
                setFlipped(params.isSelected, false)
                setDebouncedClickListener { selectAvatar(index) }
            }
            optionWidgets[index] = view
            findViewById<FrameLayout?>(PromptResources.Id.avatar_container)?.addView(view, layoutParams)
            findViewById<FrameLayout?>(PromptResources.Id.avatar_container)?.requestLayout()
        }
    }

    /**
     * 调整标题的上边距，使其与图片对齐。
     */
    private fun adjustTitleMargin(containerHeight: Int, imageHeight: Int) {
        val params = findViewById<TuxTextView?>(PromptResources.Id.title_text)?.layoutParams
            ?.let { it as? ViewGroup.MarginLayoutParams }
        // Title top margin is 28dp minus half the height left over in the container, e.g.
        // container 1200px and image 800px give 28dp - 200px.
        params?.topMargin = DimensionUtils.dpToPx(28) - (containerHeight - imageHeight) / 2
        findViewById<TuxTextView?>(PromptResources.Id.title_text)?.layoutParams =
            params
    }

    private fun setupBottomActions() {
        // 主按钮缩放反馈
        findViewById<TuxTextView?>(PromptResources.Id.confirm_button)?.apply { setScaleOnTouch() }
        // 主按钮点击
        findViewById<TuxTextView?>(PromptResources.Id.confirm_button)?.setDebouncedClickListener {
            reportConfirmSimilarity()

            // Checked before setReference below, which would make the reference non-null; the
            // upload starts only for a local image when no reference exists yet.
            if (referViewModel?.reference == null && refImage.isLocalImage) {
                uploadViewModel?.uploadImg(refImage.imageUri)
            }
            referViewModel?.setReference(
                AvatarReferImage(refImage, degree, avatarList))
            finish()
        }
    }

    override fun isTransitionEnabled(): Boolean = true

    /**
     * The Fresco ResizeOptions decode the image no larger than the container; ImageLoadCallback
     * then reports the real image size to applyAspectRatio.
     */
    private fun bindImageRequest(uri: String) {
        // The screen size is used when the container view is not found or not measured yet (the
        // resize options take no 0).
        val width = findViewById<FrameLayout?>(PromptResources.Id.image_container)?.width?.takeIf { it > 0 }
            ?: ScreenUtils.getScreenWidth(this)
        val height = findViewById<FrameLayout?>(PromptResources.Id.image_container)?.height?.takeIf { it > 0 }
            ?: ScreenUtils.getScreenHeight(this)
        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(parseUri(uri))
            .setLocalThumbnailPreviewsEnabled(true)
            .setResizeOptions(ResizeOptions(width, height))
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(findViewById<SimpleDraweeView?>(PromptResources.Id.image_view)?.controller)
            .setControllerListener(ImageLoadCallback())
            .setImageRequest(imageRequest).build()
        findViewById<SimpleDraweeView?>(PromptResources.Id.image_view)?.controller = controller
    }

    /**
     * 本地图片加载。
     */
    private fun loadLocalImage(uri: String) {
        // Posted so the container has been measured and bindImageRequest can use its real size.
        findViewById<FrameLayout>(PromptResources.Id.image_container)!!.post { bindImageRequest(uri) }
    }

    /**
     * Network images are sized from the width and height stored on refImage before loading; any
     * other URI goes through bindImageRequest, where Fresco's callback supplies the size.
     */
    private fun loadImage() {
        ALog.d("ymk-debug", "loadImage uri = ${refImage.getLargeImageUrl()}")
        val uri = refImage.getLargeImageUrl()
        if (uri.startsWith("http")) {
            findViewById<SimpleDraweeView?>(PromptResources.Id.image_view)?.post {
                // Missing width or height count as 0, and maxOf(..., 1f) avoids dividing by zero,
                // e.g. width 1200 and height 800 give a ratio of 1.5.
                val widthRatio = (refImage.width ?: 0) * 1f
                val heightRatio = (refImage.height ?: 0) * 1f
                val ratio = widthRatio / maxOf(heightRatio, 1f)
                applyAspectRatio(ratio)
                // The second post lets the frame resized by applyAspectRatio be laid out before
                // the image is set.
                findViewById<SimpleDraweeView?>(PromptResources.Id.image_view)?.post {
                    findViewById<SimpleDraweeView?>(PromptResources.Id.image_view)
                        ?.let { it.setImage(refImage, ImageType.LARGE) }
                }
            }
        } else {
            loadLocalImage(uri)
        }
    }

    /**
     * 人脸框渐现动画。
     */
    private fun animateFadeIn() {
        // The brackets are hidden at once, then fade in after a 300ms delay over 300ms on an
        // ease-out curve; the end listener forces full opacity.
        findViewById<FrameLayout?>(PromptResources.Id.avatar_container)?.alpha = 0f
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.startDelay = 300
            this.duration = 300
            this.interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)
            this.addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                findViewById<FrameLayout?>(PromptResources.Id.avatar_container)?.alpha = alpha
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<FrameLayout?>(PromptResources.Id.avatar_container)?.alpha = 1f
                }
            })
        }.start()
    }

    private fun showOptionIntroDialog() {
        // Showing is left to ThrottleStore.runOnce under this fixed key.
        ThrottleStore.runOnce("ref_img_option_intro_dialog") {
            RefImgOptionIntroDialog().show(supportFragmentManager, "RefImgOptionIntroDialog")
        }
    }

    /**
     * 根据当前 [degree] 更新选项样式。
     */
    private fun updateOptionStyles() {
        // The chosen option shows its GradientBorderView and gradient-shaded text, and the other
        // shows its plain select view and normalTextColor. The gradient spans the first text
        // line's bounds.
        if (degree == Degree.Same) {
            findViewById<View>(PromptResources.Id.refer_img_detail_option_refer_select)!!.visible()
            findViewById<GradientBorderView>(PromptResources.Id.refer_img_detail_option_refer_selected)!!.invisible()
            findViewById<View>(PromptResources.Id.refer_img_detail_option_same_select)!!.invisible()
            findViewById<GradientBorderView>(PromptResources.Id.refer_img_detail_option_same_selected)!!.visible()
            // A shader on the paint takes priority over the text colour when drawing, so it is
            // cleared before the normal colour is restored.
            findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_refer_text)!!.paint.shader = null
            findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_refer_text)!!.setTextColor(normalTextColor)
            findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_refer_text)!!.invalidate()
            val textLeft = findViewById<TuxTextView?>(PromptResources.Id.refer_img_detail_option_same_text)?.layout?.getLineLeft(0)
                ?: 0f
            val textRight =
                findViewById<TuxTextView?>(PromptResources.Id.refer_img_detail_option_same_text)?.layout?.getLineRight(0) ?: 0f
            val textTop = findViewById<TuxTextView?>(PromptResources.Id.refer_img_detail_option_same_text)?.layout?.getLineTop(0)
                ?.toFloat() ?: 0f
            val textBottom =
                findViewById<TuxTextView?>(PromptResources.Id.refer_img_detail_option_same_text)?.layout?.getLineBottom(0)
                    ?.toFloat() ?: 0f
            // Changing the paint shader does not redraw the view by itself; the invalidate calls
            // in both branches do that.
            findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_same_text)!!.paint.shader =
                LinearGradient(
                    textLeft,
                    textTop,
                    textRight,
                    textBottom,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP
                )
        } else {
            findViewById<View>(PromptResources.Id.refer_img_detail_option_refer_select)!!.invisible()
            findViewById<GradientBorderView>(PromptResources.Id.refer_img_detail_option_refer_selected)!!.visible()
            findViewById<View>(PromptResources.Id.refer_img_detail_option_same_select)!!.visible()
            findViewById<GradientBorderView>(PromptResources.Id.refer_img_detail_option_same_selected)!!.invisible()
            val textLeft = findViewById<TuxTextView?>(PromptResources.Id.refer_img_detail_option_refer_text)?.layout?.getLineLeft(0)
                ?: 0f
            val textRight =
                findViewById<TuxTextView?>(PromptResources.Id.refer_img_detail_option_refer_text)?.layout?.getLineRight(0) ?: 0f
            val textTop = findViewById<TuxTextView?>(PromptResources.Id.refer_img_detail_option_refer_text)?.layout?.getLineTop(0)
                ?.toFloat() ?: 0f
            val textBottom =
                findViewById<TuxTextView?>(PromptResources.Id.refer_img_detail_option_refer_text)?.layout?.getLineBottom(0)
                    ?.toFloat() ?: 0f

            findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_refer_text)!!.paint.shader =
                LinearGradient(
                    textLeft,
                    textTop,
                    textRight,
                    textBottom,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP
                )
            findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_refer_text)!!.invalidate()
            findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_same_text)!!.paint.shader = null
            findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_same_text)!!.setTextColor(normalTextColor)
        }
        // Runs for both branches, because same_text changes in each.
        findViewById<TuxTextView>(PromptResources.Id.refer_img_detail_option_same_text)!!.invalidate()
    }

    /**
     * 页面类型埋点参数。
     */
    private fun reportPageType() {
        // Stored in the stay-time params so later page events carry single or multi.
        getStayTimeParams().extraParams["page_type"] = if (isMultiAvatar()) "multi" else "single"
    }

    private fun reportFaceSwitch() {
        CommonEventTracker.trackWithContext(
            event = "click_face_switch",
            context = this,
            params = JSONObject().apply { putSingleChoiceFlag(this) })
    }

    private fun reportConfirmSimilarity() {
        CommonEventTracker.trackWithContext(
            event = "click_confirm_similarity",
            context = this,
            params = JSONObject().apply {
                if (isMultiAvatar()) {
                    putSingleChoiceFlag(this)
                } else {
                    this.put("similarity", degree.value)
                }
            })
    }

    private fun reportBackSimilarity() {
        CommonEventTracker.trackWithContext(
            event = "click_back_similarity",
            context = this,
            params = JSONObject().apply {
                if (isMultiAvatar()) {
                    putSingleChoiceFlag(this)
                } else {
                    this.put("similarity", degree.value)
                }
            })
    }

    /**
     * Reports 0 when every face is selected and 1 otherwise; a null list reports 1.
     */
    private fun putSingleChoiceFlag(json: JSONObject) {
        val isSelected = avatarList?.all { it.isSelected } == true
        json.put("is_single_choice", if (isSelected) 0 else 1)
    }

    /**
     * The exit animation is set after super.finish, and only when the page was opened with the
     * slide-up option.
     */
    override fun finish() {
        super.finish()
        if (slideAnimFromBottom) {
            overrideTransition(0, PromptResources.TransitionAnim.slide_out_bottom)
        }
    }

    /**
     * slideAnimFromBottom is set by initData, so this check sees true only if initData has already
     * run by the time super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (slideAnimFromBottom) {
            overrideTransition(PromptResources.TransitionAnim.slide_in_bottom, 0)
        }
    }

    /**
     * When EnterTransitionCrashOptimizer has a context, the decor view's pending pre-draw
     * listeners are dispatched by hand; any throwable from that is ignored.
     */
    override fun onStop() {
        super.onStop()
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (th: Throwable) {
                }
            }
        }
    }

    /**
     * readSchemaExtra returns the extra only if it is a RefImgAdjustSchemaModelV2, and otherwise
     * returns defaultVal.
     */
    private class SchemaModelProvider(
        val activity: Activity,
        val defaultVal: Serializable?
    ) {
        fun readSchemaExtra(): Serializable? {
            val serializable = activity.intent?.extras?.getSerializable(param_schema_model)
            return (serializable as? RefImgAdjustSchemaModelV2) ?: defaultVal
        }
    }

    /**
     * Attached only by bindImageRequest, so only the local-image path sizes the frame from the
     * decoded image.
     */
    private inner class ImageLoadCallback : BaseControllerListener<ImageInfo>() {
        /**
         * 成功加载回调。
         */
        override fun onFinalImageSet(id: String?, info: ImageInfo?, anim: Animatable?) {
            if (info == null) return
            ALog.d(
                "ymk-debug",
                "loadImage callback width = ${info.width} height = ${info.height}"
            )
            // The ratio is width over height of the final image, e.g. 1080 by 1440 gives 0.75.
            applyAspectRatio(info.width * 1f / info.height)
        }
    }

    /**
     * 按图片比例调整图片区域尺寸，并布局标题与人脸框。
     */
    private fun applyAspectRatio(ratio: Float) {
        // Measured container sizes fall back to 1 when the view is missing. The ratio and these
        // sizes go to calculateFitSize, and the returned pair is used as the frame width and
        // height for the frame, the title and the face brackets.
        val containerWidth = findViewById<FrameLayout?>(PromptResources.Id.image_container)?.measuredWidth ?: 1
        val containerHeight = findViewById<FrameLayout?>(PromptResources.Id.image_container)?.measuredHeight ?: 1
        val sizePair = calculateFitSize(ratio, containerWidth, containerHeight)
        findViewById<RoundedFrameLayout?>(PromptResources.Id.image_frame)
            ?.setViewSize(sizePair.first, sizePair.second)
        // 调整标题位置
        adjustTitleMargin(containerHeight, sizePair.second)
        layoutAvatarViews(sizePair.first, sizePair.second)

        animateFadeIn()
    }

    /**
     * 黄绿色渐变调色板。
     */
    private class GradientColorsProvider private constructor() {
        /**
         * Three colour stops for the LinearGradient on the selected option text; with null
         * positions they are spread evenly.
         */
        companion object {
            fun createGradientColors(): IntArray = intArrayOf(
                Color.parseColor("#D3FC05"),
                Color.parseColor("#CBFE64"),
                Color.parseColor("#81FF96")
            )
        }
    }

}
