/*
 * Profile-page entrance card for the digital avatar feature: it inflates a ViewStub when the view
 * is created and then draws one of four states (create, generating, complete, failed) by showing
 * and hiding child views of the inflated layout. buildItem turns a HomeV2Response into a
 * DigitalAvatarWrapper, and a successful avatar status forces the Complete state. Every show
 * method reads and writes only through stubView, and each one resets the root click listener so a
 * listener from an earlier state does not survive a state change. The refresh and observe
 * overrides do nothing until the stub has been inflated.
 */
package com.fenleza.business.profile.digitalavatar.entrance

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.TaskStatus
import butterfly.api.aigc.home.kotlin.HomeV2Response
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.digitalavatar.DigitalAvatarUtil
import com.fenleza.business.profile.digitalavatar.widget.DigitalAvatarGeneratingProcessView
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog

/**
 * 数字人主页入口组件.
 */
class DigitalAvatarEntranceProfileAssem : DigitalAvatarEntranceBaseAssem() {
    /**
     * Root of the inflated stub layout; it stays null when the view handed to onViewCreated is not
     * a ViewStub, and then every safe call on it in the show methods does nothing.
     */
    private var stubView: View? = null

    override fun buildItem(response: HomeV2Response?): DigitalAvatarWrapper {
        // Starts from the base class result and replaces it only when the server reports a
        // finished avatar.
        var wrapper = super.buildItem(response)
        if (response?.avatarStatus == DigitalAvatarUserStatus.Success) {
            // descText and buttonText are left empty because showComplete hides both the
            // description and the button.
            wrapper = DigitalAvatarWrapper(
                status = DigitalAvatarStatus.Complete,
                digitalAvatar = response.avatar,
                titleText = ProcessContext.getAppContext()
                    .getString(ProfileResources.ProfileStringIds.digital_avatar_profile_manage_ai_avatar),
                descText = "",
                buttonText = "",
                artworks = response.artworks
            )
        }
        return wrapper
    }

    override fun onViewCreated(view: View) {
        // Inflation runs before super.onViewCreated so stubView is already set if the refresh or
        // observe guards below are reached from there.
        inflateStub(view)
        super.onViewCreated(view)
    }

    /**
     * 绑定资源
     */
    private fun inflateStub(view: View) {
        stubView = view
        // This overwrites the assignment above, so the end result is the inflated root for a
        // ViewStub and null for any other view; a ViewStub that has already been inflated has no
        // parent, and inflate() then throws IllegalStateException.
        stubView = (view as? ViewStub)?.inflate()
    }

    override fun refreshAvatarStatus() {
        //stubView不存在时不应该去刷新。
        if (stubView == null) return
        super.refreshAvatarStatus()
    }

    override fun observeAvatarStatus() {
        //stubView不存在时不应该去刷新。
        if (stubView == null) return
        super.observeAvatarStatus()
    }


