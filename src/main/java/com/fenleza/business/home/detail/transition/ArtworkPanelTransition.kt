/*
 * Drives the alpha, size, corner radius and vertical offset of the artwork detail panel's views
 * while a comment transition plays, keyed by elapsed play time. bindView must run first: it stores
 * the root view, records where the card, content, title and footer sit on screen, reports these
 * positions to the callback, and forwards the root view's move events to that callback.
 * startTransition then sets the starting visibility and builds a fade animator that is never
 * started. Instead, each updateProgress call moves it by setting currentPlayTime, and its update
 * listener applies the alpha to the content views. showImmediately skips all of this and shows
 * every view.
 */
package com.fenleza.business.home.detail.transition

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.anim.CommentTransitionParams
import com.fenleza.business.home.detail.view.ArtworkPanelRootView
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.flow.butterfly.widget.bling.ComparedAnimWrapper
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.facebook.drawee.view.SimpleDraweeView

class ArtworkPanelTransition {
    /**
     * Receives the ready, start, progress and end events; while it is null those events are
     * dropped.
     */
    var callback: TransitionCallback? = null

    private var rootView: View? = null
    /**
     * The card's visible bounds at bind time. Its width is the reference width for scaling the
     * content layout, and it does not follow later layout changes until bindView runs again.
     */
    private var panelRect: Rect? = null
    /**
     * Card corner radii read once at bind time; null when the card layout is not found.
     */
    private var radii: FloatArray? = null
    /**
     * Only its height is used, scaled by the card's size ratio in applyEnterExitState.
     */
    private var contentRect: Rect? = null
    private var titleRect: Rect? = null
    private var footerRect: Rect? = null
    /**
     * Replaced on every startTransition. It is only moved by hand in updateProgress, never
     * started.
     */
    private var fadeAnimator: ValueAnimator? = null

