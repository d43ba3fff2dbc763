/*
 * Shows a transient tip card that fades and slides in as soon as it is built, dismisses itself
 * after three seconds unless closed first, and offers a WeChat share. Construction inflates the
 * layout, hides the card, starts the entry animations, wires the clicks and launches a delayed job
 * in the host's lifecycle scope. All dismissals go through animateOut, which cancels that job,
 * reverses both animations and detaches the view when the slide ends. Callers assign introType,
 * artwork, imgId and trackerParams after construction.
 */
package com.fenleza.business.home.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import butterfly.api.common.artwork.kotlin.Artwork
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.share.ShareChannelsDelegate
import com.fenleza.business.home.share.WrapShareChannelType
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.anim.AnimatorBuilder
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.util.findActivity
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ShareTipsIntroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Final bottom margin of the card: status bar height plus 56dp and 12dp. For example, if the
     * helpers return 72, 168 and 36 pixels, the card settles at 276px.
     */
    private val introOffset: Int = ScreenUtils2.getStatusBarHeight(context.findActivity()) +
            DimensionUtils.dpToPx(56) + DimensionUtils.dpToPx(12)
    /**
     * Pending auto-dismiss coroutine, kept so a manual close or removal can cancel it; null when
     * none is pending.
     */
    private var autoDismissJob: Job? = null
    /**
     * The DOWNLOAD initializer does not run this setter, so the title keeps the layout's text
     * until a caller assigns a value.
     */
    internal var introType: IntroType = IntroType.DOWNLOAD
        set(value) {
            field = value
            findViewById<BFTextView>(
                HomeResources.ViewIds.share_tips_title
            )?.text =
                if (value == IntroType.DOWNLOAD) "下载成功" else "发布成功"
        }
    /**
     * Passed with imgId to the share service; either may be null.
     */
    internal var artwork: Artwork? = null
    internal var imgId: Long? = null
    /**
     * Mutated in place by shareToWeChat, so the added keys remain in the caller's object.
     */
    internal var trackerParams: JSONObject? = null

    init {
        // Must come first: every later step looks up views from this layout.
        LayoutInflater.from(context).inflate(HomeResources.LayoutIds.share_tips_intro_layout, this)
        setupViews()
        setupClickListeners()
        // The three seconds count from construction, not from when the view is attached or shown.
        startAutoDismissTimer()
    }

    private fun setupViews() {
        bringToFront()
        // Starts the card fully transparent so the fade-in begins from nothing.
        findViewById<CardView>(
            HomeResources.ViewIds.share_tips_card
        )?.alpha = 0f
        animateIn()
    }

    private fun setupClickListeners() {
        findViewById<FrameLayout>(
            HomeResources.ViewIds.share_tips_close_container
        )?.setDebouncedClickListener {
            // animateOut cancels the timer too; the repeat here does no harm.
            cancelAutoDismissTimer()
            animateOut()
        }
        findViewById<ImageView>(
            HomeResources.ViewIds.share_tips_wechat_icon
        )?.setDebouncedClickListener {
            shareToWeChat()
        }
    }

    private fun animateIn() {
        // The fade and the slide share duration and curve, so they run and finish together.
        AnimatorBuilder.valueAnim {
            duration = 260
            floatValue(0f, 1f)
            onFrameChanged { updateValue ->
                findViewById<CardView>(
                    HomeResources.ViewIds.share_tips_card
                )?.alpha = updateValue as Float
            }
            interpolator(PathInterpolator(0f, 0.4f, 0.2f, 1f))
        }.start()

        // Slide the card from just off-screen to its resting offset
        AnimatorBuilder.valueAnim {
            duration = 260
            // Animates the bottom margin from 30dp below its edge up to introOffset.
            floatValue(-DimensionUtils.dpToPx(30).toFloat(), introOffset.toFloat())
            onFrameChanged { updateValue ->
                val margin = updateValue as Float
                findViewById<CardView>(
                    HomeResources.ViewIds.share_tips_card
                )?.setMargins(bottom = margin.toInt())
            }
            interpolator(PathInterpolator(0f, 0.4f, 0.2f, 1f))
        }.start()
    }

    private fun animateOut() {
        // Prevents a pending timer from starting a second exit animation.
        cancelAutoDismissTimer()
        AnimatorBuilder.valueAnim {
            duration = 260
            floatValue(1f, 0f)
            onFrameChanged { updateValue ->
                findViewById<CardView>(
                    HomeResources.ViewIds.share_tips_card
                )?.alpha = updateValue as Float
            }
            interpolator(PathInterpolator(0f, 0.4f, 0.2f, 1f))
        }.start()

        AnimatorBuilder.valueAnim {
            duration = 260
            floatValue(introOffset.toFloat(), -DimensionUtils.dpToPx(30).toFloat())
            onFrameChanged { updateValue ->
                val margin = updateValue as Float
                findViewById<CardView>(
                    HomeResources.ViewIds.share_tips_card
                )?.setMargins(bottom = margin.toInt())
            }
            interpolator(PathInterpolator(0f, 0.4f, 0.2f, 1f))
            // Removal hangs only on the slide animation, which ends together with the fade.
            onEnd {
                removeFromParent()
            }
        }.start()
    }

    private fun removeFromParent() {
        cancelAutoDismissTimer()
        // Exceptions from removeView are swallowed; with no ViewGroup parent nothing happens.
        runCatching {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    // Hides the tip automatically after three seconds
    private fun startAutoDismissTimer() {
        // If no lifecycle owner is found, no job exists and the tip stays until closed. The wait
        // runs on IO, then the view work switches to Main; the lifecycle scope cancels the job
        // when the owner is destroyed.
        context.findLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            delay(3000L)
            withContext(Dispatchers.Main) {
                animateOut()
            }
        }.also {
            autoDismissJob = it
        }
    }

    private fun cancelAutoDismissTimer() {
        autoDismissJob?.cancel()
        autoDismissJob = null
    }

    private fun shareToWeChat() {
        CommonEventTracker.trackWithContext(
            "choose_share_platform",
            trackerParams?.apply {
                put(
                    "share_platform_choice",
                    ShareChannelType.getShareItemTypeName(ShareChannelType.WX),
                )
                put(
                    "share_guide_type",
                    if (introType == IntroType.DOWNLOAD) "1" else "2"
                )
            },
            context = context
        )
        // If the service is absent, nothing is shared and the tip stays. The share info arrives in
        // this callback, and the callback passed to shareLink dismisses the tip.
        ServiceLocator.getService(IShareService::class)?.requestShareInfoAndCreateShareRequest(
            context,
            artwork,
            imgId,
        ) { title, content, imgUrl, shareUrl ->
            ShareChannelsDelegate().shareLink(
                WrapShareChannelType.WX,
                context.findActivity(),
                title, content, shareUrl, imgUrl
            ) {
                animateOut()
            }
        }
    }

}