    /**
     * Create state: the create entrance and create icon are shown, the button starts face
     * scanning, and tapping the card itself does nothing.
     */
    override fun showCreate(item: DigitalAvatarWrapper) {
        stubView?.findViewById<View>(ProfileResources.Id.create_entrance_view)?.visible()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.notification_permission_text)?.gone()
        stubView?.findViewById<DigitalAvatarGeneratingProcessView>(ProfileResources.Id.generating_process_view)?.gone()
        stubView?.findViewById<LinearLayout>(ProfileResources.Id.remaining_time_layout)?.gone()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.visible()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.text = item.titleText
        (stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.layoutParams as? RelativeLayout.LayoutParams)?.let {
            // Dropping CENTER_VERTICAL lets the title sit above the description instead of
            // centring in the row; every state that shows the title repeats this step.
            it.removeRule(RelativeLayout.CENTER_VERTICAL)
        }
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.visible()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.text = item.descText
        stubView?.findViewById<TuxButton>(ProfileResources.Id.entrance_button)?.visible()
        stubView?.findViewById<TuxButton>(ProfileResources.Id.entrance_button)?.text = item.buttonText
        stubView?.findViewById<TuxButton>(ProfileResources.Id.entrance_button)?.setDebouncedClickListener {
            openScanFace()
        }
        stubView?.findViewById<ImageView>(ProfileResources.Id.entrance_icon)?.gone()
        stubView?.findViewById<FrameLayout>(ProfileResources.Id.avatar_container)?.visible()
        stubView?.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar_image)?.gone()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.lottie_container)?.gone()
        stubView?.findViewById<LottieAnimationView>(ProfileResources.Id.lottie_view)?.cancelAnimation()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.failed_layout)?.gone()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.create_icon_layout)?.visible()
        // The empty listener replaces any openAvatarManage listener left by the complete or
        // generating state.
        stubView?.setDebouncedClickListener {
        }
    }

    /**
     * 制卡中.
     */
    override fun showGenerating(item: DigitalAvatarWrapper) {
        // Shared views are reset first, and then the branch below chooses between showing the
        // avatar image and showing the progress view.
        stubView?.findViewById<View>(ProfileResources.Id.create_entrance_view)?.gone()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.notification_permission_text)?.gone()
        stubView?.findViewById<DigitalAvatarGeneratingProcessView>(ProfileResources.Id.generating_process_view)?.gone()
        stubView?.findViewById<LinearLayout>(ProfileResources.Id.remaining_time_layout)?.gone()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.visible()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.visible()
        stubView?.findViewById<TuxButton>(ProfileResources.Id.entrance_button)?.gone()
        if (item.digitalAvatar != null) {
            //有形象图，就显示形象图。否则显示制卡中
            stubView?.findViewById<LinearLayout>(ProfileResources.Id.remaining_time_layout)?.gone()
            stubView?.findViewById<ImageView>(ProfileResources.Id.entrance_icon)?.visible()
            stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.text = item.titleText
            (stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.layoutParams as? RelativeLayout.LayoutParams)?.let {
                it.removeRule(RelativeLayout.CENTER_VERTICAL)
            }
            // A null remaining time counts as 0. For example, 5,400,000 ms gives an hour-style
            // text for 90 minutes, while 0 falls back to descText.
            val remainTime = item.remainTime ?: 0
            stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.text = if (remainTime > 0) {
                formatRemainingHours(remainTime, stubView?.context)
            } else {
                item.descText
            }
            stubView?.findViewById<FrameLayout>(ProfileResources.Id.avatar_container)?.visible()
            stubView?.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar_image)?.visible()
            stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.lottie_container)?.gone()
            stubView?.findViewById<LottieAnimationView>(ProfileResources.Id.lottie_view)?.cancelAnimation()
            bindAvatarImage(item)
            stubView?.setDebouncedClickListener {
                openAvatarManage(item)
            }
        } else {
            //没有形象图，则显示制卡中
            stubView?.findViewById<ImageView>(ProfileResources.Id.entrance_icon)?.gone()
            (stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.layoutParams as? RelativeLayout.LayoutParams)?.let {
                it.removeRule(RelativeLayout.CENTER_VERTICAL)
            }
            // With no avatar image, the whole avatar container is hidden and the progress view
            // takes its place.
            stubView?.findViewById<FrameLayout>(ProfileResources.Id.avatar_container)?.gone()
            stubView?.setDebouncedClickListener {
            }
            stubView?.findViewById<DigitalAvatarGeneratingProcessView>(ProfileResources.Id.generating_process_view)
                ?.visible()
            // The progress shown is the value from DigitalAvatarUtil.mergeProgress for this
            // generating avatar id, with a null progress passed as 0.
            stubView?.findViewById<DigitalAvatarGeneratingProcessView>(ProfileResources.Id.generating_process_view)
                ?.setProgress(
                    DigitalAvatarUtil.mergeProgress(
                        item.generatingAvatarId,
                        item.progress ?: 0
                    )
                )

            // title is set in both branches below before it is read; desc starts empty and is
            // always replaced by the status check further down.
            var title: String
            var desc = ""
            // When notifications are off, the remaining-minutes row is replaced by a tappable
            // permission prompt that asks for permission through the host activity, and the title
            // becomes the remaining-minutes text.
            if (!NotificationPermissionUtils.areNotificationsEnabled(stubView?.context)) {
                //没有授权通知权限
                stubView?.findViewById<LinearLayout>(ProfileResources.Id.remaining_time_layout)?.gone()
                stubView?.findViewById<TuxTextView>(ProfileResources.Id.notification_permission_text)?.visible()
                stubView?.findViewById<TuxTextView>(ProfileResources.Id.notification_permission_text)?.setDebouncedClickListener {
                    DigitalAvatarUtil.requestPermission(AssemProviderUtils.getHostActivity(this))
                }
                val remainTime = item.remainTime ?: 0
                title = formatRemainingMinutes(remainTime, stubView?.context)
            } else {
                stubView?.findViewById<LinearLayout>(ProfileResources.Id.remaining_time_layout)?.visible()
                // Whole minutes by integer division, so 150,000 ms shows 2 and anything below
                // 60,000 ms shows 0.
                stubView?.findViewById<TuxTextView>(ProfileResources.Id.remaining_minutes_text)?.text =
                    ((item.remainTime ?: 0) / 60000).toString()
                title = item.titleText
            }

            // This check can overwrite the title chosen above. With no time left, both texts
            // become the time-up strings. When the task is not Waiting, only the description
            // changes, so the minutes or item title stays. When it is Waiting, both become the
            // waiting strings. For example, 120,000 ms with permission off and a non-Waiting task
            // keeps a two-minute title under the generating description.
            if ((item.remainTime ?: 0) <= 0) {
                // A null resource lookup becomes an empty string, so the view never gets null
                // text.
                title = ResourceStrings.getString(ProfileResources.ProfileStringIds.digital_avatar_time_up_title) ?: ""
                desc = ResourceStrings.getString(ProfileResources.ProfileStringIds.digital_avatar_time_up_desc) ?: ""
            } else if (item.creatingAvatarTaskStatus != TaskStatus.Waiting) {
                desc = ResourceStrings.getString(ProfileResources.ProfileStringIds.digital_avatar_generating_desc) ?: ""
            } else {
                title = ResourceStrings.getString(ProfileResources.ProfileStringIds.digital_avatar_waiting_title) ?: ""
                desc = ResourceStrings.getString(ProfileResources.ProfileStringIds.digital_avatar_waiting_desc) ?: ""
            }
            stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.text = title
            stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.text = desc
            // The raw progress is logged, not the merged value sent to the progress view.
            ALog.d("DigitalAvatarEntrance", "digitalAvatar progress: ${item.progress ?: 0}")
        }

        // Both generating branches end with the failed and create overlays hidden.
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.failed_layout)?.gone()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.create_icon_layout)?.gone()
    }

    /**
     * 显示完成态
     */
    override fun showComplete(item: DigitalAvatarWrapper) {
        // Complete state: the title, icon and avatar image are shown, while the description and
        // button are hidden.
        stubView?.findViewById<View>(ProfileResources.Id.create_entrance_view)?.gone()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.notification_permission_text)?.gone()
        stubView?.findViewById<DigitalAvatarGeneratingProcessView>(ProfileResources.Id.generating_process_view)?.gone()
        stubView?.findViewById<LinearLayout>(ProfileResources.Id.remaining_time_layout)?.gone()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.visible()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.text = item.titleText
        (stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.removeRule(RelativeLayout.CENTER_VERTICAL)
        }
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.gone()
        stubView?.findViewById<TuxButton>(ProfileResources.Id.entrance_button)?.gone()
        stubView?.findViewById<ImageView>(ProfileResources.Id.entrance_icon)?.visible()
        stubView?.findViewById<FrameLayout>(ProfileResources.Id.avatar_container)?.visible()
        stubView?.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar_image)?.visible()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.lottie_container)?.gone()
        stubView?.findViewById<LottieAnimationView>(ProfileResources.Id.lottie_view)?.cancelAnimation()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.create_icon_layout)?.gone()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.failed_layout)?.gone()
        // Loads the image and gives it a detail-page tap, while a tap on the card itself opens
        // avatar management.
        bindAvatarImage(item)
        stubView?.setDebouncedClickListener {
            openAvatarManage(item)
        }
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.gone()
    }

    /**
     * 显示失败
     */
    override fun showFailed(item: DigitalAvatarWrapper) {
        // Failed state: the button retries through onRetryClick, the failure overlay fills the
        // avatar container, and a tap on the card does nothing.
        stubView?.findViewById<View>(ProfileResources.Id.create_entrance_view)?.gone()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.notification_permission_text)?.gone()
        stubView?.findViewById<DigitalAvatarGeneratingProcessView>(ProfileResources.Id.generating_process_view)?.gone()
        stubView?.findViewById<LinearLayout>(ProfileResources.Id.remaining_time_layout)?.gone()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.visible()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.text = item.titleText
        (stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_title)?.layoutParams as? RelativeLayout.LayoutParams)?.let {
            it.removeRule(RelativeLayout.CENTER_VERTICAL)
        }
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.visible()
        stubView?.findViewById<TuxTextView>(ProfileResources.Id.entrance_desc)?.text = item.descText
        stubView?.findViewById<TuxButton>(ProfileResources.Id.entrance_button)?.visible()
        stubView?.findViewById<TuxButton>(ProfileResources.Id.entrance_button)?.text = item.buttonText
        stubView?.findViewById<TuxButton>(ProfileResources.Id.entrance_button)?.setDebouncedClickListener {
            onRetryClick(item)
        }
        stubView?.findViewById<ImageView>(ProfileResources.Id.entrance_icon)?.gone()
        stubView?.findViewById<FrameLayout>(ProfileResources.Id.avatar_container)?.visible()
        stubView?.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar_image)?.gone()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.lottie_container)?.gone()
        stubView?.findViewById<LottieAnimationView>(ProfileResources.Id.lottie_view)?.cancelAnimation()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.create_icon_layout)?.gone()
        stubView?.findViewById<RoundedFrameLayout>(ProfileResources.Id.failed_layout)?.visible()
        // This clears the management listener that an earlier complete or generating render may
        // have set.
        stubView?.setDebouncedClickListener {
        }
    }

    /**
     * 绑定形象图
     */
    private fun bindAvatarImage(item: DigitalAvatarWrapper) {
        // Without the image view there is nothing to bind, and no detail click is attached.
        val imageView =
            stubView?.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar_image) ?: return
        val imageUri = item.digitalAvatar?.avatar?.imageUri ?: ""
        // The view tag stores the last loaded URI, so repeated renders of the same avatar skip
        // reloading. An empty URI never loads and leaves the earlier image and tag in place.
        if (imageView.tag != imageUri && imageUri.isNotEmpty()) {
            imageView.tag = imageUri
            // The tag is keyed on imageUri, but the middle-size URL derived from the avatar is
            // what gets loaded.
            ImageLoader.loadUrl(imageView, item.digitalAvatar?.avatar?.getMiddleImageUrl() ?: "")
        }
        // The detail listener is attached on every call, even when no load was started.
        imageView.setDebouncedClickListener {
            openDetail(item)
        }
    }

    /**
     * 计算这次创建要做多久
     */
    private fun formatRemainingHours(remainingTimeInMills: Long, context: Context?): String {
        // Without a context no string resource can be resolved, so the text is empty.
        if (context == null) {
            return ""
        }
        var remainingTime = remainingTimeInMills
        // Integer division drops the seconds; 5,430,000 ms becomes 90 minutes, which is 1 hour and
        // 30 minutes.
        remainingTime /= 60 * 1000 // convert milliseconds to minutes
        val hours = remainingTime / 60 // get the integer part of hours
        val minutes = remainingTime % 60

        return if (hours >= 1) {
            // A minutes part of 0 or 1 is shown as 1, so exactly 60 minutes reads as 1 hour 1
            // minute.
            if (minutes > 1) {
                String.format(
                    context.getString(ProfileResources.ProfileStringIds.digital_avatar_time_remaining_hour),
                    hours,
                    minutes
                ) // format as x小时y分钟
            } else {
                String.format(
                    context.getString(ProfileResources.ProfileStringIds.digital_avatar_time_remaining_hour),
                    hours,
                    1L
                ) // format as x小时1分钟
            }
        } else {
            // The plural form is chosen from the truncated count, which can be 0 (for example
            // 30,000 ms), while the number printed below is raised to at least 1.
            val formatRes = context.resources.getQuantityString(
                ProfileResources.ProfilePluralIds.digital_avatar_time_remaining_minutes,
                remainingTime.toInt()
            )
            // Counts below 2 are printed as 1, so a value under a minute still reads as one
            // minute.
            String.format(formatRes, if (remainingTime > 1) remainingTime else 1L)
        }
    }

    /**
     * 计算这次创建要做多久
     */
    private fun formatRemainingMinutes(remainingTimeInMills: Long, context: Context?): String {
        // As above, a missing context yields an empty string.
        if (context == null) {
            return ""
        }
        var remainingTime = remainingTimeInMills
        // Only whole minutes are shown, with no split into hours; 5,400,000 ms prints 90, and
        // anything under two minutes prints 1 through the floor below.
        remainingTime /= 60 * 1000
        return String.format(
            ResourceStrings.getString(ProfileResources.ProfileStringIds.digital_avatar_time_remaining_minute),
            if (remainingTime > 1) remainingTime else 1L
        ) // format as y分钟
    }
}
