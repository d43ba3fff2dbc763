/*
 * Shows the group-photo invitation dialog: the inviting co-creator's avatar and clickable
 * nickname, the viewer's own AI avatar, a thumbnail of the invitation image and, only for a plain
 * invitation that carries a custom prompt, a blurred prompt strip under the thumbnail. Content
 * comes from GroupPhotoInvitedViewModel and from hierarchy data shared by the hosting fragment.
 * The layout is sized before content is bound, because the prompt strip reads the thumbnail's
 * width and ratio. Tapping generate calls acceptInvitation, and the observed invitation state then
 * routes home or reports the error. Every outcome closes the hosting DialogFragment.
 */
package com.fenleza.business.profile.groupphoto.assem

import android.graphics.Color
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import butterfly.api.aigc.creation.kotlin.CoCreator
import butterfly.api.common.effect.kotlin.BizScene
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.groupphoto.GroupPhotoInvitedNoticeHierarchyData
import com.fenleza.business.profile.groupphoto.viewmodel.GroupPhotoInvitedViewModel
import com.fenleza.business.profile.groupphoto.viewmodel.GroupPhotoInvitationState
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.fly.roma.DigitalAvatarManageSchemeModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.SourceAnimElement
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.getDefaultViewModelProviderFactoryProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataStoreProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getHierarchyServiceStoreProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.richtext.creators.formatNickname
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.utils.getMiddleOrFallbackUrl
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView
import com.bytedance.flow.butterfly.widget.preview.BigImageAndPromptPreviewFragment
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.span.TuxClickableSpan
import com.bytedance.tux.span.VerticalDrawableSpan
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * Runs inside a DialogFragment that it reaches through AssemProviderUtils.getFragment. Each close
 * uses dismissAllowingStateLoss, so closing does not throw once the host's state has been saved.
 */
class GroupPhotoInvitedRefImgAndPromptAssem : UISlotAssem() {

