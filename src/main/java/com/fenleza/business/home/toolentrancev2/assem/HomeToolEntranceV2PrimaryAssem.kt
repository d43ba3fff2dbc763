/*
 * A UI slot for the primary tool entry. onViewCreated inflates a stub and chooses between an empty
 * label and an avatar cutout image, using the cached home response. It then fixes the artwork
 * height, scales the cutout to the screen width, applies an experiment label and wires the replica
 * button last. The button first tracks the click and applies the login gate. It then either opens
 * the avatar creation entrance and closes the hosting bottom sheet, or starts the face scan,
 * depending on the avatar status. The creation navigator is fetched once at construction and
 * shared with the click path.
 */
package com.fenleza.business.home.toolentrancev2.assem

import android.view.View
import android.view.ViewStub
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.detail.model.ArtworkContinueAfterAvatarCreatedModel
import com.fenleza.business.home.main.util.AvatarAnimLauncher
import com.fenleza.fly.roma.ScanFaceSchemeModel
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.CreationNavigator
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.experiment.CreationLabelExperiment
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.middleImageUrl
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class HomeToolEntranceV2PrimaryAssem : UISlotAssem() {

    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.tool_entrance_primary
    }

    /**
     * The creation navigator is fetched once; it can be null, and then showCreationDialog does
     * nothing.
     */
    private val avatarCreationDialog: CreationNavigator?

    private var inflatedView: View? = null

    init {
        MethodCollector.i(8200)
        avatarCreationDialog = KtServiceManager.getService(PromptInoutService::class)?.getAvatarCreationDialog()
        // The dismiss callback is registered once here, so every close of the creation dialog
        // plays the avatar animation.
        avatarCreationDialog?.setDismissCallback {
            AvatarAnimLauncher.playAvatarAnimation()
        }
        MethodCollector.o(8200)
    }

    private fun trackButtonClick(buttonType: String) {
        CommonEventTracker.trackWithContext(
            "click_ai_button",
            JSONObject().apply {
                put("button_type", buttonType)
            },
            context = getHostContext()
        )
    }

    /**
     * Every call reads the response again from AISelfShowModel; it returns null when no response
     * is available.
     */
    private fun fetchHomeResponse(): HomeV2Response? {
        MethodCollector.i(8250)
        val ret = AISelfShowModel.getResponse()
        MethodCollector.o(8250)

        return ret
    }

    private fun bindReplicaButton() {
        // The listener covers the whole inflated view, so it is only attached if onViewCreated
        // inflated the stub first; otherwise nothing is clickable.
        inflatedView?.setDebouncedClickListener {
            trackButtonClick("button_replica")

            // When the login check returns true, the click ends after tracking and does nothing
            // else.
            if (LoginInterceptor.showLoginDialog(
                    getHostContext(),
                    mapOf(
                        "source_port" to "tool_module:button_replica",
                        "template_type" to 0,
                        "template_source_type" to 0,
                        "template_id" to 0,
                        "template_block_id" to 0
                    ),
                    false
                )
            ) {
                return@setDebouncedClickListener
            }

            // 数字人已成功、创建中或重置中时，打开创建入口并关闭当前弹窗
            fetchHomeResponse()?.run {
                // Only these three statuses open the creation entrance; any other status, or a
                // null response, falls through to the face scan.
                if (avatarStatus == DigitalAvatarUserStatus.Success
                    || avatarStatus == DigitalAvatarUserStatus.Creating
                    || avatarStatus == DigitalAvatarUserStatus.Resetting) {
                    showCreationDialog()

                    // This closes the bottom sheet found by its tag, if one is present, so the
                    // creation entrance is not left underneath it.
                    AssemProviderUtils.getActivity(this@HomeToolEntranceV2PrimaryAssem)
                        ?.supportFragmentManager
                        ?.findFragmentByTag("HomeToolEntranceV2Fragment")
                        ?.let { (it as BaseStatisticsBottomSheetDialogFragment).dismiss()
                        }

                    // Returning here keeps the face scan from also starting.
                    return@setDebouncedClickListener
                }
            }

            // 否则跳入人像制作
            val act = AssemProviderUtils.getActivity(this@HomeToolEntranceV2PrimaryAssem) ?: return@setDebouncedClickListener
            ArtworkContinueAfterAvatarCreatedModel.markArtwork(null)
            KtServiceManager.getService(IScanFaceService::class)?.jumpScan(
                act,
                hashMapOf(
                    "from_method" to ScanFaceSchemeModel.ScanFaceFromMethodEnum.AlbumCreate.value,
                    "source_port" to "tool_module:button_replica",
                    "source_action" to "click"
                )
            )
        }
    }

    private fun showCreationDialog() {
        // If either the navigator or the activity's fragment manager is missing, the dialog is
        // silently skipped.
        val controller = avatarCreationDialog ?: return

        controller.showCreationEntrance(
            entranceType = CreationEntranceType.DIGITAL_AVATAR,
            fragmentManager = AssemProviderUtils.getActivity(this)?.supportFragmentManager ?: return
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val stub = view.findViewById<ViewStub>(HomeResources.ViewIds.primary_stub)
        // If the stub is absent, inflatedView stays null and every later lookup in this method,
        // plus the click binding, does nothing.
        inflatedView = stub?.inflate()

        val emptyLabel = inflatedView?.findViewById<View>(HomeResources.ViewIds.avatar_empty)
        val withAvatarRoot = inflatedView?.findViewById<View>(HomeResources.ViewIds.avatar_container)
        // 图片是否为空，决定是否显示有封面图还是空图
        val isAvatarEmpty = fetchHomeResponse()?.avatar?.cutoutAvatar?.middleImageUrl.isNullOrEmpty()
        if (isAvatarEmpty) {
            emptyLabel?.visible()
            withAvatarRoot?.invisible()
        } else {
            emptyLabel?.invisible()
            withAvatarRoot?.visible()

            // 显示封面图
            val draweeView = inflatedView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.avatar_image)
            // The response is read a second time here; the empty-string fallback only applies if
            // that read yields no URL.
            ImageLoader.loadUrl(
                draweeView,
                fetchHomeResponse()?.avatar?.cutoutAvatar?.middleImageUrl ?: ""
            )
        }

        // 控制尺寸
        val artworkRoot = inflatedView?.findViewById<View>(HomeResources.ViewIds.artwork_root)
        val cutoutRoot = inflatedView?.findViewById<View>(HomeResources.ViewIds.cutout_root)
        // The height is always set to 130dp converted to pixels, whatever the avatar state.
        artworkRoot?.setViewHeight(
            DimensionUtils.dpToPx(130).toInt()
        )

        cutoutRoot?.let {
            // The scale is the screen width divided by 390dp in pixels. For example, a 1080 px
            // screen at 3x density gives 1080 / 1170 ≈ 0.92. The same factor is used for X and Y
            // so the aspect ratio is kept.
            it.scaleX = ScreenUtils.getScreenWidth(it.context) / DimensionUtils.dpToPxFloat(
                390
            )
            it.scaleY = ScreenUtils.getScreenWidth(it.context) / DimensionUtils.dpToPxFloat(
                390
            )
        }

        // 文案实验
        if (CreationLabelExperiment.getLabel().isNotBlank()) {
            inflatedView?.findViewById<TuxTextView>(HomeResources.ViewIds.creation_label)?.apply {
                text = CreationLabelExperiment.getLabel()
            }
        }

        // This runs last, after inflatedView is set, because the listener is attached to that
        // view.
        bindReplicaButton()
    }
}
