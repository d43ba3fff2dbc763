/*
 * Shows a white placeholder grid of rounded cards that pulses while content loads. The constructor
 * inflates the layout and gives each of the six cards a height derived from the screen width. The
 * animator fades the background and four column containers back and forth. start and stop come
 * from LoadingAnimation, and changing visibility also starts or cancels the pulse.
 */
package com.fenleza.business.home.inspire.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fenleza.business.home.R
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.flow.butterfly.widget.list.LoadingAnimation
import com.bytedance.flow.butterfly.widget.list.stopWhileDetached

class InspireTabSketchView : LinearLayout, LoadingAnimation {
    /**
     * Two columns across the screen after 12dp margins on both sides and an 8dp gap; if 12.dp is
     * 36px and 8.dp is 24px on a 1080px screen, the width is (1080 - 72 - 24) / 2 = 492px.
     */
    private val itemWidth = (ScreenUtils.getSystemScreenWidth() - 12.dp * 2- 8.dp) / 2f
    /**
     * Cards are 3:4 width to height, so 492px wide gives 656px tall.
     */
    private val itemHeight = itemWidth * 4 / 3f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Property initializers run before this secondary constructor body, so itemHeight is
        // already set when the cards are sized.
        LayoutInflater.from(context).inflate(R.layout.view_inspire_tab_sketch, this, true)
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL

        findViewById<RoundedFrameLayout>(R.id.feed_left_item)?.apply {
            setViewHeight(itemHeight.toInt())
        }
        findViewById<RoundedFrameLayout>(R.id.feed_right_item)?.apply {
            setViewHeight(itemHeight.toInt())
        }
        findViewById<RoundedFrameLayout>(R.id.feed_left_item2)?.apply {
            setViewHeight(itemHeight.toInt())
        }
        findViewById<RoundedFrameLayout>(R.id.feed_right_item2)?.apply {
            setViewHeight(itemHeight.toInt())
        }
        findViewById<RoundedFrameLayout>(R.id.feed_left_item3)?.apply {
            setViewHeight(itemHeight.toInt())
        }
        findViewById<RoundedFrameLayout>(R.id.feed_right_item3)?.apply {
            setViewHeight(itemHeight.toInt())
        }
    }

    /**
     * Alpha runs from 70 to 200 and back; children get value / 255, so their alpha swings between
     * about 0.27 and 0.78.
     */
    private val pulseAnimator = ValueAnimator.ofInt(70, 200).apply {
        duration = 1000 // 一次呼吸的时间
        repeatCount = ValueAnimator.INFINITE // 无限循环
        repeatMode = ValueAnimator.REVERSE // 逆向播放

        addUpdateListener { animation ->
            val value = (animation.animatedValue as? Int) ?: 0
            background?.alpha = value  // 直接传递 Int 值
            val alpha = value / 255f
            findViewById<LinearLayout>(R.id.feed_left)?.alpha = alpha
            findViewById<LinearLayout>(R.id.feed_right)?.alpha = alpha
            findViewById<LinearLayout>(R.id.feed_left2)?.alpha = alpha
            findViewById<LinearLayout>(R.id.feed_right2)?.alpha = alpha
        }
    }.also { stopWhileDetached(it) }

    override fun start() {
        pulseAnimator.start()
    }

    override fun stop() {
        pulseAnimator.cancel()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            // Calling start on a running animator restarts it from the beginning.
            pulseAnimator.start()
        } else {
            pulseAnimator.cancel()
        }
    }
}
