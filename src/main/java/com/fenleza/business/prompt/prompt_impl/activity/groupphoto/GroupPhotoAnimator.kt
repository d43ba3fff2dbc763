/*
 * Builds the animation sets that AIGroupPhotoActivity plays, and none of them starts here, so the
 * caller must start each returned set. The fly animation attaches a new round image to the
 * window's decor view and moves it along a quadratic Bezier curve through BezierEvaluator. It
 * shrinks and fades the image in step, then detaches it when the move ends. The bounce and fade-in
 * sets only animate views the caller already owns, and both return an empty AnimatorSet when a
 * needed view is null.
 */
package com.fenleza.business.prompt.prompt_impl.activity.groupphoto

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.LinearLayoutCompat
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

class GroupPhotoAnimator(private val activity: AIGroupPhotoActivity) {

    /**
     * Runs on every frame of the move. If the animated value is not a Point, the image is sent to
     * 0,0 of the decor view.
     */
    private fun updateImagePosition(imageView: SimpleDraweeView, animator: ValueAnimator) {
        val point = animator.animatedValue as? Point
        imageView.x = point?.x?.toFloat() ?: 0f
        imageView.y = point?.y?.toFloat() ?: 0f
    }

    /**
     * The image is attached at once, and only the move animator's end listener detaches it, so the
     * set must reach its end or be cancelled. The control point is a third of the sum of the two
     * points: start (300,900) and end (600,300) give (300,400).
     */
    fun buildFlyAnimation(startPosition: Point, endPosition: Point, url: String?): AnimatorSet {
        val imageView = SimpleDraweeView(activity)
        val roundingParams: RoundingParams = RoundingParams.asCircle()
        imageView.hierarchy.setRoundingParams(roundingParams)
        imageView.setImageURI(url)
        // The image is a 58dp square; its x and y are its top-left corner, not its centre.
        imageView.layoutParams = LinearLayoutCompat.LayoutParams(DimensionUtils.dpToPx(58), DimensionUtils.dpToPx(58))
        (activity.window.decorView as? ViewGroup)?.addView(imageView)

        // 计算控制点
        val controlPoint = Point(
            (startPosition.x + endPosition.x) / 3,
            (startPosition.y + endPosition.y) / 3
        )

        // 第一部分：位移动画
        val moveAnimator = ValueAnimator.ofObject(BezierEvaluator(controlPoint), startPosition, endPosition).apply {
            // 初始化imageView的位置
            imageView.x = startPosition.x.toFloat()
            // Placing the image before the set starts keeps it from showing at the decor view's
            // top-left corner until the first frame.
            imageView.y = startPosition.y.toFloat()
            addUpdateListener { updateImagePosition(imageView, it) }
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            // Removal is tied to the move, which runs 0 to 500ms. The scale (200+300) and alpha
            // (335+165) animators also end at 500ms, so the image is invisible when it is removed.
            addListener(RemoveViewOnEndListener(imageView))
        }

        // 第二部分：缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1f, 0.0f).apply {
            // The scale starts after 200ms and reaches zero at 500ms, so the image shrinks during
            // the last part of the flight.
            duration = 300
            startDelay = 200
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1f, 0.0f).apply {
            duration = 300
            startDelay = 200
        }

        val alphaAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0.0f).apply {
            // The fade covers only the last 165ms, from 335ms to 500ms.
            duration = 165
            startDelay = 335
        }
        return AnimatorSet().apply {
            // All four animators start together, and their start delays alone set the timeline.
            playTogether(moveAnimator, scaleXAnimator, scaleYAnimator, alphaAnimator,)
        }
    }

    private class RemoveViewOnEndListener(private val view: SimpleDraweeView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            (view.parent as ViewGroup).removeView(view)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    // 自定义求值器类，用于计算贝塞尔曲线上的点
    class BezierEvaluator(private val controlPoint: Point) : TypeEvaluator<Point> {
        override fun evaluate(t: Float, startValue: Point, endValue: Point): Point? {
            return bezierPoint(t, startValue, endValue)
        }

        /**
         * Quadratic Bezier: (1-t)²·a + 2t(1-t)·control + t²·b. With t=0.5, a=(300,900), control
         * (300,400) and b=(600,300), x=75+150+150=375 and y=225+200+75=500.
         */
        private fun bezierPoint(t: Float, a: Point, b: Point): Point? {
            val oneMinusT = 1 - t
            val x = (oneMinusT * oneMinusT * a.x) + (2 * t * oneMinusT * controlPoint.x) +
                    (t * t * b.x)
            val y = (oneMinusT * oneMinusT * a.y) + (2 * t * oneMinusT * controlPoint.y) +
                    (t * t * b.y)
            // toInt truncates the result toward zero, so the path moves in whole pixels.
            return Point(x.toInt(), y.toInt())
        }
    }


    /**
     * Timeline: from 0 to 233ms the scale goes from 0.9 to 1.05 while alpha goes from 0.8 to 1.
     * From 233 to 333ms the scale settles from 1.05 to 1.0. At the start the view jumps to 0.9
     * scale and 0.8 alpha.
     */
    fun buildBounceAnimation(title: View?): AnimatorSet {
        if (title == null) return AnimatorSet()
        val refreshSet = AnimatorSet()
        // 按压动画 (scale: 0.9)
        val scaleDownX = ObjectAnimator.ofFloat(title, View.SCALE_X, 0.9f, 1.05f).apply {
            duration = 233
        }
        val scaleDownY = ObjectAnimator.ofFloat(title, View.SCALE_Y, 0.9f, 1.05f).apply {
            duration = 233
        }

        // 回弹效果 (scale: 1.05 → 1.0)
        val scaleBackX = ObjectAnimator.ofFloat(title, View.SCALE_X, 1.05f, 1.0f).apply {
            duration = 100
            // The delay equals the first part's duration, so the two scale stages run back to
            // back.
            startDelay = 233 // 第一个动画结束时开始
        }
        val scaleBackY = ObjectAnimator.ofFloat(title, View.SCALE_Y, 1.05f, 1.0f).apply {
            duration = 100
            startDelay = 233 // 第一个动画结束时开始
        }

        // 透明度变化 (alpha: 0.8 → 1.0)
        val alphaAnim = ObjectAnimator.ofFloat(title, View.ALPHA, 0.8f, 1f).apply {
            duration = 233 // 按压动画持续时间
        }

        refreshSet.playTogether(scaleDownX, scaleDownY, scaleBackX, scaleBackY, alphaAnim)
        return refreshSet
    }

    /**
     * Over 188ms the image rises from 44dp below its layout position to 0 while both views fade
     * in. A null image or desc returns an empty set, and then neither view is animated.
     */
    fun buildFadeInAnimation(image: SimpleDraweeView?, desc: View?) : AnimatorSet {
        if (image == null || desc == null) return AnimatorSet()
        // 移动动画（Y轴从44dp→0dp）
        val translationYAnim = ObjectAnimator.ofFloat(
            image,
            View.TRANSLATION_Y,
            DimensionUtils.dpToPxFloat(44),
            0f
        ).apply {
            duration = 188
        }
        // 透明度动画（从0→1）
        val alphaAnim1 = ObjectAnimator.ofFloat(image, View.ALPHA, 0f, 1f).apply {
            duration = 188
        }

        val alphaAnim2 = ObjectAnimator.ofFloat(desc, View.ALPHA, 0f, 1f).apply {
            duration = 188
        }

        return AnimatorSet().apply {
            playTogether(translationYAnim, alphaAnim2, alphaAnim1)
        }
    }
}
