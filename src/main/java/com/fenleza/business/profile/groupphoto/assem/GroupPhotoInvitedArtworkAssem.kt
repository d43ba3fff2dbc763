/*
 * Shows a dialog inviting the user into a group photo with a co-creator, fills its avatar,
 * nickname and artwork preview from the invitation data, and wires the taps that open the
 * creator's profile, open the artwork, accept the invitation or close. onViewInflated runs the
 * setup in a fixed order: views are looked up first, because every later step writes through those
 * nullable fields. Two view models are observed. The invitation state drives the generate button's
 * loading flag and, on success, opens a full-screen image viewer and dismisses the dialog. The
 * activity-scoped notice state drives the loading overlay and opens the artwork detail once it has
 * loaded. Each tap also sends a tracking event built from the notice's mapped fields.
 */
package com.fenleza.business.profile.groupphoto.assem

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import butterfly.api.aigc.creation.kotlin.CoCreator
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.groupphoto.GroupPhotoInvitedNoticeHierarchyData
import com.fenleza.business.profile.groupphoto.viewmodel.GroupPhotoInvitedViewModel
import com.fenleza.business.profile.groupphoto.viewmodel.GroupPhotoInvitationState
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.business.profile.notice.data.OpenArtworkData
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.SourceAnimElement
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.activity
import com.bytedance.assem.provider.fragment
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.richtext.creators.formatNickname
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.utils.getClampedAspectRatio
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.span.TuxClickableSpan
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
import org.json.JSONObject

class GroupPhotoInvitedArtworkAssem : UISlotAssem() {

    private var avatarImage: SimpleDraweeView? = null
    private var artworkImage: SimpleDraweeView? = null
    private var nicknameText: TuxTextView? = null
    private var hintText: TuxTextView? = null
    private var generateButton: TuxButton? = null
    private var closeView: View? = null
    private var loadingView: CommonLoadingView? = null

    /**
     * The invitation is looked up by its class and this string key and can be null, so every
     * reader reaches into it with safe calls.
     */
    private val invitationData: GroupPhotoInvitedNoticeHierarchyData? by DeferredValue(
        true,
        lazyFromAssemNoProvider(
            GroupPhotoInvitedNoticeHierarchyData::class.java,
            "key_invited_notice_hierarchy_data"
        )
    )

    private val invitedViewModel: GroupPhotoInvitedViewModel by assemViewModel()

    /**
     * Requested with activity scope, unlike invitedViewModel, which uses the default scope.
     */
    private val noticeViewModel: NoticeCommonViewModel by assemViewModel(scope = AssemVMScope.Activity)

    override fun layoutId(): Int = ProfileResources.Layout2.dialog_group_photo_invited

