/*
 * Shows a group-photo invitation prompt inside a dialog: the first co-creator's avatar and
 * tappable nickname, the cutout avatar from the view model, and an accept button. onViewCreated
 * binds the views, fills in the co-creator text and images, wires the click handlers, then
 * subscribes to the view model's invitation state. Tapping accept calls acceptInvitation on the
 * view model, and the resulting state drives the button's loading spinner. On success it starts an
 * animated route home from the avatar's screen position and then dismisses the dialog. On failure
 * it dismisses the dialog and reports the status or shows a toast, and onStart dismisses the
 * dialog whenever no cutout avatar is available.
 */
package com.fenleza.business.profile.groupphoto.assem

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.R
import com.fenleza.business.profile.groupphoto.GroupPhotoInvitedNoticeHierarchyData
import com.fenleza.business.profile.groupphoto.viewmodel.GroupPhotoInvitedViewModel
import com.fenleza.business.profile.groupphoto.viewmodel.GroupPhotoInvitationState
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.fly.roma.DigitalAvatarManageSchemeModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.SourceAnimElement
import com.fenleza.fly.roma.UserHomePageSchemeModel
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
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.richtext.creators.formatNickname
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.getMiddleOrFallbackUrl
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.span.TuxClickableSpan
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class GroupPhotoInvitedNotPromptAndImageAssem : UISlotAssem() {

    /**
     * Looks up the invitation hierarchy data lazily under the key
     * "key_invited_notice_hierarchy_data". The value can be null, so every reader goes through
     * safe calls.
     */
    private val invitationInfoDelegate = DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(this, GroupPhotoInvitedNoticeHierarchyData::class.java, "key_invited_notice_hierarchy_data")
    )

    /**
     * When this is null, the tracking events are built from a null notice and accept sends
     * invitation id 0.
     */
    private val invitationInfo: GroupPhotoInvitedNoticeHierarchyData? by invitationInfoDelegate

    /**
     * The store key is built from the view model's class name, so each lookup with this key in the
     * same store resolves to the same instance.
     */
    private val viewModel: GroupPhotoInvitedViewModel by AssemVMLazy(
        GroupPhotoInvitedViewModel::class,
        { "assem_" + GroupPhotoInvitedViewModel::class.java.name },
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(),
        getVMStoreProducer(),
        getDefaultViewModelProviderFactoryProducer(),
        { it },
        getHierarchyDataStoreProducer(),
        getHierarchyServiceStoreProducer(),
        getHierarchyDataVScopeProducer()
    )

    /**
     * These stay null until bindViews runs. Every later use is a safe call, so a view missing from
     * the layout only skips that step.
     */
    private var userAvatarView: SimpleDraweeView? = null
    private var digitalAvatarView: SimpleDraweeView? = null
    private var descriptionText: TuxTextView? = null
    private var noticeText: TuxTextView? = null
    private var actionButton: TuxButton? = null
    private var dismissView: View? = null

    override fun getLayoutId(): Int = R.layout.p

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // bindViews must run first because every following step reads the view fields. The state
        // subscription is set up last, after the button and its listener exist.
        bindViews(view)
        setupActionButton()
        bindCreatorInfo()
        bindClickListeners()
        observeInvitation()
    }

    private fun bindViews(view: View) {
        userAvatarView = view.findViewById(R.id.fW)
        digitalAvatarView = view.findViewById(R.id.eR)
        descriptionText = view.findViewById(R.id.ga)
        noticeText = view.findViewById(R.id.ak)
        actionButton = view.findViewById(R.id.O)
        dismissView = view.findViewById(R.id.I)
    }

    private fun setupActionButton() {
        actionButton?.setButtonSize(16)

        // Besides sizing and styling the button, this step also fills the fixed notice text.
        noticeText?.text = ResourceStrings.getString(R.string.az)
        actionButton?.let {
            it.setTextFontStyle(1082)
        }
    }

    private fun bindCreatorInfo() {
        val coCreator = viewModel.getFirstCoCreator()
        val creatorName = coCreator.formatNickname()

        // The text is the nickname, a space, then a string resource. indexOf therefore finds the
        // nickname at 0, so a name such as "Ana" gets a span over characters 0 to 3.
        val fullText = "$creatorName ${ProcessContext.appContext.getString(R.string.aC)}"
        val spannableString = SpannableString(fullText)
        val creatorNameStart = fullText.indexOf(creatorName)
        spannableString.setSpan(
            object : TuxClickableSpan() {
                override fun onClick(v: View) {
                    UserHomePageSchemeModel(coCreator?.userId.toString())
                        .routeModel(AssemProviderUtils.getContext(this@GroupPhotoInvitedNotPromptAndImageAssem))

                    // The nickname and avatar clicks send the same "click_profile" event. They
                    // differ only in profile_scene ("-nickname" versus "-avatar"), which tells the
                    // two entry points apart.
                    val eventParams = JSONObject(NoticeDataMapper.toMap(invitationInfo?.notice))
                    eventParams.put("profile_scene", "permit_gphoto-nickname")
                    eventParams.put("target_user_id", coCreator?.userId)
                    CommonEventTracker.trackWithContext(
                        "click_profile",
                        eventParams,
                        context = AssemProviderUtils.getFragment(this@GroupPhotoInvitedNotPromptAndImageAssem)?.context
                    )
                }

                // Drops the underline and fixes the colour so the nickname reads as normal text
                // while staying clickable.
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.isUnderlineText = false
                    textPaint.color = Color.parseColor("#10161A")
                }
            },
            creatorNameStart,
            creatorNameStart + creatorName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        descriptionText?.text = spannableString
        // Without a link movement method, the TextView does not pass touches to the clickable
        // span.
        descriptionText?.movementMethod = LinkMovementMethod.getInstance()

        // Load Avatar
        userAvatarView?.loadMiddleImage(coCreator?.digitalAvatar)
        // The cutout avatar is loaded here and loaded again in onStart.
        digitalAvatarView?.loadMiddleImage(viewModel.getCutoutAvatar())
    }

    private fun observeInvitation() {
        // onFail hides the spinner and dismisses the dialog. A StatusThrowable goes to status
        // handling and is reported by its status code, while any other error shows a generic
        // string toast. onSuccess starts the avatar transition before dismissing, so the avatar
        // view's position and size are read while the dialog is still shown.
        viewModel.asyncSubscribe(GroupPhotoInvitationState::invitationState,
            onFail = {
                hideLoading()
                (AssemProviderUtils.getFragment(this) as? DialogFragment)?.dismissAllowingStateLoss()
                if (it is StatusThrowable) {
                    it.status.handleStatusInfo()
                    ImageGenErrorReporter.reportImageGenError(it.status.statusCode)
                } else {
                    showToast(ProcessContext.appContext?.getString(R.string.s))
                }
            },
            onLoading = {
                showLoading()
            },
            onSuccess = {
                hideLoading()
                openAvatarTransition()
                (AssemProviderUtils.getFragment(this) as? DialogFragment)?.dismissAllowingStateLoss()
            }
        )
    }

    private fun showLoading() {
        actionButton?.setLoading(true)
    }

    private fun hideLoading() {
        actionButton?.setLoading(false)
    }

    private fun bindClickListeners() {
        // The co-creator is read once here, and every handler below uses that captured value.
        val coCreator = viewModel.getFirstCoCreator()
        userAvatarView?.setDebouncedClickListener {
            UserHomePageSchemeModel(coCreator?.userId.toString()).routeModel(AssemProviderUtils.getContext(this))

            val eventParams = JSONObject(NoticeDataMapper.toMap(invitationInfo?.notice))
            eventParams.put("profile_scene", "permit_gphoto-avatar")
            eventParams.put("target_user_id", coCreator?.userId)
            CommonEventTracker.trackWithContext("click_profile", eventParams, context = AssemProviderUtils.getFragment(this)?.context)
        }

        actionButton?.setDebouncedClickListener {
            // Missing invitation info falls back to id 0 rather than skipping the call. The
            // loading and result feedback arrives through the subscription in observeInvitation.
            val invitationId = invitationInfo?.invitationId ?: 0L
            viewModel.acceptInvitation(invitationId)

            val eventParams = JSONObject(NoticeDataMapper.toMap(invitationInfo?.notice))
            eventParams.put("scene", "notice-agree_gphoto")
            CommonEventTracker.trackWithContext("click_generate", eventParams, context = AssemProviderUtils.getFragment(this)?.context)
        }

        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissView?.setDebouncedClickListener {
            (AssemProviderUtils.getFragment(this) as? DialogFragment)?.dismissAllowingStateLoss()
        }

        // Unlike the other handlers, this route uses getHostContext. Its tracking event carries
        // only the notice fields, with no scene or target id.
        digitalAvatarView?.setDebouncedClickListener {
            // 跳转到数字分身页面
            DigitalAvatarManageSchemeModel(null, null, null).routeModel(getHostContext())

            val eventParams = JSONObject(NoticeDataMapper.toMap(invitationInfo?.notice))
            CommonEventTracker.trackWithContext("click_ai_avatar_manage", eventParams, context = AssemProviderUtils.getFragment(this)?.context)
        }
    }

    private fun openAvatarTransition() {
        // Receives the view's x and y screen coordinates. If the avatar view is null, it stays at
        // 0,0 and the width and height below also fall back to 0.
        val location = IntArray(2)
        digitalAvatarView?.getLocationOnScreen(location)

        // The same 50dp radius is used for all four corners of the source element.
        val radius = DimensionUtils.dpToPxFloat(50)
        val sourceAnimElement =
            SourceAnimElement(
                digitalAvatarView?.width ?: 0,
                digitalAvatarView?.height ?: 0,
                location[0],
                location[1],
                viewModel.getCutoutAvatar()?.getMiddleOrFallbackUrl(),
                floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius
                )
            )

        // Routes without passing a context, unlike the profile routes above. The source element
        // carries the avatar's bounds and image URL for the transition.
        HomeSchemaModel(
            sourceAnimElement = sourceAnimElement
        ).routeModel()
    }

    /**
     * This runs on every start, not only the first. Each time it reloads the cutout avatar, or
     * closes the dialog if the view model no longer returns one.
     */
    override fun onStart() {
        super.onStart()
        val image = viewModel.getCutoutAvatar()
        if (image == null) {
            (AssemProviderUtils.getFragment(this) as? DialogFragment)?.dismissAllowingStateLoss()
        } else {
            digitalAvatarView?.loadMiddleImage(image)
        }
    }

}
