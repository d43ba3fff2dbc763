/*
 * Shows a bottom avatar entrance on the main page and keeps it in step with AISelfShowModel and
 * tab selection. onViewCreated inflates the stub, wires the click and model observers, and
 * registers this assem as the IMainPageAvatarBottomEntranceAbility provider. After that, model
 * updates and HomeTabSelectEvent both call show(), which decides visibility. Only when the
 * entrance is visible does setAvatarImage() load the cutout image, trim its transparent margins
 * off the main thread and fade its bottom.
 */
package com.fenleza.business.home.main.avatar

import android.graphics.Bitmap
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.home.HomeTabFragment
import com.fenleza.business.home.home.event.HomeTabSelectEvent
import com.fenleza.business.home.main.util.AvatarAnimLauncher
import com.fenleza.business.home.main.fragment.MainContainerFragment
import com.fenleza.fly.roma.MainTabItem
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.BitmapUtils
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.smallImageUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.forest.util.StringUtils
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.provider.getProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MainPageAvatarBottomEntranceAssem
 *
 * 负责在主页展示数字分身入口 UI，并处理点击、埋点以及创建弹窗交互。
 * 以 `AISelfShowModel` 作为入口数据源。
 */
class MainPageAvatarBottomEntranceAssem : UIContentAssem(), IMainPageAvatarBottomEntranceAbility {

    /** 创建弹窗导航器（由 PromptInoutService 提供） */
    private val creationDialog = ServiceLocator.getService(PromptInoutService::class)?.getAvatarCreationDialog()?.apply {
        // Dismissing the creation dialog plays the avatar animation; without the service
        // creationDialog is null and clicks only send tracking.
        setDismissCallback {
            AvatarAnimLauncher.playAvatarAnimation()
        }
    }

    /**
     * Null until onViewCreated inflates the stub, or for good if the view was not a ViewStub,
     * making every lookup a no-op.
     */
    private var avatarView: View? = null

    private fun setupClickListeners() {
        avatarView?.findViewById<FrameLayout>(HomeResources.ViewIds.avatarEntrance)?.setDebouncedClickListener {
            // Tracking precedes the FragmentActivity lookup, so it is sent even when the lambda
            // returns early without a dialog.
            CommonEventTracker.trackWithContext("click_prompt_edit", context = assemContext())
            creationDialog?.showCreationEntrance(
                CreationEntranceType.DIGITAL_AVATAR,
                assemContext()?.findFragmentActivity()?.supportFragmentManager ?: return@setDebouncedClickListener
            )
        }

        AISelfShowModel.observe(this) {
            show()
        }
    }

    private fun setAvatarImage() {
        val dto = AISelfShowModel.getResponse()?.avatar?.cutoutAvatar
        val imageView = avatarView?.findViewById<ImageView>(HomeResources.ViewIds.avatarImage)
        // Skips reloading when the view already shows this non-empty URI; a null or empty URI
        // always reloads, and a missing URL becomes an empty string.
        if (imageView?.tag == dto?.imageUri && StringUtils.isNotNullOrEmpty(dto?.imageUri)) return
        val url = dto?.smallImageUrl ?: ""

        FrescoUtils.loadBitmap(url) { bitmap ->
            if (bitmap == null) return@loadBitmap
            // Cropping reads every pixel, so it runs on Dispatchers.Default and only the view
            // updates switch back to Main.
            lifecycleScope.launchSafely(Dispatchers.Default) {
                val bottomFaded = with(BitmapUtils) { bitmap.cropToOpaqueBounds().applyBottomFade(10.dp) }
                withContext(Dispatchers.Main) {
                    // The tag is written only after a bitmap arrives, so a failed load keeps the
                    // old tag and a later show() retries.
                    avatarView?.findViewById<ImageView>(HomeResources.ViewIds.avatarImage)?.tag = dto?.imageUri
                    avatarView?.findViewById<ImageView?>(HomeResources.ViewIds.avatarImage)?.setImageBitmap(bottomFaded)
                }
            }
        }
    }

    private fun Bitmap.cropToOpaqueBounds(): Bitmap {
        var minX = width
        var minY = height
        var maxX = -1
        var maxY = -1
        for (y in 0 until height) {
            for (x in 0 until width) {
                // A pixel counts when its alpha, the top 8 bits of the ARGB int, is above zero.
                if ((getPixel(x, y) ushr 24) > 0) {
                    if (x < minX) minX = x
                    if (y < minY) minY = y
                    if (x > maxX) maxX = x
                    if (y > maxY) maxY = y
                }
            }
        }
        // With no visible pixel maxX stays -1, below minX, so the whole bitmap is used. Example: a
        // 100x100 bitmap with visible pixels in x 10..89 and y 20..99 crops at (10, 20) to 80x80.
        return if (maxX < minX || maxY < minY) {
            Bitmap.createBitmap(this)
        } else {
            Bitmap.createBitmap(
                this,
                minX,
                minY,
                maxX - minX + 1,
                maxY - minY + 1
            )
        }
    }

    override fun onDestroy() {
        IMainPageAvatarBottomEntranceAbility::class.attachProvider(hostFragment()?.getProvider())
        super.onDestroy()
    }

    /**
     * 刷新入口显隐逻辑。
     */
    override fun show() {
        // A missing response counts as Unknown, which hides the entrance.
        val status = AISelfShowModel.getResponse()?.avatarStatus ?: DigitalAvatarUserStatus.Unknown
        // 更新可见性
        if ((status == DigitalAvatarUserStatus.Success || status == DigitalAvatarUserStatus.Resetting) && (hostFragment() as? MainContainerFragment)?.getCurrentTabId() == MainTabItem.TAB_HOME.tabId && ((hostFragment() as? MainContainerFragment)?.getCurrentFragment() as? HomeTabFragment)?.currentTabItem?.tabId == MainTabItem.TAB_INSPIRE.tabId) {
            // Visible only for Success or Resetting while the container is on the home tab and the
            // home fragment's sub-tab is the inspire tab.
            avatarView?.findViewById<FrameLayout>(HomeResources.ViewIds.avatarEntrance)?.visible()
        } else {
            avatarView?.findViewById<FrameLayout>(HomeResources.ViewIds.avatarEntrance)?.gone()
        }
        if (avatarView?.findViewById<FrameLayout>(HomeResources.ViewIds.avatarEntrance)?.visibility == View.VISIBLE) {
            setAvatarImage()
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Inflation must come first because setupClickListeners looks up the entrance inside
        // avatarView.
        avatarView = (view as? ViewStub)?.inflate()
        setupClickListeners()
        HomeTabSelectEvent::class.java.observe2(this) {
            show()
        }
        IMainPageAvatarBottomEntranceAbility::class.attachProviderWithAbility(
            hostFragment()?.getProvider(),
            this
        )
    }
}
