/*
 * Shows a before/after comparison: it loads the origin artwork bitmap, wraps it in a horizontal
 * ClipDrawable on ivArtwork1, and animates the clip level while sliding the flClipBottom and
 * flClipTop frames along with the clip edge. bindArtwork must store the URL first. autoPlayAnim or
 * autoPlayForArtwork then launches a main-thread coroutine that waits for the bitmap, sets the
 * starting view state and builds an AnimatorSet held in animatorSet. The auto path plays a reveal
 * step (level 2500 to 10000) and then a hide step (10000 to 0), and reports 0..1 progress to the
 * BlingPlayer. The artwork path plays only the hide step. When the set ends, the texts and frames
 * are hidden and the player's playing flag is set.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.Dispatchers

class StyleComparedAnimLayoutV2 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): FrameLayout(
  context, attrs, defStyleAttr
), IComparedAnimAbility {

  /**
   * The set that is currently running. Each execute method replaces it, and cancelAnimation and
   * onDetachedFromWindow cancel it.
   */
  private var animatorSet: AnimatorSet? = null
  private var imageUrl: String? = null
  private var statusListener: BlingPlayer? = null

  /**
   * Attached to the final 266 ms animator only when isAnimation is true, so the player is stopped
   * just as progress reporting begins.
   */
  private val startListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
      statusListener?.stop()
    }
  }

  /**
   * Forwards the final animator's float value, which runs from 0 to 1, to the player as progress.
   */
  private val updateListener = ValueAnimator.AnimatorUpdateListener { animator ->
    val value = animator.animatedValue as Float
    statusListener?.setProgress(value)
  }

  init {
    // The layout is inflated straight into this FrameLayout, and the view starts fully
    // transparent. It only becomes visible once a display method has a bitmap and sets alpha to 1.
    LayoutInflater.from(context).inflate(R.layout.hidden_enter_animation_layout_mini_new, this, true)
    this.alpha = 0f
  }

  /**
   * 构建第一步动画
   */
  private fun constructFirstStepAnimation(clipDrawable: ClipDrawable) : AnimatorSet {
    // ClipDrawable levels run from 0 (fully clipped) to 10000 (fully shown), so this step reveals
    // the image from a quarter width to full width over 667 ms.
    val valueAnimator = ValueAnimator.ofInt(2500, 10000).setDuration(667)
    valueAnimator.setInterpolator(PathInterpolator(0.52f, 0.1f, 0.43f, 0.99f))
    valueAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // Once the reveal reaches 10000, the bottom frame is swapped for the top frame and every
        // text is made opaque, ready for the second step.
        showFinalState()
      }
    })
    valueAnimator.addUpdateListener { animator ->
      val animatedValue = animator.animatedValue as Int
      ALog.d(TAG, "constructFirstStepAnimation update, value: $animatedValue")
      findViewById<FrameLayout>(R.id.flClipBottom)?.apply {
        // The arithmetic is integer until toFloat, so the frame tracks the clip edge minus 50 dp.
        // For example, a width of 1000 at level 2500 gives 250 px minus 50 dp.
        val translationX = (this@StyleComparedAnimLayoutV2.measuredWidth * animatedValue / 10000).toFloat() - DimensionUtils.dpToPx(50)
        this.translationX = translationX
      }
      clipDrawable.level = animatedValue
    }

    val flClipBottom = findViewById<FrameLayout>(R.id.flClipBottom)
    // The three fades run for 266 ms at the same moment the 667 ms clip animator starts. The set
    // therefore ends when the clip animator ends.
    val translateXAnim1 = ObjectAnimator.ofFloat(flClipBottom, View.ALPHA, 0f, 1f).setDuration(266)

    val artwork2AContainer = findViewById<TuxTextView>(R.id.tvArtWork2A)
    val translateXAnim2 = ObjectAnimator.ofFloat(artwork2AContainer, View.ALPHA, 0f, 1f).setDuration(266)

    val artwork1 = findViewById<ImageView>(R.id.ivArtwork1)
    val translateXAnim3 = ObjectAnimator.ofFloat(artwork1, View.ALPHA, 0f, 1f).setDuration(266)
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(translateXAnim2, translateXAnim1, translateXAnim3, valueAnimator)
    return animatorSet
  }

  /**
   * 构建第二步动画
   */
  private fun constructSecondStepAnimation(clipDrawable: ClipDrawable, isAnimation: Boolean) : AnimatorSet {
    // This hides the image back to level 0 over 1000 ms after a 350 ms delay, so the clip finishes
    // at 1350 ms into the step.
    val valueAnimator = ValueAnimator.ofInt(10000, 0).setDuration(1000)
    valueAnimator.setInterpolator(PathInterpolator(0.52f, 0.1f, 0.43f, 0.99f))
    valueAnimator.addUpdateListener { animator ->
      val animatedValue = animator.animatedValue as Int
      ALog.d(TAG, "constructSecondStepAnimation update, value: $animatedValue")
      findViewById<FrameLayout>(R.id.flClipTop)?.apply {
        // At level 10000 the offset is just +50 dp. At level 0 with a width of 1000 it is -1000 px
        // + 50 dp, so the top frame slides out toward the start edge.
        val translationX = (this@StyleComparedAnimLayoutV2.measuredWidth * (animatedValue - 10000) / 10000).toFloat() + DimensionUtils.dpToPx(50)
        this.translationX = translationX
      }
      clipDrawable.level = animatedValue
    }
    valueAnimator.startDelay = 350L

    // 文案透明度渐隐
    val artwork2AAnim = ObjectAnimator.ofFloat(
      findViewById<TuxTextView>(R.id.tvArtWork2A), View.ALPHA, 1f, 0f
    ).setDuration(234).apply {
      // Both texts fade out from 800 ms to 1034 ms into the step.
      startDelay = 800L
    }

    // 文案透明度渐隐
    val artwork1Anim = ObjectAnimator.ofFloat(
      findViewById<TuxTextView>(R.id.tvArtWork1), View.ALPHA, 1f, 0f
    ).setDuration(234).apply {
      startDelay = 800L
    }

    val finalTouchAnim = ValueAnimator.ofFloat(
      0f,
      1f
    ).setDuration(266).apply {
      // This runs from 1134 ms to 1400 ms, which makes it the longest child, so the whole step
      // lasts 1400 ms.
      startDelay = 1134L
      if (isAnimation) {
        addListener(startListener)
        addUpdateListener(updateListener)
      }
    }

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(valueAnimator, artwork2AAnim, artwork1Anim, finalTouchAnim)
    return animatorSet
  }

  /**
   * 播放动画
   */
  private fun executeAnim(isAutoPlay: Boolean, delayedLength: Long) {
    ALog.d(TAG, "executeAnim start, isAutoPlay: $isAutoPlay, delay: $delayedLength")
    val leftIv = findViewById<ImageView>(R.id.ivArtwork1)
    // The method returns without building a set if ivArtwork1 is missing or its drawable is not a
    // ClipDrawable, for example when the bitmap load failed and no display method installed one.
    val clipDrawable = leftIv?.drawable as? ClipDrawable ?: return
    animatorSet = AnimatorSet()

    // 设置动画结束监听，隐藏文案
    animatorSet?.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // AnimatorSet also calls onAnimationEnd after cancel(), so this cleanup runs when the view
        // detaches too. The null checks guard against the inflated children being absent.
        if (findViewById<ImageView>(R.id.ivArtwork1) == null
          || findViewById<FrameLayout>(R.id.flClipBottom) == null) return
        hideSideTexts()
        statusListener?.setPlaying(isAutoPlay)
      }
    })

    if (isAutoPlay) {
      val firstStep = constructFirstStepAnimation(clipDrawable)
      val secondStep = constructSecondStepAnimation(clipDrawable, true)
      // Played back to back, the auto path lasts 667 + 1400 = 2067 ms after the start delay.
      animatorSet?.playSequentially(firstStep, secondStep)
    } else {
      // 非自动播放时只执行第二步
      val secondStep = constructSecondStepAnimation(clipDrawable, false)
      animatorSet?.playSequentially(secondStep)
    }

    // autoPlayAnim passes 800 ms here, so the reveal begins 800 ms after the bitmap is shown.
    animatorSet?.startDelay = delayedLength
    animatorSet?.start()
    ALog.d(TAG, "executeAnim, isAutoPlay: $isAutoPlay, delay: $delayedLength")
  }

  // 仅播放artwork的第二步动画
  private fun executeAnimationForArtwork() {
    ALog.d(TAG, "executeAnimationForArtwork start")
    val leftIv = findViewById<ImageView>(R.id.ivArtwork1)
    // This uses the same guard as executeAnim and plays only the hide step with no delay. Because
    // isAnimation is false, the player gets no progress, and on end it is always set to playing.
    val clipDrawable = leftIv?.drawable as? ClipDrawable ?: return
    animatorSet = AnimatorSet()

    // 设置动画结束监听，隐藏文案
    animatorSet?.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        if (findViewById<ImageView>(R.id.ivArtwork1) == null
          || findViewById<FrameLayout>(R.id.flClipBottom) == null) return
        hideSideTexts()
        statusListener?.setPlaying(true)
      }
    })

    val secondStep = constructSecondStepAnimation(clipDrawable, false)
    animatorSet?.playSequentially(secondStep)
    animatorSet?.startDelay = 0
    animatorSet?.start()
    ALog.d(TAG, "executeAnim")
  }

  override suspend fun displayOriginImage(addHideTextAnim: Boolean) {
    ALog.d(TAG, "displayOriginImage: start")
    // A null URL is passed to the loader as an empty string. The call suspends until the bitmap
    // result arrives.
    val url = imageUrl.orEmpty()
    val artBitmap = FrescoUtils.loadBitmapAwait(url, false)

    if (artBitmap == null
      || findViewById<ImageView>(R.id.ivArtwork1) == null
      || findViewById<FrameLayout>(R.id.flClipBottom) == null) return

    // With START gravity the visible part is anchored at the start edge and its width is
    // level/10000 of the bitmap.
    val clippedDrawable = ClipDrawable(BitmapDrawable(resources, artBitmap),
      Gravity.START,
      ClipDrawable.HORIZONTAL)
    findViewById<ImageView>(R.id.ivArtwork1)?.setImageDrawable(clippedDrawable)

    // 执行动画时先完全裁剪
    if (addHideTextAnim) clippedDrawable.level = 0
    else clippedDrawable.level = 10000
    this.alpha = 1f
    if (addHideTextAnim) {
      resetToInitialState()
    } else {
      showFinalState()
      // The static path calls showFinalState and then also removes flClipTop, leaving only the
      // full image and both texts.
      findViewById<FrameLayout>(R.id.flClipTop)?.gone()
    }
  }

  suspend fun displayOriginImageForArtwork() {
    ALog.d(TAG, "displayOriginImageForArtwork: start")
    val url = imageUrl.orEmpty()
    val artBitmap = FrescoUtils.loadBitmapAwait(url, false)

    if (artBitmap == null
      || findViewById<ImageView>(R.id.ivArtwork1) == null
      || findViewById<FrameLayout>(R.id.flClipBottom) == null) return

    // END gravity anchors the visible part at the end edge. Lowering the level in the hide step
    // therefore shrinks the image toward the end edge, unlike the START version used by
    // displayOriginImage.
    val clippedDrawable = ClipDrawable(BitmapDrawable(resources, artBitmap),
      Gravity.END,
      ClipDrawable.HORIZONTAL)
    findViewById<ImageView>(R.id.ivArtwork1)?.setImageDrawable(clippedDrawable)

    clippedDrawable.level = 10000
    this.alpha = 1f
    showFinalState()
    findViewById<FrameLayout>(R.id.flClipTop)?.gone()
  }

  /**
   * This is the starting state for the reveal step. The bottom frame and image are transparent so
   * the first step can fade them in, tvArtWork1 is opaque, and tvArtWork2A waits to fade in.
   */
  private fun resetToInitialState() {
    findViewById<FrameLayout>(R.id.flClipBottom)?.alpha = 0f
    findViewById<ImageView>(R.id.ivArtwork1)?.alpha = 0f
    findViewById<ImageView>(R.id.ivArtwork1)?.visible()
    findViewById<TuxTextView>(R.id.tvArtWork2A)?.visible()
    findViewById<TuxTextView>(R.id.tvArtWork1)?.visible()
    findViewById<TuxTextView>(R.id.tvArtWork2A)?.alpha = 0f
    findViewById<TuxTextView>(R.id.tvArtWork1)?.alpha = 1f
    findViewById<FrameLayout>(R.id.flClipBottom)?.visible()
    findViewById<FrameLayout>(R.id.flClipTop)?.gone()
  }

  /**
   * This is the state between the two steps. The top frame replaces the bottom one, and every view
   * used by the hide step is visible and opaque.
   */
  private fun showFinalState() {
    findViewById<FrameLayout>(R.id.flClipBottom)?.gone()
    findViewById<FrameLayout>(R.id.flClipTop)?.visible()
    findViewById<ImageView>(R.id.ivArtwork1)?.visible()
    findViewById<ImageView>(R.id.ivArtwork1)?.alpha = 1f
    findViewById<FrameLayout>(R.id.flClipBottom)?.alpha = 1f
    findViewById<TuxTextView>(R.id.tvArtWork2A)?.visible()
    findViewById<TuxTextView>(R.id.tvArtWork1)?.visible()
    findViewById<TuxTextView>(R.id.tvArtWork2A)?.alpha = 1f
    findViewById<TuxTextView>(R.id.tvArtWork1)?.alpha = 1f
  }

  /**
   * This runs when the whole set ends, leaving only the image and the cover.
   */
  private fun hideSideTexts() {
    findViewById<TuxTextView>(R.id.tvArtWork2A)?.gone()
    findViewById<TuxTextView>(R.id.tvArtWork1)?.gone()
    findViewById<FrameLayout>(R.id.flClipBottom)?.gone()
    findViewById<FrameLayout>(R.id.flClipTop)?.gone()
  }

  override fun setStatusListener(statusListener: BlingPlayer) {
    this.statusListener = statusListener
  }

  fun bindArtwork(
    isOriginPage: Boolean,
    artworkDetailUrl: String?,
    originArtworkUrl: String?,
    checkUserHasRight: Boolean,
    showedBling: Boolean,
    etDataWrapper: EtDataWrapper
  ) {
    // Only the origin URL is kept. The display methods read it later, so this must run before
    // either autoplay method.
    this.imageUrl = originArtworkUrl
    findViewById<SimpleDraweeView>(R.id.sdvArtworkCover)?.setImageURI(artworkDetailUrl)
  }

  override fun autoPlayAnim() {
    ALog.d(TAG, "autoPlayAnim")
    // Nothing happens if the view has no view-tree lifecycle owner, for example before attachment.
    // The animation starts only after displayOriginImage resumes on the main thread.
    findViewTreeLifecycleOwner()?.lifecycleScope?.launchSafely(Dispatchers.Main) {
      displayOriginImage(addHideTextAnim = true)
      executeAnim(true, 800L)
    }
  }

  fun autoPlayForArtwork() {
    ALog.d(TAG, "autoPlayAnim")
    findViewTreeLifecycleOwner()?.lifecycleScope?.launchSafely(Dispatchers.Main) {
      displayOriginImageForArtwork()
      executeAnimationForArtwork()
    }
  }

  override fun cancelAnimation() {
    animatorSet?.cancel()
  }

  override fun onDetachedFromWindow() {
    // Cancelling before detaching also triggers the set's end listener, which hides the texts and
    // updates the player.
    animatorSet?.cancel()
    super.onDetachedFromWindow()
  }

  companion object {
    private const val TAG = "StyleComparedAnimLayoutV2"
  }
}
