/*
 * Overlay for a record card whose image is not finished: it shows a Lottie loading star and a
 * progress or queue message for one CreationImage. bindImage picks the text from the image status
 * and progress. It remembers the highest progress seen per image id, so later updates count up
 * from that value instead of dropping back. animateProgress runs the count-up on one
 * ValueAnimator, and each new bind cancels it. Child views are looked up once through
 * findCachedView and then reused.
 */
package com.fenleza.business.profile.record.detail.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.ResourceType
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.profile.R
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.tux.input.TuxTextView

class RecordHistoryCardScanView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private var animator: ValueAnimator? = null
    /**
     * Highest progress percentage seen for each image id; a stored value never decreases, because
     * it is always replaced by the max.
     */
    private val progressByImageId = mutableMapOf<Long, Int>()

    init {
        LayoutInflater.from(context).inflate(R.layout.record_history_card_scan_view, this)
    }

    fun showLoading() {
        if (visibility == GONE) {
            visibility = VISIBLE
        }
        // The animation is set and played only when it is not already running, so repeated calls
        // don't restart it.
        if (findCachedView<LottieAnimationView>(R.id.loading_lottie)?.isAnimating != true) {
            findCachedView<LottieAnimationView>(R.id.loading_lottie)?.setAnimation("edit_generating_loading_star.json")
            findCachedView<LottieAnimationView>(R.id.loading_lottie)?.playAnimation()
        }
    }

    private fun animateProgress(start: Int, end: Int, duration: Long = 1000L) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(start, end).apply {
            setDuration(duration)
            // Each frame writes "value%" into the creation_edit_generating string; any error while
            // formatting or setting the text is swallowed.
            addUpdateListener { animation ->
                try {
                    val value = animation.animatedValue as Int
                    val progressText =
                        String.format(
                            DisplayUtils.getAppContext()
                                .getString(R.string.creation_edit_generating), "$value%"
                        )
                    findCachedView<TuxTextView>(R.id.tv_progress)?.text = progressText
                } catch (e: Throwable) {
                }
            }
        }
        animator?.start()
    }

    fun bindImage(image: CreationImage?) {
        if (image == null) return
        val newProgress = image.generateProgress ?: 0
        // Example: stored 40 and new 70 counts up from 40 to 70; stored 40 and new 30 gives max
        // 40, so the text stays at 40%.
        val max = kotlin.math.max(newProgress, progressByImageId[image.imgId] ?: 0)
        val realOriginProgress = progressByImageId[image.imgId] ?: 0
        // Any count-up left from an earlier bind is cancelled before the new text is chosen.
        animator?.cancel()
        if (image.imgStatus == ImageStatus.Generating) {
            if (image.generateProgress != null) {
                // The first progress for an id (stored 0) is shown at once with
                // record_detail_generating; later values count up from the stored one.
                if (realOriginProgress > 0) {
                    animateProgress(progressByImageId[image.imgId] ?: 0, max)
                } else {
                    findCachedView<TuxTextView>(R.id.tv_progress)?.text =
                        String.format(
                            DisplayUtils.getAppContext().getString(R.string.record_detail_generating),
                            "$newProgress%"
                        )
                }
            } else {
                findCachedView<TuxTextView>(R.id.tv_progress)?.text =
                    DisplayUtils.getAppContext().getString(R.string.record_detail_generating)
            }
        } else {
            // When not generating, minutes = estimatedTimeMs / 60000 with a floor of 1; for
            // example, 150000ms gives 2, and null or 30000ms gives 1.
            val timeCost: Long = kotlin.math.max((image.estimatedTimeMs ?: 0L) / 60000, 1L)
            findCachedView<TuxTextView>(R.id.tv_progress)?.text =
                String.format(
                    DisplayUtils.getAppContext().getString(R.string.result_inqueue_tip_title),
                    timeCost.toString()
                )
        }
        // The value is saved in every branch, so a queued image keeps its highest progress for the
        // next bind.
        progressByImageId[image.imgId] = max
        // Video cards switch the progress font and show the video tip; all other types hide the
        // tip.
        if (image.resourceType == ResourceType.Video) {
            findCachedView<TuxTextView>(R.id.tv_progress)?.setTuxFont(1072)
            findCachedView<View>(R.id.tv_video_tip)?.visible()
        } else {
            findCachedView<TuxTextView>(R.id.tv_progress)?.setTuxFont(1105)
            findCachedView<View>(R.id.tv_video_tip)?.gone()
        }
    }

    fun hide() {
        visibility = android.view.View.INVISIBLE
        // Unlike the other lookups, this one requires loading_lottie to be present.
        findCachedView<LottieAnimationView>(R.id.loading_lottie)!!.cancelAnimation()
    }

    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a child view by id, remembering it for later calls
    private fun <T> findCachedView(id: Int): T? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = this.findViewById(id)
            // Misses are not cached, so an id that is absent gets searched again on every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        // T is erased, so this cast does not check the type; a wrong T only fails where the caller
        // uses the result.
        return view as? T
    }
}