    /**
     * bindViews must run before the other steps, since they all read the view fields it sets.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        bindViews(view)
        setupButtons()
        bindCreatorInfo()
        bindClickListeners()
        observeViewModels()
    }

    private fun bindViews(view: View) {
        avatarImage = view.findViewById(ProfileResources.Id.group_photo_avatar)
        artworkImage = view.findViewById(ProfileResources.Id.group_photo_artwork)
        nicknameText = view.findViewById(ProfileResources.Id.group_photo_nickname)
        hintText = view.findViewById(ProfileResources.Id.group_photo_hint)
        generateButton = view.findViewById(ProfileResources.Id.group_photo_generate)
        closeView = view.findViewById(ProfileResources.Id.group_photo_close)
        loadingView = view.findViewById(ProfileResources.Id.group_photo_loading)
    }

    private fun setupButtons() {
        generateButton?.setButtonSize(16)
        hintText?.text = ResourceStrings.getString(ProfileResources.ProfileStringIds.group_photo_invite_hint)
        generateButton?.setTextFontStyle(1082)
    }

    private fun bindCreatorInfo() {
        val invitation = invitationData
        // Only the first co-creator is used; this is null when the invitation, its response or the
        // co-creator list is missing or empty.
        val coCreator = invitation?.response?.coCreators?.firstOrNull()

        val nickname = coCreator.formatNickname()
        val suffix = ProcessContext.context.getString(ProfileResources.ProfileStringIds.group_photo_invite_suffix)
        val fullText = "$nickname $suffix"
        val styledText = SpannableString(fullText).apply {
            // The nickname leads the text, so the span normally starts at 0; for nickname "Ana"
            // and suffix "joined", fullText is "Ana joined" and the span covers 0 to 3.
            val start = fullText.indexOf(nickname)
            setSpan(
                CreatorNameSpan(coCreator, this@GroupPhotoInvitedArtworkAssem),
                start,
                start + nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        nicknameText?.apply {
            text = styledText
            // Without LinkMovementMethod the TextView does not pass taps to the clickable span, so
            // CreatorNameSpan.onClick would never run.
            movementMethod = LinkMovementMethod.getInstance()
        }

        avatarImage?.loadSmallImage(coCreator?.digitalAvatar)

        // The preview image comes from the view model rather than from invitationData, and
        // openImageViewer uses the same source.
        artworkImage?.loadSmallImage(invitedViewModel.getInvitationImage())
    }

    private fun observeViewModels() {
        // Only the accept call updates invitationState: loading sets the button spinner, success
        // runs onSuccess and failure runs handleError.
        invitedViewModel.asyncSubscribe(
            GroupPhotoInvitationState::invitationState,
            onFail = this::handleError,
            onLoading = ::showButtonLoading,
            onSuccess = ::onSuccess
        )

        noticeViewModel.selectSubscribe(NoticeCommonState::openArtworkState) {
            when (it) {
                is Fail -> {
                    loadingView?.gone()
                    LegacyToast.show(ResourceStrings.getString(ProfileResources.ProfileStringIds.open_artwork_failed))
                }
                is Loading -> {
                    loadingView?.visible()
                    loadingView?.updateStatus(CommonLoadingView.Status.LOADING)
                }
                is Success -> {
                    loadingView?.gone()
                    openArtworkDetail(it.value)
                }
                else -> {
                    loadingView?.gone()
                }
            }
        }
    }

    /**
     * openImageViewer measures artworkImage's on-screen position, so it runs while the dialog is
     * still shown and before the dismiss call.
     */
    private fun onSuccess(scene: Unit) {
        hideButtonLoading()
        openImageViewer()
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun bindClickListeners() {
        artworkImage?.setDebouncedClickListener {
            // The result is not handled here; it arrives through openArtworkState, which is
            // observed in observeViewModels.
            noticeViewModel.openArtwork(
                invitationData?.response?.artworkId,
                false,
                resourceId = invitationData?.response?.resourceId,
            )
            val sourceMap = NoticeDataMapper.toMap(invitationData?.notice)
            CommonEventTracker.trackWithContext(
                "click_gphoto_window_image_detail",
                JSONObject(sourceMap),
                context = getHostContext()
            )
        }

        avatarImage?.setDebouncedClickListener {
            // With no co-creator the tap does nothing: no navigation and no tracking event.
            val coCreator = invitedViewModel.getFirstCoCreator() ?: return@setDebouncedClickListener
            UserHomePageSchemeModel(coCreator.userId.toString()).routeModel(activity)
            val sourceMap = JSONObject(NoticeDataMapper.toMap(invitationData?.notice))
            sourceMap.put("profile_scene", "permit_gphoto-avatar")
            sourceMap.put("target_user_id", coCreator.userId)

            CommonEventTracker.trackWithContext(
                "click_profile",
                sourceMap,
                context = fragment?.context
            )
        }

        generateButton?.setDebouncedClickListener {
            // When the invitation or its id is missing, 0 is sent as the invitation id.
            invitedViewModel.acceptInvitation(invitationData?.invitationId ?: 0)
            val sourceMap = JSONObject(NoticeDataMapper.toMap(invitationData?.notice))
            sourceMap.put("scene", "notice-agree_gphoto")
            CommonEventTracker.trackWithContext(
                "click_generate",
                sourceMap,
                context = fragment?.context
            )
        }

        closeView?.setDebouncedClickListener {
            (fragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    private fun openArtworkDetail(data: OpenArtworkData) {
        // Without a loaded artwork nothing opens; the loading overlay has already been hidden by
        // the Success branch.
        data.artwork ?: return

        // Index of the selected resource within the artwork; 0 when it can't be determined.
        val resourceIndex = if (data.artworkResource != null) {
            data.artwork?.resourceList?.indexOfFirst {
                data.artworkResource!!.resourceId == it.resourceId
            } ?: 0
        } else 0

        // If no detail service is registered, the tap ends silently.
        val service = ServiceLocator.getService(IArtworkDetailService::class) ?: return
        service.open(
            context = requireContext(),
            mode = IArtworkDetailService.OpenMode.Single(
                vmKey = "artwork_detail_single_for_notice_list_${data.artwork!!.artworkId}",
                artworkId = data.artwork!!.artworkId,
                commentId = if (data.toComment) data.commentId else null,
                replyToReplyId = if (data.toComment) data.replyToReplyId else null
            ).apply {
                // Passes the artwork that is already loaded along with its id.
                storedArtwork = data.artwork
            },
            commonInfo = IArtworkDetailService.CommonInfo(
                fromPage = (activity as? PageTrackDelegate)?.getParentDelegate()?.getPageName()
            ),
            commonAbility = IArtworkDetailService.CommonAbility(enterResourcePos = resourceIndex),
        )
    }

    private fun openImageViewer() {
        // getLocationOnScreen writes x into index 0 and y into index 1; both stay 0 if
        // artworkImage is null.
        val imageLocation = IntArray(2)
        artworkImage?.getLocationOnScreen(imageLocation)

        val cornerRadius = DimensionUtils.dpToPxFloat(16)
        // Describes where the viewer's opening animation starts: the preview's size and screen
        // position, the large image URL, and four equal 16dp corner radii. A missing preview gives
        // size 0 by 0.
        val sourceAnimElement = SourceAnimElement(
            artworkImage?.width ?: 0,
            artworkImage?.height ?: 0,
            imageLocation[0],
            imageLocation[1],
            invitedViewModel.getInvitationImage().getLargeImageUrl(),
            floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
        )
        HomeSchemaModel(sourceAnimElement = sourceAnimElement).routeModel()
    }

    private fun showButtonLoading() {
        generateButton?.setLoading(true)
    }

    private fun hideButtonLoading() {
        generateButton?.setLoading(false)
    }

    /**
     * The dialog is dismissed before the error is reported. A StatusThrowable has its status
     * handled and its status code reported; any other throwable shows a generic accept-failed
     * toast.
     */
    private fun handleError(throwable: Throwable) {
        hideButtonLoading()
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
        if (throwable is StatusThrowable) {
            throwable.status.handleStatusInfo()
            ImageGenErrorReporter.reportImageGenError(throwable.status.statusCode)
        } else {
            showToast(ProcessContext.context.getString(ProfileResources.ProfileStringIds.group_photo_accept_failed))
        }
    }

    /**
     * Holds the assem so that a tap can reach its activity, fragment and invitation data, which
     * Kotlin lets a nested class read even though they are private.
     */
    class CreatorNameSpan(val creator: CoCreator?, val assem: GroupPhotoInvitedArtworkAssem) :
        TuxClickableSpan() {
        override fun onClick(widget: View) {
            UserHomePageSchemeModel(creator?.userId.toString()).routeModel(assem.activity)
            // Copied into a mutable map so that the two profile keys can be added before it is
            // wrapped in a JSONObject.
            val sourceMap =
                NoticeDataMapper.toMap(assem.invitationData?.notice).toMutableMap()
            sourceMap["profile_scene"] = "permit_gphoto-nickname"
            sourceMap["target_user_id"] = creator?.userId
            CommonEventTracker.trackWithContext(
                "click_profile",
                JSONObject(sourceMap),
                context = assem.fragment?.context
            )
        }

        /**
         * Replaces the default link look: no underline and a fixed text color, whatever the theme.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#10161A")
        }
    }
}
