/*
 * Shows a group-photo invitation dialog that carries only a prompt, and lets the user accept it or
 * open related pages. Views are found once in onViewCreated and filled from
 * GroupPhotoInvitedViewModel: the first co-creator's nickname and avatar, the cutout avatar and
 * the invitation prompt. Taps on the nickname, avatars, prompt-detail area, close view and
 * generate button each route somewhere or act on the dialog, and most of them send a tracking
 * event built from the invited notice. Accepting the invitation updates GroupPhotoInvitationState.
 * The subscription to that state drives the button's loading state, the error handling, the
 * animated jump to home and the dismissal.
 */
package com.fenleza.business.profile.groupphoto.assem

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fenleza.business.profile.R
import com.fenleza.business.profile.groupphoto.PromptTextPreviewDialog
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
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.extensions.getDefaultViewModelProviderFactoryProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataStoreProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getHierarchyServiceStoreProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.provider.activity
import com.bytedance.assem.provider.containerFragment
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.richtext.creators.formatNickname
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.dpF
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.span.TuxClickableSpan
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * @desc  : 仅 Prompt 的群合身份邀请弹窗
 */
class GroupPhotoInvitedOnlyPromptAssem : UISlotAssem() {

    /**
     * Nullable hierarchy data read under the key "key_invited_notice_hierarchy_data". Every
     * tracking event is built from its notice, and the generate button takes its invitationId from
     * it.
     */
    private val invitedNotice: GroupPhotoInvitedNoticeHierarchyData? by DeferredValue(
        true,
        lazyFromAssemNoProvider(
            GroupPhotoInvitedNoticeHierarchyData::class.java,
            "key_invited_notice_hierarchy_data"
        )
    )

    // ViewModel 数据绑定
    private val viewModel: GroupPhotoInvitedViewModel by run {
        // The store key is "assem_" followed by the view model's full class name, so it is scoped
        // per view model class.
        val viewModelClass = GroupPhotoInvitedViewModel::class
        AssemVMLazy(
            viewModelClass,
            { "assem_" + viewModelClass.java.name },
            getDispatcherFactoryProducer(),
            getLifecycleOwnerProducer(),
            getVMStoreProducer(),
            getDefaultViewModelProviderFactoryProducer(this),
            { it },
            getHierarchyDataStoreProducer(this),
            getHierarchyServiceStoreProducer(this),
            getHierarchyDataVScopeProducer(this)
        )
    }

    /**
     * All views are nullable and set in bindViews, and every use goes through ?. so a view missing
     * from the layout is simply skipped.
     */
    private var coCreatorAvatar: SimpleDraweeView? = null
    private var cutoutAvatar: SimpleDraweeView? = null
    private var nicknameText: TuxTextView? = null
    private var titleText: TuxTextView? = null
    private var generateButton: TuxButton? = null
    private var closeView: View? = null
    private var promptText: TuxTextView? = null
    private var imageDetailView: View? = null

    override fun getLayoutId(): Int = R.layout.group_photo_invited_only_prompt

    /**
     * bindViews must run first, because every later step reads the view fields it sets, and the
     * observer is attached last, after all listeners exist.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindViews(view)
        setupGenerateButton()
        bindContent()
        bindClickListeners()
        observeInvitationState()
    }

    private fun bindViews(view: View) {
        coCreatorAvatar = view.findViewById(R.id.co_creator_avatar)
        cutoutAvatar = view.findViewById(R.id.cutout_avatar)
        nicknameText = view.findViewById(R.id.nickname_text)
        titleText = view.findViewById(R.id.title_text)
        generateButton = view.findViewById(R.id.generate_button)
        closeView = view.findViewById(R.id.close_view)
        promptText = view.findViewById(R.id.prompt_text)
        imageDetailView = view.findViewById(R.id.image_detail_view)
    }

    /**
     * Besides the button's size and font style, this also sets the title text.
     */
    private fun setupGenerateButton() {
        generateButton?.setButtonSize(16)
        titleText?.setText(ResourceStrings.getString(R.string.group_photo_invited_title))
        generateButton?.setTextFontStyle(1082)
    }

    private fun bindContent() {
        // The first co-creator may be null here; the click handlers below fetch the creator again
        // and return early when it is absent.
        val creatorName = viewModel.getFirstCoCreator().formatNickname()
        val titleWithBy = "$creatorName ${ProcessContext.appContext.getString(R.string.group_photo_invited_suffix)}"

        val spannable = SpannableString(titleWithBy)
        // The nickname leads the string, so this is normally 0. For example, "Ann" with a suffix
        // of "by" gives "Ann by", and the span covers indexes 0 to 3.
        val nicknameStart = titleWithBy.indexOf(creatorName)

        spannable.setSpan(
            object : TuxClickableSpan() {
                // Opens the creator's home page and logs click_profile with profile_scene
                // "permit_gphoto-nickname", which tells it apart from the avatar tap below.
                override fun onClick(widget: View) {
                    val creator = viewModel.getFirstCoCreator() ?: return
                    UserHomePageSchemeModel(creator.userId.toString()).routeModel(activity)
                    CommonEventTracker.trackWithContext(
                        "click_profile",
                        JSONObject(NoticeDataMapper.toMap(invitedNotice?.notice)).apply {
                            put("profile_scene", "permit_gphoto-nickname")
                            put("target_user_id", creator.userId)
                        },
                        context = containerFragment?.context,
                    )
                }

                // Drops the default link underline and draws the nickname in a fixed color instead
                // of the link color.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#10161A")
                }
            },
            nicknameStart,
            nicknameStart + creatorName.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        nicknameText?.setText(spannable)
        // Without LinkMovementMethod the TextView would not pass touches to the clickable span, so
        // the nickname tap would do nothing.
        nicknameText?.movementMethod = LinkMovementMethod.getInstance()
        coCreatorAvatar?.loadSmallImage(viewModel.getFirstCoCreator()?.digitalAvatar)
        cutoutAvatar?.loadSmallImage(viewModel.getCutoutAvatar())

        // A missing prompt is shown as empty text and, being shorter than 10 characters, is
        // centered.
        val invitationPrompt = viewModel.getInvitationPrompt().orEmpty()
        promptText?.setText(invitationPrompt)
        // Short prompts are centered
        val isSingleLine = invitationPrompt.length < 10
        promptText?.gravity = if (isSingleLine) Gravity.CENTER else Gravity.NO_GRAVITY
    }

