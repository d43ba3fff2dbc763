/*
 * Shows a bottom-sheet dialog for a group photo invitation and picks which content view fills its
 * single content slot. newInstance puts the invitation response and the notice into a Bundle, and
 * onCreate reads them back with the same keys. onCreate wraps them in one hierarchy data object
 * and installs exactly one assem into invitedContentSlot. The choice rests on the invitation's biz
 * scene, its image and prompt, and the current user's co-creator entry. Each branch also writes a
 * window_type value into the stay-time params. onStart makes the sheet transparent, sets its peek
 * height and posts an exposure event, and onResume closes the dialog when the user has no digital
 * avatar.
 */
package com.fenleza.business.profile.groupphoto

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import butterfly.api.aigc.creation.kotlin.CoCreator
import butterfly.api.aigc.creation.kotlin.GetCreationInvitationResponse
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.message.notice.notice_common.kotlin.Notice

import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.groupphoto.assem.GroupPhotoInvitedArtworkAssem
import com.fenleza.business.profile.groupphoto.assem.GroupPhotoInvitedNotPromptAndImageAssem
import com.fenleza.business.profile.groupphoto.assem.GroupPhotoInvitedOnlyPromptAssem
import com.fenleza.business.profile.groupphoto.assem.GroupPhotoInvitedRefImgAndPromptAssem
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.assembleFragment
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.framework.base.ext.fragment.ActivityNavigator
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.json.JSONObject

