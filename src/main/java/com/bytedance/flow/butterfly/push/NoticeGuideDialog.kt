/*
 * Shows a bottom-sheet prompt that asks the user to turn on notifications, with texts and images
 * chosen by the scene that opened it. The caller sets scene, and onViewCreated then wires the
 * buttons, fills the texts for that scene and loads the avatar and latest design image. The design
 * image comes from a network call on an IO coroutine and is set back on the main thread. Views are
 * looked up through an id-keyed cache that onDestroyView clears.
 */
package com.bytedance.flow.butterfly.push

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.GetRecentRecordRequest
import butterfly.api.aigc.creation.kotlin.RecentMode

import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.experiment.PushGuideExperiment
import com.bytedance.flow.butterfly.experiment.PushGuideSettings
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseBottomSheetDialogFragment
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.input.TuxTextView
import com.fenleza.resource.ResourceStrings
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class NoticeGuideDialog : BaseBottomSheetDialogFragment() {
  /**
   * Must be set before the view is created, because applySceneTexts reads it only once, in
   * onViewCreated. The click listener reads it again at click time for tracking. Defaults to
   * RecordHistory.
   */
  var scene: StrongNoticeGuideScene = StrongNoticeGuideScene.RecordHistory

  companion object {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Nothing in this class writes scene into the bundle, so a recreated instance would fall back
    // to RecordHistory; dismissing a restored dialog avoids showing it with the wrong scene.
    if (savedInstanceState != null) {
      dismissAllowingStateLoss()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.dialog_notice_guide, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cached views belong to the destroyed hierarchy; clearing makes findTypedView look them up
    // again in a recreated view rather than hand back stale ones.
    clearViewCache()
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.setDimAmount(0.75f)

    // Clears the sheet container's default background so that only the inflated layout's own
    // background shows.
    val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
    bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
    val behavior = BottomSheetBehavior.from(bottomSheet ?: View(context))

    val screenHeight = ScreenUtils.getScreenHeight(context)
    // A peek height equal to the whole screen height makes the sheet open at full height rather
    // than partly collapsed.
    behavior.peekHeight = screenHeight
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Texts and visibility are applied synchronously here, while the last-design image may arrive
    // later from loadAvatar's coroutine.
    setupListeners()
    applySceneTexts()
    loadAvatar()
  }

  private fun setupListeners() {
    findTypedView<BFTextView>(R.id.btn_open_setting)?.setScaleOnTouch()
    // Opens the system notification settings, closes the dialog, then logs the click. The when
    // blocks are exhaustive, so a new scene must be mapped here.
    findTypedView<BFTextView>(R.id.btn_open_setting)?.setDebouncedClickListener {
      NotificationPermissionUtils.openNotificationSettings(requireContext())
      dismissAllowingStateLoss()
      CommonEventTracker.trackWithContext(
        event = "click_noti_guide_open",
        params = JSONObject().apply {
          put("display_type", 1)
          // For example RecordHistory sends trigger_type 3 with guide_type 2, while RecordList
          // sends trigger_type 4 with the same guide_type 2.
          put("trigger_type", when (scene) {
            StrongNoticeGuideScene.RecordHistory -> 3
            StrongNoticeGuideScene.AvatarCreating -> 1
            StrongNoticeGuideScene.NoticeCenter -> 2
            StrongNoticeGuideScene.RecordList -> 4
            StrongNoticeGuideScene.DownloadUnWatermarkImage -> 5
          })
          put("guide_type", when (scene) {
            StrongNoticeGuideScene.RecordHistory -> 2
            StrongNoticeGuideScene.AvatarCreating -> 1
            StrongNoticeGuideScene.NoticeCenter -> 3
            StrongNoticeGuideScene.RecordList -> 2
            StrongNoticeGuideScene.DownloadUnWatermarkImage -> 4
          })
        },
        context = context,
      )
    }
    findTypedView<ImageView>(R.id.btn_big_close)?.setDebouncedClickListener {
      dismissAllowingStateLoss()
    }
  }

  /**
   * The avatar is set from the cached profile synchronously whatever the scene, but only
   * NoticeCenter makes that view visible.
   */
  private fun loadAvatar() {
    val profileService = ServiceLocator.getService(IProfileService::class)
    val avatarUrl = ((profileService?.getUserInfoResponse()?.avatar))
    findTypedView<SimpleDraweeView>(R.id.avatar)?.setImage(avatarUrl, ImageType.SMALL)

    // The coroutine runs in the fragment's lifecycleScope, not the view's. If the view is gone
    // when the response arrives, findTypedView returns null and the image is skipped.
    lifecycleScope.launchSafely(Dispatchers.IO) {
      val recentRequest = GetRecentRecordRequest(
        mode = RecentMode.All,
        count = 1,
      )
      val response = AigcApiService.getRecentRecordSync(recentRequest)
      // On a non-zero status code the design image is left as it is.
      if (response.statusInfo.statusCode == 0) {
        // With no records, or a record without creation images, designImage is null and that null
        // is still passed to setImage.
        val lastDesign = response.records.firstOrNull()
        val designImage = lastDesign?.creationImgs?.firstOrNull()?.img
        withContext(Dispatchers.Main) {
          findTypedView<SimpleDraweeView>(R.id.iv_last_design)?.setImage(designImage, ImageType.SMALL)
        }
      }
    }
  }

  /**
   * Each branch sets the title, description and caption texts, then toggles four views.
   * NoticeCenter is the only branch that shows the avatar and dot_medium, and RecordHistory and
   * RecordList are the only ones that show the last design.
   */
  private fun applySceneTexts() {
    when (scene) {
      StrongNoticeGuideScene.AvatarCreating -> {
        // enableCount both picks the plural form and fills the format placeholder. With a count of
        // 3, the form for 3 is chosen and its placeholder becomes 3.
        val enableCount = PushGuideSettings.loadConfig().avatarCreatingTime
        val isStrongExp = PushGuideExperiment.isRadicalStrongText()
        // Outside the experiment the description is the plural string; inside it the title is.
        if (!isStrongExp) {
          findTypedView<TuxTextView>(R.id.tv_title)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_INTERNAL)
          findTypedView<TuxTextView>(R.id.tv_desc)?.text = context?.resources?.getQuantityString(
            R.plurals.STR_NOTIFY_GUIDE_FOR_INTERNAL_DESC,
            enableCount,
          )?.format(enableCount)
          findTypedView<BFTextView>(R.id.btn_open_setting)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_ACTION)
        } else {
          findTypedView<TuxTextView>(R.id.tv_title)?.text = context?.resources?.getQuantityString(
            R.plurals.STR_NOTIFICATION_GUIDE_REBUILD_TEXT_TITLE,
            enableCount,
          )?.format(enableCount)
          findTypedView<TuxTextView>(R.id.tv_desc)?.text = ResourceStrings.getString(R.string.STR_NOTIFICATION_GUIDE_REBUILD_TEXT_CONTENT)
          findTypedView<BFTextView>(R.id.btn_open_setting)?.text = ResourceStrings.getString(R.string.STR_NOTIFICATION_GUIDE_REBUILD_BTN)
        }
        findTypedView<TuxTextView>(R.id.tv_user_name)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_CURRENT_USER)
        findTypedView<TuxTextView>(R.id.tv_design_generate)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_AVATAR_GENERATING)
        findTypedView<SimpleDraweeView>(R.id.avatar)?.gone()
        findTypedView<ImageView>(R.id.dot_medium)?.gone()
        findTypedView<ImageView>(R.id.dot_head)?.visible()
        findTypedView<SimpleDraweeView>(R.id.iv_last_design)?.gone()
      }
      StrongNoticeGuideScene.RecordHistory,
      StrongNoticeGuideScene.RecordList,
      -> {
        val isStrongExp = PushGuideExperiment.isRadicalStrongText()
        // These two scenes share one layout and differ only in tracking values.
        if (isStrongExp) {
          findTypedView<TuxTextView>(R.id.tv_title)?.text = ResourceStrings.getString(R.string.STR_NOTIFICATION_GUIDE_REBUILD_TEXT_TITLE3)
          findTypedView<BFTextView>(R.id.btn_open_setting)?.text = ResourceStrings.getString(R.string.STR_NOTIFICATION_GUIDE_REBUILD_TEXT_BTN3)
        } else {
          findTypedView<TuxTextView>(R.id.tv_title)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_CREATION_COMPLETED)
          findTypedView<BFTextView>(R.id.btn_open_setting)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_ACTION)
        }
        findTypedView<TuxTextView>(R.id.tv_user_name)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_CURRENT_USER)
        findTypedView<TuxTextView>(R.id.tv_design_generate)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_LAST_DESIGN)
        findTypedView<TuxTextView>(R.id.tv_desc)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_CURRENT_USER_DESC)

        findTypedView<SimpleDraweeView>(R.id.avatar)?.gone()
        findTypedView<ImageView>(R.id.dot_medium)?.gone()
        findTypedView<ImageView>(R.id.dot_head)?.visible()
        findTypedView<SimpleDraweeView>(R.id.iv_last_design)?.visible()
      }
      // This branch ignores the experiment and leaves the button with the text it has in the
      // layout.
      StrongNoticeGuideScene.NoticeCenter -> {
        findTypedView<TuxTextView>(R.id.tv_title)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_RECEIVED_NEW_MESSAGE)
        findTypedView<TuxTextView>(R.id.tv_design_generate)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_NEW_MESSAGE_SUMMARY)
        // Shows the signed-in user's screen name instead of a fixed label.
        findTypedView<TuxTextView>(R.id.tv_user_name)?.text = run {
          val userInfo = ServiceLocator.getService(IProfileService::class)?.getUserInfoResponse()
          // Screen name shortened to at most 10 characters
          userInfo?.screenName?.truncate(10)
        }
        findTypedView<TuxTextView>(R.id.tv_desc)?.text = ResourceStrings.getString(R.string.STR_NOTIFY_GUIDE_FOR_ENABLE_NOTIFY_AND_CHECK)

        findTypedView<SimpleDraweeView>(R.id.avatar)?.visible()
        findTypedView<ImageView>(R.id.dot_medium)?.visible()
        findTypedView<ImageView>(R.id.dot_head)?.gone()
        findTypedView<SimpleDraweeView>(R.id.iv_last_design)?.gone()
      }
      StrongNoticeGuideScene.DownloadUnWatermarkImage -> {
        findTypedView<TuxTextView>(R.id.tv_title)?.text = getString(R.string.STR_NOTIFY_GUIDE_FOR_VIP_DOWNLOAD_IMAGE)
        findTypedView<TuxTextView>(R.id.tv_desc)?.text = getString(R.string.STR_NOTIFY_GUIDE_FOR_VIP_SHAKED_CONTENT)
        findTypedView<TuxTextView>(R.id.tv_user_name)?.text = getString(R.string.STR_NOTIFY_GUIDE_FOR_CURRENT_USER)
        findTypedView<TuxTextView>(R.id.tv_design_generate)?.text = getString(R.string.STR_NOTIFY_GUIDE_FOR_VIP_NEW_MESSAGE_SUMMARY)
        findTypedView<BFTextView>(R.id.btn_open_setting)?.text = getString(R.string.STR_NOTIFY_GUIDE_FOR_VIP_ACTION)

        findTypedView<SimpleDraweeView>(R.id.avatar)?.gone()
        findTypedView<ImageView>(R.id.dot_medium)?.gone()
        findTypedView<ImageView>(R.id.dot_head)?.visible()
        findTypedView<SimpleDraweeView>(R.id.iv_last_design)?.gone()
      }
    }
  }

  /**
   * The non-local return inside getOrPut skips caching when the view is missing, so a later call
   * tries again. Because T is not reified, the as? T cast is not checked at runtime, so the
   * caller's type must match the real view class.
   */
  fun <T : View> findTypedView(id: Int): T? {
    return viewCache.getOrPut(id) {
      view?.findViewById(id) ?: return null
    } as? T
  }

  /**
   * Empties the id-to-view cache that findTypedView fills.
   */
  override fun clearViewCache() {
    viewCache.clear()
  }
}