    private fun bindClickListeners() {
        coCreatorAvatar?.setDebouncedClickListener {
            val creator = viewModel.getFirstCoCreator() ?: return@setDebouncedClickListener
            UserHomePageSchemeModel(creator.userId.toString()).routeModel(activity)
            CommonEventTracker.trackWithContext(
                "click_profile",
                JSONObject(NoticeDataMapper.toMap(invitedNotice?.notice)).apply {
                    put("profile_scene", "permit_gphoto-avatar")
                    put("target_user_id", creator.userId)
                },
                context = containerFragment?.context,
            )
        }

        generateButton?.setDebouncedClickListener {
            // When no invited notice is present, 0L is passed as the invitation id; the result
            // arrives through observeInvitationState.
            viewModel.acceptInvitation(invitedNotice?.invitationId ?: 0L)
            CommonEventTracker.trackWithContext(
                "click_generate",
                JSONObject(NoticeDataMapper.toMap(invitedNotice?.notice)).apply {
                    put("scene", "notice-agree_gphoto")
                },
                context = containerFragment?.context,
            )
        }

        // Does nothing if the container is not a DialogFragment, and dismissAllowingStateLoss lets
        // the dismissal go through even after the state has been saved.
        closeView?.setDebouncedClickListener {
            (containerFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }

        imageDetailView?.setDebouncedClickListener {
            // The detail dialog opens only if a prompt exists, and both the dialog and its
            // tracking event need the activity's fragment manager.
            val prompt = viewModel.getInvitationPrompt() ?: return@setDebouncedClickListener
            val dialog = PromptTextPreviewDialog.newInstance(prompt)
            activity?.supportFragmentManager?.let { fm ->
                dialog.show(fm, "prompt_dialog")
                CommonEventTracker.trackWithContext(
                    "click_gphoto_window_image_detail",
                    JSONObject(NoticeDataMapper.toMap(invitedNotice?.notice)),
                    context = containerFragment?.context,
                )
            }
        }

        // Opens the digital avatar management page with all three arguments null, using the host
        // context rather than the activity.
        cutoutAvatar?.setDebouncedClickListener {
            DigitalAvatarManageSchemeModel(null, null, null).routeModel(getHostContext())
            CommonEventTracker.trackWithContext(
                "click_ai_avatar_manage",
                JSONObject(NoticeDataMapper.toMap(invitedNotice?.notice)),
                context = containerFragment?.context,
            )
        }
    }

    private fun observeInvitationState() {
        // onLoading puts the generate button into its loading state, and the failure and success
        // branches both clear it before dismissing the dialog. The success branch starts
        // navigation before dismissing, so the detail view's size and position are read while it
        // is still shown.
        viewModel.asyncSubscribe(
            GroupPhotoInvitationState::invitationState,
            onFail = { error ->
                hideLoading()
                (containerFragment as? DialogFragment)?.dismissAllowingStateLoss()
                if (error is StatusThrowable) {
                    // Status errors go through their own status handling and are reported by
                    // status code, while any other error only shows a generic toast.
                    error.status.handleStatusInfo()
                    ImageGenErrorReporter.reportImageGenError(error.status.statusCode)
                } else {
                    showToast(ProcessContext.appContext?.getString(R.string.group_photo_invited_error))
                }
            },
            onLoading = { showLoading() },
            onSuccess = {
                hideLoading()
                navigateHomeWithAnimation()
                (containerFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        )
    }

    /**
     * Builds the source element for the home page's entry animation from imageDetailView's
     * on-screen bounds. If that view is null, the width, height and position all stay 0.
     */
    private fun navigateHomeWithAnimation() {
        val position = IntArray(2)
        imageDetailView?.getLocationOnScreen(position)
        val corner = 20.dpF

        // For example, a 300×200 px view at screen point (40, 600) gives width 300, height 200, x
        // 40 and y 600, with every corner rounded by 20dp converted to pixels.
        val animElement = SourceAnimElement(
            imageDetailView?.width ?: 0,
            imageDetailView?.height ?: 0,
            position[0],
            position[1],
            "",
            floatArrayOf(corner, corner, corner, corner)
        )

        HomeSchemaModel(sourceAnimElement = animElement).routeModel()
    }

    private fun showLoading() {
        generateButton?.setLoading(true)
    }

    private fun hideLoading() {
        generateButton?.setLoading(false)
    }

    /**
     * With no cutout avatar the dialog is dismissed and nothing loads; otherwise the cutout avatar
     * is loaded again with loadMiddleImage, while bindContent used loadSmallImage.
     */
    override fun onStart() {
        super.onStart()
        val cutoutAvatarUrl = viewModel.getCutoutAvatar()
        if (cutoutAvatarUrl == null) {
            (containerFragment as? DialogFragment)?.dismissAllowingStateLoss()
            return
        }
        cutoutAvatar?.loadMiddleImage(cutoutAvatarUrl)
    }
}