class GroupPhotoInvitedDialog private constructor() :
    BaseStatisticsBottomSheetDialogFragment() {

    companion object {
        fun newInstance(
            notice: Notice,
            invitationResponse: GetCreationInvitationResponse,
        ): GroupPhotoInvitedDialog {
            // The constructor is private, so newInstance is the only way to build the dialog. The
            // bundle keys here must match the strings read in onCreate. Note that
            // "key_invitation_id" carries the whole Notice, not just an id.
            val groupPhotoDialog = GroupPhotoInvitedDialog()
            val bundle = Bundle().apply {
                putSerializable("key_invitation_response", invitationResponse)
                putSerializable("key_invitation_id", notice)
            }
            ActivityNavigator.navigate(groupPhotoDialog, bundle)
            return groupPhotoDialog
        }

        // The dialog is only shown while the current user has a digital avatar
        fun hasDigitalAvatar(): Boolean {
            val service = ServiceLocator.getService(IAISelfShowService::class)
            return service?.data?.avatar != null
        }
    }

    /**
     * Set only in onCreate. It stays null when the argument is missing or has another type,
     * because the read uses a safe cast.
     */
    private var invitationResponse: GetCreationInvitationResponse? = null

    init {
        MethodCollector.i(7126)
        MethodCollector.o(7126)
    }

    // Returns the co-creator entry that belongs to the signed-in user
    private fun findCoCreator(list: List<CoCreator>?): CoCreator? {
        // A null list gives the same result as a list with no entry for the current user.
        if (list == null) {
            return null
        }
        for (item in list) {
            // Returns the first entry whose userId equals AccountManager.getUserId(). Later
            // entries with the same id are never reached.
            if (item.userId == AccountManager.getUserId()) {
                return item
            }
        }
        return null
    }

    override fun getTheme(): Int {
        return ProfileResources.Style.bottomSheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe casts turn a missing or mistyped argument into null instead of throwing, and
        // the null-safe chains below carry that null through.
        invitationResponse =
            arguments?.getSerializable("key_invitation_response") as? GetCreationInvitationResponse
        val invitedNotice = arguments?.getSerializable("key_invitation_id") as? Notice
        val bizScene =
            invitationResponse?.invitation?.bizScene
        val effectList =
            invitationResponse?.invitation?.effectList
        // invitationId falls back to 0 when the notice or any link down to groupPhotoInvitedNotice
        // is null.
        val invitedNoticeHierarchyData = GroupPhotoInvitedNoticeHierarchyData(
            notice = invitedNotice,
            invitationId = invitedNotice?.noticeMsg?.groupPhotoInvitedNotice?.inviteId ?: 0,
            response = invitationResponse,
            effects = effectList
        )
        assembleFragment {
            hierarchyData(this@GroupPhotoInvitedDialog) {
                this.data = invitedNoticeHierarchyData
                setName("key_invited_notice_hierarchy_data")
            }

            // A null bizScene, or any scene not listed, falls to the else branch and shows the
            // artwork view.
            when (bizScene) {
                BizScene.GroupPhoto_WithOther -> {
                    val coCreators = invitedNoticeHierarchyData.response?.coCreators
                    val currentCoCreator = findCoCreator(coCreators)
                    // Comparing with == true means a user with no co-creator entry, or a null
                    // flag, counts as not deleted and gets the artwork view.
                    val hasDeletedSdd = currentCoCreator?.digitalAvatarDeleted == true
                    if (hasDeletedSdd) {
                        (getStayTimeParams().params)["window_type"] = "show_image"
                        uiSlotAssem(this@GroupPhotoInvitedDialog) {
                            assemClass(GroupPhotoInvitedRefImgAndPromptAssem::class)
                            containerId(ProfileResources.Id.invitedContentSlot)
                        }
                    } else {
                        (getStayTimeParams().params)["window_type"] = "show_artwork"
                        uiSlotAssem(this@GroupPhotoInvitedDialog) {
                            assemClass(GroupPhotoInvitedArtworkAssem::class)
                            containerId(ProfileResources.Id.invitedContentSlot)
                        }
                    }
                }

                BizScene.GroupPhoto_Reuse -> {
                    uiSlotAssem(this@GroupPhotoInvitedDialog) {
                        (getStayTimeParams().params)["window_type"] = "show_image"
                        assemClass(GroupPhotoInvitedRefImgAndPromptAssem::class)
                        containerId(ProfileResources.Id.invitedContentSlot)
                    }
                }

                BizScene.GroupPhoto_Origin, BizScene.GroupPhoto_ReuseEdit -> {
                    // Only the first effect's first prompt is used, and a null at any step gives
                    // null. hasPrompt is true only for a non-empty string, so "" counts as no
                    // prompt.
                    val prompt =
                        invitedNoticeHierarchyData.response?.invitation?.effectList?.firstOrNull()?.prompts?.firstOrNull()?.content
                    val hasPrompt = prompt.isNullOrEmpty().not()
                    // GroupPhoto_Origin takes the first reference image of the first effect, while
                    // GroupPhoto_ReuseEdit uses the image on the response itself.
                    val image = if (bizScene == BizScene.GroupPhoto_Origin) {
                        effectList?.firstOrNull()?.referenceImages?.firstOrNull()?.image
                    } else {
                        invitationResponse?.image
                    }
                    // An image takes priority over the prompt. With an image and prompt "",
                    // window_type is show_image. With an image and prompt "hi", it is
                    // show_image_prompt. With no image and prompt "hi", it is show_prompt. With
                    // neither, it is show_avatar.
                    if (image != null) {
                        uiSlotAssem(this@GroupPhotoInvitedDialog) {
                            (getStayTimeParams().params)["window_type"] =
                                if (prompt.isNullOrEmpty()) "show_image" else "show_image_prompt"
                            assemClass(GroupPhotoInvitedRefImgAndPromptAssem::class)
                            containerId(ProfileResources.Id.invitedContentSlot)
                        }
                    } else if (hasPrompt) {
                        uiSlotAssem(this@GroupPhotoInvitedDialog) {
                            (getStayTimeParams().params)["window_type"] = "show_prompt"
                            assemClass(GroupPhotoInvitedOnlyPromptAssem::class)
                            containerId(ProfileResources.Id.invitedContentSlot)
                        }
                    } else {
                        (getStayTimeParams().params)["window_type"] = "show_avatar"
                        uiSlotAssem(this@GroupPhotoInvitedDialog) {
                            assemClass(GroupPhotoInvitedNotPromptAndImageAssem::class)
                            containerId(ProfileResources.Id.invitedContentSlot)
                        }
                    }
                }

                else -> {
                    (getStayTimeParams().params)["window_type"] = "show_artwork"
                    uiSlotAssem(this@GroupPhotoInvitedDialog) {
                        assemClass(GroupPhotoInvitedArtworkAssem::class)
                        containerId(ProfileResources.Id.invitedContentSlot)
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MethodCollector.i(7157)
        // The inflated view is not attached to container here; it is returned so the fragment can
        // attach it.
        val view =
            inflater.inflate(ProfileResources.Layout2.dialogGroupPhotoInvited, container, false)
        MethodCollector.o(7157)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here keeps findView from returning views of a destroyed view
        // hierarchy after the view is recreated.
        clearViewCache()
    }

    override fun findView(id: Int): View? {
        // Lookups fill the cache lazily. A miss returns null and is not cached, so a later call
        // searches again. Before the view exists, every lookup returns null.
        if (viewCache.containsKey(id).not()) {
            val view = view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return viewCache[id]
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so an avatar removed while the dialog was in the background
        // closes it on return. dismissAllowingStateLoss does not throw if the state has already
        // been saved.
        if (!hasDigitalAvatar()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(ResourceIds.ViewIds.bottomSheet)

        // The sheet's own background is cleared so the inflated layout's background is what shows.
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
        val sheetBehavior = BottomSheetBehavior.from(
            bottomSheet ?: View(context)
        )
        val metrics = ScreenUtils.getScreenHeight(requireContext())
        // Setting the peek height to the full screen height lets the collapsed state show the
        // sheet at up to full height, with no partial peek.
        sheetBehavior.peekHeight = metrics
        // Posting waits until the sheet's queued work, such as layout, has run. Because this runs
        // in onStart, each return to a started state reports the exposure again.
        bottomSheet?.post {
            reportExposure()
        }
    }

    private fun reportExposure() {
        // The event carries an empty parameter object, so only the event name and the tracker's
        // context are sent.
        CommonEventTracker.trackWithContext(event = "expose_gphoto_window",
            params = JSONObject(),
            context = context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogLifecycleBinder.bind(this).build().setBoolOne(false)
            .setBoolTwo(false).setGravity(-1).attach()
    }
}