    /**
     * Notice hierarchy data looked up under a fixed key. It may be null, so every read goes
     * through safe calls and falls back, for example to invitation id 0L.
     */
    private val hierarchyData: GroupPhotoInvitedNoticeHierarchyData? by DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(
            this,
            GroupPhotoInvitedNoticeHierarchyData::class.java,
            "key_invited_notice_hierarchy_data"
        )
    )
    /**
     * The view model is resolved through the assem stores and keyed as "assem_" plus the class
     * name, so other assems asking with the same key get the same instance and state.
     */
    private val viewModel: GroupPhotoInvitedViewModel by run {
        val viewModelClass = GroupPhotoInvitedViewModel::class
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
    /**
     * View references are filled in by bindViews and stay null until onViewCreated, so every
     * access is a safe call.
     */
    private var avatarView: SimpleDraweeView? = null
    private var aiAvatarView: SimpleDraweeView? = null
    private var groupImageView: SimpleDraweeView? = null
    private var descriptionText: TuxTextView? = null
    private var noticeText: TuxTextView? = null
    private var generateButton: TuxButton? = null
    private var closeView: View? = null
    private var bottomView: View? = null
    private var hintGroup: Group? = null
    private var blurBackgroundView: BFBlurDraweeView? = null
    private var promptText: TuxTextView? = null

    // 图片尺寸约束
    private val minAspectRatio = 0.75f // 3:4
    private val maxAspectRatio = 4 / 3f // 4:3
    /**
     * 208 + 52 gives a 260dp cap on the thumbnail width.
     */
    private val maxImageWidth = DimensionUtils.dpToPx(208 + 52) // 最大宽度

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.group_photo_invited_ref_img_and_prompt
    }

    /**
     * Order matters: views are bound first, and updateImageLayout (called from
     * styleGenerateButton) runs before bindContent, because bindBlurPrompt reads the thumbnail's
     * layout width and aspectRatio.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        
        bindViews(contentView)
        styleGenerateButton()
        bindContent()
        bindClickListeners()
        observeViewModel()
    }
    
    /**
     * Runs on every resume. With no cutout avatar the dialog closes. Otherwise the avatar is
     * reloaded at middle size, replacing the small image that bindContent loaded.
     */
    override fun onResume() {
        super.onResume()
        val image = viewModel.getCutoutAvatar()
        
        if (image == null) {
            // 如果没有数字人，关闭弹窗
            (AssemProviderUtils.getFragment(this) as? DialogFragment)?.dismissAllowingStateLoss()
        } else {
            // 使用中尺寸图片加载数字人头像
            aiAvatarView?.loadMiddleImage(image)
        }
    }

    private fun bindViews(view: View) {
        avatarView = view.findViewById(ProfileResources.Id.co_creator_avatar)
        aiAvatarView = view.findViewById(ProfileResources.Id.ai_avatar)
        groupImageView = view.findViewById(ProfileResources.Id.group_image)
        descriptionText = view.findViewById(ProfileResources.Id.description_text)
        noticeText = view.findViewById(ProfileResources.Id.notice_text)
        generateButton = view.findViewById(ProfileResources.Id.generate_button)
        closeView = view.findViewById(ProfileResources.Id.close_button)
        bottomView = view.findViewById(ProfileResources.Id.bottom_view)
        hintGroup = view.findViewById(ProfileResources.Id.hint_group)
        blurBackgroundView = view.findViewById(ProfileResources.Id.blur_background)
        promptText = view.findViewById(ProfileResources.Id.prompt_text)
    }

    private fun styleGenerateButton() {
        // 设置按钮样式
        generateButton?.setButtonVariant(16)
        generateButton?.setTextFontStyle(1082)
        
        // 动态更新图片区域尺寸
        updateImageLayout()
    }
    
    /**
     * Thumbnail width is the smaller of the 260dp cap and the screen width minus 120dp. Example: a
     * 1080px screen at density 3 gives 1080 - 360 = 720px, which is below the 780px cap, so 720 is
     * used.
     */
    private fun updateImageLayout() {
        // 计算合适的图片宽度
        val screenWidth = ScreenUtils.getScreenWidth(AssemProviderUtils.getAssemContext(this))
        val paddingWidth = DimensionUtils.dpToPx(60) * 2 // 左右各60dp的padding
        val availableWidth = screenWidth - paddingWidth
        
        // 取最大宽度和可用宽度的较小值
        val imageWidth = minOf(maxImageWidth, availableWidth)
        
        groupImageView?.layoutParams?.apply {
            // The width is stored as an EXACTLY measure spec, not as a plain pixel count.
            // bindBlurPrompt unpacks it again with MeasureSpec.getSize.
            width = View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.EXACTLY)
        }
        // 动态设置宽高比
        val invitationImage = viewModel.getInvitationImage()
        val originWidth = invitationImage?.width
        val originHeight = invitationImage?.height
        // Missing or zero dimensions leave aspectRatio untouched, which also avoids dividing by
        // zero.
        if (originWidth != null && originHeight != null && originWidth != 0 && originHeight != 0) {
            val ratio = originWidth.toFloat() / originHeight.toFloat()
            // 限制宽高比在指定范围内
            val constrainedRatio = ratio.coerceIn(minAspectRatio, maxAspectRatio)
            groupImageView?.aspectRatio = constrainedRatio
        }
    }

    /**
     * Hint group visibility: the prompt strip is shown only when the invitation is neither reuse
     * nor withOther and has a prompt. In all other cases the group is hidden.
     */
    private fun bindContent() {
        // 1. 设置描述文字
        val firstCoCreator = viewModel.getFirstCoCreator()
        // The description always begins with the nickname plus a space. Reuse, withOther and plain
        // invitations each append their own localized string.
        val nickname = viewModel.getFirstCoCreator().formatNickname()

        // 根据邀请类型设置不同的描述文案
        val descriptionString = if (viewModel.isGroupPhotoReuse()) {
            "$nickname ${ResourceStrings.getString(ProfileResources.ProfileStringIds.group_photo_reuse_description)}"
        } else if (viewModel.isGroupPhotoWithOther()) {
            "$nickname ${ResourceStrings.getString(ProfileResources.ProfileStringIds.group_photo_with_other_description)}"
        } else {
            "$nickname ${ResourceStrings.getString(ProfileResources.ProfileStringIds.group_photo_invite_description)}"
        }


        // Reuse and plain invitations share the invite notice. Only withOther gets its own notice
        // string.
        noticeText?.setText(
            if (viewModel.isGroupPhotoReuse()) {
                ProfileResources.ProfileStringIds.group_photo_invite_notice
            } else if (viewModel.isGroupPhotoWithOther()) {
                ProfileResources.ProfileStringIds.group_photo_with_other_notice
            } else {
                ProfileResources.ProfileStringIds.group_photo_invite_notice
            }
        )

        val spannable = SpannableString(descriptionString)
        // Because the description starts with the nickname, indexOf normally finds it at 0, and
        // the click span covers exactly the nickname's characters.
        val nicknameStart = descriptionString.indexOf(nickname)
        spannable.setSpan(
            NicknameClickSpan(firstCoCreator, this),
            nicknameStart,
            nicknameStart + nickname.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        descriptionText?.text = spannable
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpan. Without it, tapping
        // the nickname does nothing.
        descriptionText?.movementMethod = LinkMovementMethod.getInstance()
        
        // 隐藏提示区域逻辑
        if (viewModel.isGroupPhotoReuse()) {
            // reuse 模式下：隐藏提示区域
            hintGroup?.gone()
        } else if (viewModel.isGroupPhotoWithOther()) {
            // withOther 模式下：隐藏提示区域
            hintGroup?.gone()
        } else if (viewModel.hasInvitationPrompt()) {
            // 创作者填写了自定义提示，显示提示区域
            bindBlurPrompt()
        } else {
            // 其他情况隐藏提示区域
            hintGroup?.gone()
        }
        
        // 3. 加载头像
        avatarView?.loadSmallImage(firstCoCreator?.digitalAvatar)
        
        // 4. 加载数字人头像
        aiAvatarView?.loadSmallImage(viewModel.getCutoutAvatar())
        
        // 6. 加载群组照片缩略图
        groupImageView?.loadMiddleImage(viewModel.getInvitationImage())
    }
    /**
     * Shows the hint group, loads the invitation image blurred behind the prompt, and prefixes the
     * prompt with a small icon.
     */
    private fun bindBlurPrompt() {
        hintGroup?.visible()
        // 设置模糊背景
        val imageWidth = groupImageView?.layoutParams?.width ?: maxImageWidth
        // Width falls back to the 260dp cap when no layout params are set. Height is computed as
        // width × aspectRatio, with 0.75 if no ratio is set.
        val imageHeight = View.MeasureSpec.getSize(imageWidth) * (groupImageView?.aspectRatio ?: 0.75f)
        // Fraction of the image height where the blur region starts, leaving 60dp at the bottom.
        // Example: for a 720px width and ratio 0.75, height is 540; at density 3, 1 - 180/540 ≈
        // 0.667, so the region covers the bottom third.
        val topMargin = 1 - DimensionUtils.dpToPx(60) / imageHeight
        // Only the bottom two corners are rounded, by 24dp, so the strip sits flush under the
        // thumbnail's edge.
        blurBackgroundView?.hierarchy?.roundingParams = RoundingParams.fromCornersRadii(
            0f,
            0f,
            DimensionUtils.dpToPxFloat(24),
            DimensionUtils.dpToPxFloat(24)
        )
        // 模糊参数
        blurBackgroundView?.configParams(
            blurRadius = 80,
            iterations = 1,
            reduceRatio = RectF(0F, topMargin, 1F, 1F)
        )
        
        // 使用图片URL加载模糊背景
        blurBackgroundView?.loadImage(
            viewModel.getInvitationImage()?.middleUrl,
            "GroupPhotoInvitedDialog"
        )
        
        // 设置提示文字
        val spannable = SpannableStringBuilder()

        val drawable = AppCompatResources.getDrawable(
            ProcessContext.getAppContext(),
            ProfileResources.Drawable2.ic_invitation_prompt
        )
        // Bounds must be set before the drawable goes into a span, or it would draw with zero
        // size. Here the icon is 14dp square.
        drawable?.setBounds(0, 0, DimensionUtils.dpToPx(14), DimensionUtils.dpToPx(14))
        val drawableSpan = VerticalDrawableSpan(drawable)
        drawableSpan.setMargins(false, 0, DimensionUtils.dpToPx(4))

        // A single space carries the icon span so the icon takes one character slot ahead of the
        // prompt text.
        spannable.append(" ", drawableSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(viewModel.getInvitationPrompt())

        promptText?.text = spannable
    }

    /**
     * All taps are debounced. Each handler except close also reports a tracking event built from
     * the notice's data map plus extra fields.
     */
    private fun bindClickListeners() {
        // 关闭按钮
        closeView?.setDebouncedClickListener  {
            (AssemProviderUtils.getFragment(this) as? DialogFragment)?.dismissAllowingStateLoss()
        }
        
        // 1. 点击头像进入个人主页
        avatarView?.setDebouncedClickListener {
            // With no co-creator, the tap neither routes nor tracks.
            val firstCoCreator = viewModel.getFirstCoCreator() ?: return@setDebouncedClickListener
            val routeModel = UserHomePageSchemeModel(
                userId = firstCoCreator.userId.toString(),
            )
            routeModel.routeModel(AssemProviderUtils.getAssemContext(this))
            CommonEventTracker.trackWithContext(
                "click_profile",
                JSONObject(NoticeDataMapper.toMap(hierarchyData?.notice)).apply {
                    put("target_user_id", firstCoCreator.userId)
                    put("profile_scene", "permit_gphoto-avatar")
                },
                context = AssemProviderUtils.getFragment(this)?.context,
            )
        }
        
        // 2. 点击缩略图进入大图预览
        groupImageView?.setDebouncedClickListener {
            // Both checks must pass before preview or tracking. With no view or no invitation
            // image, nothing happens.
            val view = groupImageView ?: return@setDebouncedClickListener
            val invitationImage = viewModel.getInvitationImage() ?: return@setDebouncedClickListener
            
            // Three preview modes. Reuse shows no prompt or reference. withOther shows the prompt
            // plus the first reference image. Any other case shows only the prompt.
            if (viewModel.isGroupPhotoReuse()) {
                // reuse 模式：prompt 和原图都传空字符串
                BigImageAndPromptPreviewFragment.show2(
                    view,
                    invitationImage,
                    prompt = "",
                    promptReferImgUrl = ""
                )
            } else {
                // 从邀请数据中获取场景
                val referenceImage = hierarchyData?.response?.invitation?.effectList?.firstOrNull()
                // withOther here is decided by the first effect's rootBizScene from hierarchy
                // data, not by viewModel.isGroupPhotoWithOther.
                var scene = referenceImage
                    ?.rootBizScene
                if (scene == BizScene.GroupPhoto_WithOther) {
                    // withOther 模式：传原图片和prompt
                    val originImage = hierarchyData?.response?.invitation?.effectList?.firstOrNull()
                        ?.referenceImages?.firstOrNull()
                    // A missing prompt becomes an empty string, because show2 takes non-null text.
                    val promptText = viewModel.getInvitationPrompt() ?: ""
                    
                    // 展示中尺寸原图作为originImage
                    BigImageAndPromptPreviewFragment.show2(
                        view,
                        invitationImage,
                        promptText,
                        promptReferImgUrl = originImage?.image?.getMiddleOrFallbackUrl() ?: ""
                    )
                } else {
                    // 普通模式：只传prompt
                    BigImageAndPromptPreviewFragment.show2(
                        view,
                        invitationImage,
                        viewModel.getInvitationPrompt() ?: "",
                        promptReferImgUrl = ""
                    )
                }
            }
            
            // Tracked after any of the three preview modes, once the early returns have passed.
            CommonEventTracker.trackWithContext(
                "click_gphoto_window_image_detail",
                JSONObject(NoticeDataMapper.toMap(hierarchyData?.notice)),
                context = AssemProviderUtils.getFragment(this)?.context,
            )
        }
        
        // 3. 点击生成按钮接受邀请
        generateButton?.setDebouncedClickListener {
            // Starts acceptance. The outcome arrives through the invitationState subscription in
            // observeViewModel, not as a return value.
            viewModel.acceptInvitation(hierarchyData?.invitationId ?: 0L)
            CommonEventTracker.trackWithContext(
                "click_generate",
                JSONObject(NoticeDataMapper.toMap(hierarchyData?.notice)).apply {
                    put("scene", "notice-agree_gphoto")
                },
                context = AssemProviderUtils.getFragment(this)?.context,
            )
        }
        
        // 5. 点击数字人头像进入数字人管理页
        aiAvatarView?.setDebouncedClickListener {
            // Opens the AI avatar management page with every field null, so no specific avatar is
            // preselected.
            val schemeModel = DigitalAvatarManageSchemeModel(
                avatarUrl = null,
                createTime = null,
                avatarId = null,
            )
            schemeModel.routeModel(requireContext())
            CommonEventTracker.trackWithContext(
                "click_ai_avatar_manage",
                JSONObject(NoticeDataMapper.toMap(hierarchyData?.notice)),
                context = AssemProviderUtils.getFragment(this)?.context,
            )
        }
    }

    /**
     * Subscribes to invitationState. Loading puts the generate button into its loading state, and
     * both failure and success clear it.
     */
    private fun observeViewModel() {
        viewModel.asyncSubscribe(GroupPhotoInvitationState::invitationState,
            onFail = {
                hideLoading()
                (AssemProviderUtils.getFragment(this) as? DialogFragment)?.dismissAllowingStateLoss()
                val ex = it
                if(ex is StatusThrowable){
                    // Status errors are shown through the status handler, and their code is
                    // reported as an image generation error. Any other throwable shows a generic
                    // localized toast.
                    ex.status.handleStatusInfo()
                    ImageGenErrorReporter.reportImageGenError(ex.status.statusCode)
                }else{
                    val appContext = ProcessContext.getAppContext()
                    val msg = appContext?.getString(ProfileResources.ProfileStringIds.group_photo_accept_failed)
                    showToast(msg)
                }
            },
            onLoading = {
                showLoading()
            },
            onSuccess = {
                hideLoading()
                // 跳转首页
                openHomePage()
                // 关闭弹窗
                val dialogFragment = AssemProviderUtils.getFragment(this)
                (dialogFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        )
    }

    private fun showLoading() {
        generateButton?.setLoading(true)
    }

    private fun hideLoading() {
        generateButton?.setLoading(false)
    }
    /**
     * Routes home with a transition that starts from the thumbnail's current screen position and
     * size, using 32dp corner radii and the image's middle URL. On success this runs before the
     * dialog closes, while the thumbnail is still on screen.
     */
    private fun openHomePage() {
        // 获取 thumbnail 在屏幕中的位置
        val location = IntArray(2)
        // If the thumbnail is null, the location stays (0, 0) and the size falls back to 0 × 0.
        groupImageView?.getLocationOnScreen(location)
        val cornerRadius = DimensionUtils.dpToPxFloat(32)
        val sourceAnimElement = SourceAnimElement(
            groupImageView?.width ?: 0,
            groupImageView?.height ?: 0,
            location[0],
            location[1],
            elementUrl = viewModel.getInvitationImage()?.getMiddleOrFallbackUrl(),
            cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
            ),
        )
        HomeSchemaModel(
            sourceAnimElement = sourceAnimElement,
        ).routeModel()
    }

    /**
     * 昵称点击 Span
     */
    private class NicknameClickSpan(
        private val creator: CoCreator?,
        private val assem: GroupPhotoInvitedRefImgAndPromptAssem
    ) : TuxClickableSpan() {
        /**
         * Mirrors the avatar tap: opens the creator's profile, then tracks the same event with the
         * nickname scene. It reads hierarchyData through the enclosing assem it holds.
         */
        override fun onClick(widget: View) {
            val routeModel = UserHomePageSchemeModel(
                userId = creator?.userId.toString(),
            )
            routeModel.routeModel(AssemProviderUtils.getAssemContext(assem))
            CommonEventTracker.trackWithContext(
                "click_profile",
                JSONObject(NoticeDataMapper.toMap(assem.hierarchyData?.notice)).apply {
                    put("profile_scene", "permit_gphoto-nickname")
                    put("target_user_id", creator?.userId)
                },
                context = AssemProviderUtils.getFragment(assem)?.context,
            )
        }
        
        /**
         * Removes the default link underline and draws the nickname in a fixed colour instead of
         * the link colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.setColor(Color.parseColor("#10161A"))
        }
    }
}