    //淡入淡出动画
    private fun createFadeAnimator(
        duration: Long,
        enter: Boolean
    ): ValueAnimator {
        // Entering fades the content from 0 to 1; exiting fades it from 1 to 0.
        val fromAlpha = if (enter) 0F else 1F
        val toAlpha = if (enter) 1F else 0F

        // 先应用起始透明度
        setContentAlpha(fromAlpha)

        // The animator has no target view, so the ALPHA holder only produces a value. onFadeUpdate
        // reads that value and applies it to the content views.
        return ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha)
        ).apply {
            this.duration = duration
            this.interpolator = InterpolatorHolder.fadeInterpolator()
            addUpdateListener { onFadeUpdate(this@ArtworkPanelTransition, it) }
        }
    }

    /**
     * Gives the same alpha to the five content views; any view that is not found is skipped by the
     * safe calls.
     */
    private fun setContentAlpha(alpha: Float) {
        rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkContentLayout)?.alpha = alpha
        rootView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.contentImage)?.alpha = alpha
        rootView?.findViewById<LinearLayout>(HomeResources.ViewIds.contentInfoLayout)?.alpha = alpha
        rootView?.findViewById<ImageView>(HomeResources.ViewIds.contentIcon)?.alpha = alpha
        rootView?.findViewById<LinearLayout>(HomeResources.ViewIds.contentBottomLayout)?.alpha = alpha
    }

    //初始化
    fun bindView(rootView: View?) {
        // Every later lookup goes through this reference, so re-binding points the transition at a
        // new hierarchy.
        this.rootView = rootView

        // 卡面位置和圆角
        panelRect = Rect().also { rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkImageLayout)?.getGlobalVisibleRect(it) }
        // The radii come from the same card layout whose bounds were just recorded.
        radii = rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkImageLayout)?.getRadius()

        // 内容位置
        contentRect = Rect().also { rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkContentLayout)?.getGlobalVisibleRect(it) }
        // When a view is not found, its Rect keeps its zero default, so the tops passed to the
        // callback are 0 rather than null.
        titleRect = Rect().also { rootView?.findViewById<BFTextView>(HomeResources.ViewIds.titleText)?.getGlobalVisibleRect(it) }
        footerRect = Rect().also { rootView?.findViewById<FrameLayout>(HomeResources.ViewIds.footerLayout)?.getGlobalVisibleRect(it) }

        // The ready params carry the top of the title and of the footer, plus the title image
        // height, which falls back to 20dp when that view is absent.
        Log.d("ArtworkPanelEnterExitTransition", "initTransition: $panelRect, $titleRect, $footerRect")

        // 回调初始化完成
        callback?.onTransitionReady(
            ArtworkPanelTransitionParams(
                panelRect,
                radii,
                titleRect?.top,
                rootView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.titleImage)?.height ?: DimensionUtils.dpToPx(20),
                footerRect?.top
            )
        )

        // 转发滑动回调
        rootView?.findViewById<ArtworkPanelRootView>(HomeResources.ViewIds.artworkPanelRoot)
            ?.moveCallback = object : ArtworkPanelRootView.MoveCallback {
                override fun onMoveStart() {
                    callback?.onTransitionStart()
                }

                // The swipe rate is passed through unchanged.
                override fun onMoveUp(rate: Float) {
                    callback?.onTransitionProgress(rate)
                }

                override fun onMoveEnd(isFinish: Boolean) {
                    callback?.onTransitionEnd(isFinish)
                }
            }
    }

    //根据滑动偏移更新View状态
    fun updateProgress(params: CommentTransitionParams) {
        // Does nothing before bindView, or after bindView was given null.
        if (rootView == null) return

        // 根据具体偏移计算分层逻辑
        if (params.isCommentExit) {
            //从评论离开到详情
            val isAvaterStartPlaying = params.playTime >= 300f
            // On exit the compared animation wrapper appears from play time 300: at 299 its alpha
            // is 0, at 300 it is 1. On enter it stays hidden throughout.
            rootView?.findViewById<ComparedAnimWrapper>(HomeResources.ViewIds.comparedAnimWrapper)?.alpha = if (isAvaterStartPlaying) 1f else 0f
        } else {
            //从详情进入到评论
            rootView?.findViewById<ComparedAnimWrapper>(HomeResources.ViewIds.comparedAnimWrapper)?.alpha = 0f
        }

        // On exit the title image and text appear from 300. On enter they stay visible only while
        // play time is at most 0, so they vanish as soon as play time rises above zero.
        if (params.isCommentExit) {
            //从评论离开到详情
            val isContentPlaying = params.playTime >= 300f
            rootView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.titleImage)?.alpha = if (isContentPlaying) 1f else 0f
            rootView?.findViewById<BFTextView>(HomeResources.ViewIds.titleText)?.alpha = if (isContentPlaying) 1f else 0f
        } else {
            //从详情进入到评论
            var isContentPlaying = params.playTime <= 0f
            rootView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.titleImage)?.alpha = if (isContentPlaying) 1f else 0f
            rootView?.findViewById<BFTextView>(HomeResources.ViewIds.titleText)?.alpha = if (isContentPlaying) 1f else 0f
        }

        // On exit the card shows from 150 onward. On enter it shows only below 50, so at 40 it is
        // shown and laid out, and at 50 it is hidden.
        val isCardPlaying = if (params.isCommentExit) {
            params.playTime >= 150f
        } else {
            params.playTime < 50f
        }
        // This flag only chooses between showing and laying out the card or hiding it; it is not
        // the transition direction.
        applyEnterExitState(isCardPlaying, params)

        // 更新淡入动画进度
        fadeAnimator?.let { anim ->
            val currentDuration = if (params.isCommentExit) 150L else 0L
            // On exit the fade is offset by 150, so play time 200 moves it to 50ms, and anything
            // below 150 holds it at 0. Setting currentPlayTime fires the update listener, which
            // applies the content alpha.
            if (params.playTime >= currentDuration) {
                anim.currentPlayTime = (params.playTime - currentDuration).toLong()
            } else {
                anim.currentPlayTime = 0L
            }
        }
    }

    // 卡面与面板的显隐及布局
    private fun applyEnterExitState(
        isEnter: Boolean,
        params: CommentTransitionParams
    ) {
        // Shown branch: sets the card, content and footer geometry from params on every call.
        if (isEnter) {
            // 显示 Card 内容
            rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkImageLayout)?.alpha = 1f
            rootView?.findViewById<FrameLayout>(HomeResources.ViewIds.footerLayout)?.alpha = 1f
            rootView?.findViewById<View>(HomeResources.ViewIds.footerView)?.alpha = 1f

            // 应用 Card 参数
            rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkImageLayout)?.apply {
                // Radius entries missing from params fall back to 0.
                translationY = params.artworkImageTranslationY
                setRadius(
                    topLeft = params.artworkImageRadius.getOrNull(0) ?: 0f,
                    topRight = params.artworkImageRadius.getOrNull(1) ?: 0f,
                    bottomRight = params.artworkImageRadius.getOrNull(2) ?: 0f,
                    bottomLeft = params.artworkImageRadius.getOrNull(3) ?: 0f
                )
                setViewSize(
                    params.artworkImageWith,
                    params.artworkImageHeight
                )
            }

            // 应用 Content 参数
            rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkContentLayout)?.apply {
                // The ratio of the current card width to its width at bind time. For example, 540
                // / 1080 = 0.5 gives 12dp bottom corners and half the bound content height.
                val contentScale = (params.artworkImageWith.toFloat() / (panelRect?.width() ?: 1))
                translationY = params.artworkImageTranslationY
                setRadius(
                    topLeft = params.artworkImageRadius.getOrNull(0) ?: 0f,
                    topRight = params.artworkImageRadius.getOrNull(1) ?: 0f,
                    bottomRight = DimensionUtils.dpToPx(24) * contentScale,
                    bottomLeft = DimensionUtils.dpToPx(24) * contentScale
                )
                setViewSize(
                    params.artworkImageWith,
                    ((contentRect?.height() ?: 0) * contentScale).toInt()
                )
            }

            // 应用面板位移
            rootView?.findViewById<FrameLayout>(HomeResources.ViewIds.footerLayout)?.apply {
                // The footer moves by panelTranslationY, and the content icon gets the opposite
                // offset so it stays where it is on screen.
                translationY = params.panelTranslationY

                // 图标反向位移，保持原位
                this@ArtworkPanelTransition.rootView?.findViewById<ImageView>(HomeResources.ViewIds.contentIcon)?.translationY = -params.panelTranslationY
            }

            // The footer view moves together with the footer layout.
            rootView?.findViewById<View>(HomeResources.ViewIds.footerView)?.apply {
                translationY = params.panelTranslationY
            }
        } else {
            // 隐藏 Card 内容
            rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkImageLayout)?.alpha = 0f
            // The hidden branch changes only alpha, so translation, radius and size keep their
            // last applied values.
            rootView?.findViewById<FrameLayout>(HomeResources.ViewIds.footerLayout)?.alpha = 0f
            rootView?.findViewById<View>(HomeResources.ViewIds.footerView)?.alpha = 0f
        }
    }


    //startTransition：加载初始态、创建淡入淡出动画
    fun startTransition(enter: Boolean) {
        // Does nothing before bindView.
        if (rootView == null) return

        // 立即重置初始状态
        if (enter) {
            // 隐藏所有内容
            rootView?.findViewById<ComparedAnimWrapper>(HomeResources.ViewIds.comparedAnimWrapper)?.alpha = 0f
            // Entering starts with every layered view hidden; updateProgress then reveals them by
            // play time.
            rootView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.titleImage)?.alpha = 0f
            rootView?.findViewById<BFTextView>(HomeResources.ViewIds.titleText)?.alpha = 0f
            rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkImageLayout)?.alpha = 0f
            rootView?.findViewById<FrameLayout>(HomeResources.ViewIds.footerLayout)?.alpha = 0f
            rootView?.findViewById<View>(HomeResources.ViewIds.footerView)?.alpha = 0f

        } else {
            // 显示所有内容
            rootView?.findViewById<ComparedAnimWrapper>(HomeResources.ViewIds.comparedAnimWrapper)?.alpha = 1f
            // Exiting starts with every layered view shown.
            rootView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.titleImage)?.alpha = 1f
            rootView?.findViewById<BFTextView>(HomeResources.ViewIds.titleText)?.alpha = 1f
            rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkImageLayout)?.alpha = 1f
            rootView?.findViewById<FrameLayout>(HomeResources.ViewIds.footerLayout)?.alpha = 1f
            rootView?.findViewById<View>(HomeResources.ViewIds.footerView)?.alpha = 1f

        }

        // The fade lasts 150ms on enter and 50ms on exit. Creating it immediately applies the
        // starting alpha to the content views and replaces any earlier animator.
        fadeAnimator = createFadeAnimator(
            duration = if (enter) 150L else 50L,
            enter = enter
        )

    }

    //showImmediately：立即展示
    fun showImmediately(show: Boolean) {
        // Does nothing before bindView.
        if (rootView == null) return

        // Only true has an effect; false leaves every alpha unchanged. fadeAnimator is kept, so a
        // later updateProgress can still move it.
        if (show) {
            rootView?.findViewById<ComparedAnimWrapper>(HomeResources.ViewIds.comparedAnimWrapper)?.alpha = 1f
            rootView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.titleImage)?.alpha = 1f
            rootView?.findViewById<BFTextView>(HomeResources.ViewIds.titleText)?.alpha = 1f
            rootView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkImageLayout)?.alpha = 1f
            rootView?.findViewById<FrameLayout>(HomeResources.ViewIds.footerLayout)?.alpha = 1f
            rootView?.findViewById<View>(HomeResources.ViewIds.footerView)?.alpha = 1f
            setContentAlpha(1f)
        }
    }

    companion object {
        private fun onFadeUpdate(
            instance: ArtworkPanelTransition,
            animation: ValueAnimator
        ) {
            // If the animated value is not a Float, the content alpha falls back to 0, which hides
            // the content.
            instance.setContentAlpha(animation.animatedValue as? Float ?: 0f)
        }
    }
}
