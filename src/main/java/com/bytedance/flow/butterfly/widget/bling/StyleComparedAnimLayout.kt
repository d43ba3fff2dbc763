/*
 * Shows an original image over a rendered one and animates a horizontal clip plus a divider line
 * to reveal the difference. playRevealAnimation sets the render image at once, then loads the
 * original. In the load callback it crops the original to the view width and the render's aspect
 * ratio, wraps it in a ClipDrawable and builds a two-phase animator set. Both update handlers
 * drive the divider position and the clip level from the same animated value. The field
 * animatorSet holds the current set: it is replaced on each load, cancelled on detach, and
 * restarts itself when it ends, so it loops.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IdRes

import butterfly.api.common.resource.kotlin.Image

import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.utils.getAspectRatio
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.facebook.drawee.view.SimpleDraweeView

class StyleComparedAnimLayout: FrameLayout {
    /**
     * Replaced in onImageLoaded and cancelled in onDetachedFromWindow.
     */
    private var animatorSet = AnimatorSet()

    /**
     * This is the XML-inflation constructor; it delegates with defStyleAttr 0.
     */
    constructor(context: Context, set: AttributeSet?): this(context, set,0) {

    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_style_compared_anim_layout, this, true)
        // Stays invisible until the original-image callback runs, which sets alpha to 1 even when
        // no drawable arrived.
        alpha = 0f
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only non-null results are cached, so an absent id is searched again on every call.
     */
    private fun findCachedView(@IdRes key: Int): View? {
        return viewCache[key] ?: findViewById<View>(key)?.also {
            viewCache[key] = it
        }
    }

    fun playRevealAnimation(originalUrl: Image, renderUrl: Image) {
        // Sets the crop height below. Example: measuredWidth 1080 and ratio 0.75 give 1440.
        val aspectRatio = renderUrl.getAspectRatio()
        (findCachedView(R.id.viewStyleRenderImage) as? SimpleDraweeView)?.apply {
            setImage(renderUrl, ImageType.LARGE)
        }
        fun onImageLoaded(bitmap: Drawable?) {
            alpha = 1f
            if (bitmap != null) {
                if (findCachedView(R.id.viewStyleOriginalImage) == null) return
                if (findCachedView(R.id.viewStyleSeperateLine) == null) return
                var newBitmap = (bitmap as? BitmapDrawable)?.bitmap
                // Makes a mutable ARGB_8888 copy. The method returns early if the drawable is not
                // a BitmapDrawable or the copy yields null.
                newBitmap = newBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                if (newBitmap == null) return

                val finalBitmap = BitmapCropper.scaleAndCrop(newBitmap, measuredWidth, (measuredWidth / aspectRatio).toInt())
                if (finalBitmap == null) return

                // Draws the start-side part of the bitmap; the visible width is proportional to
                // level / 10000.
                val clipDrawable = ClipDrawable(
                    BitmapDrawable(resources, finalBitmap),
                    Gravity.START,
                    ClipDrawable.HORIZONTAL
                )
                (findCachedView(R.id.viewStyleOriginalImage) as? ImageView)?.apply {
                    setImageDrawable(clipDrawable)
                }
                // Stops any earlier run and starts from an empty set, so nothing from it carries over.
                animatorSet.cancel()
                animatorSet = AnimatorSet()
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    // Set once the animation is cancelled (e.g. on detach) so it is not restarted
                    private var canceled = false

                    override fun onAnimationCancel(animation: Animator) {
                        canceled = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (canceled) return
                        if (findCachedView(R.id.viewStyleOriginalImage) == null) return
                        if (findCachedView(R.id.viewStyleSeperateLine) == null) return
                        kotlin.runCatching {
                            // Restarting on a natural end makes the sequence loop. runCatching
                            // swallows any exception from start.
                            animation.start()
                        }
                    }
                })
                // Phase one moves the level from 0 to 7500 over 1095 ms while the divider and
                // description fade in. With measuredWidth 1080, the divider ends at translationX
                // 810.
                val valueAnimator1 = ValueAnimator.ofInt(0, 7500).apply {
                    duration = 1095L
                    interpolator = PathInterpolator(0.4f, 0f, 0.28f, 1f)
                    addUpdateListener { updateClipOffset(clipDrawable, it) }
                }

                // Phase two runs the level back to 0 after 150 ms. Meanwhile the divider fades out
                // after 650 ms and the description after 400 ms.
                val valueAnimator2 =
                    ValueAnimator.ofInt(7500 , 0).apply {
                        duration = 1095L
                        interpolator = PathInterpolator(0.52f, 0.1f, 0.43f, 1f)
                        addUpdateListener { updateClipOffsetDelayed(clipDrawable, it) }
                        startDelay = 150L
                    }

                // Non-null cast; the viewStyleSeperateLine check above has already returned when
                // that view is absent.
                val alphaAnim1 = ObjectAnimator.ofFloat(findCachedView(R.id.viewStyleSeperateLine) as ImageView, View.ALPHA, 0f, 1f).apply {
                    duration = 500
                }
                val alphaDes2 = ObjectAnimator.ofFloat(findCachedView(R.id.viewStyleOriginalDes) as BFTextView?, View.ALPHA, 0f, 1f).apply {
                    duration = 500
                }
                val alphaAnim3 = ObjectAnimator.ofFloat(findCachedView(R.id.viewStyleSeperateLine) as ImageView, View.ALPHA, 1f, 0f).apply {
                    duration = 500
                    startDelay = 650L
                }

                val alphaDes4 = ObjectAnimator.ofFloat(findCachedView(R.id.viewStyleOriginalDes) as BFTextView?, View.ALPHA, 1f, 0f).apply {
                    duration = 400
                    startDelay = 400L
                }

                val animatorSet1 = AnimatorSet()
                val animatorSet2 = AnimatorSet()
                animatorSet2.playTogether(valueAnimator2, alphaAnim3, alphaDes4)
                animatorSet1.playTogether(alphaDes2, alphaAnim1, valueAnimator1)
                // Phase one lasts 1095 ms and phase two lasts max(150+1095, 650+500, 400+400) =
                // 1245 ms. With the 700 ms delay, which is applied again on each restart, one
                // cycle takes 3040 ms.
                animatorSet.playSequentially(animatorSet1, animatorSet2)
                animatorSet.startDelay = 700L
                animatorSet.start()
            }
        }

        // The load callback passes the original drawable, or null, into onImageLoaded.
        FrescoUtils.loadDrawable(originalUrl.getLargeImageUrl()) { onImageLoaded(it) }
    }

    private fun updateClipOffset(clipDrawable: ClipDrawable, valueAnimator: ValueAnimator) {
        // The same value drives the divider and the clip. Example: 5000 with width 1080 gives
        // translationX 540 and shows half the original. Multiplying before dividing keeps integer
        // precision.
        val id = valueAnimator.animatedValue as Int
        (findCachedView(R.id.viewStyleSeperateLine) as? ImageView)?.apply {
            // clip level runs from 0 to 10000
            translationX = (this@StyleComparedAnimLayout.measuredWidth * id / 10000).toFloat()
        }
        clipDrawable.level = id
    }

    private fun updateClipOffsetDelayed(clipDrawable: ClipDrawable, valueAnimator: ValueAnimator) {
        // Same mapping as updateClipOffset, applied during the returning phase.
        val id = valueAnimator.animatedValue as Int
        (findCachedView(R.id.viewStyleSeperateLine) as? ImageView)?.apply {
            translationX = (this@StyleComparedAnimLayout.measuredWidth * id / 10000).toFloat()
        }
        clipDrawable.level = id
    }

    override fun onDetachedFromWindow() {
        // Cancel fires onAnimationCancel before onAnimationEnd, so the listener's flag is already
        // set and it skips the restart.
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }
}
