/*
 * Lottie view that loops a loading animation from an asset and fits the LoadingAnimation contract,
 * with start playing it and stop pausing it.
 */
package com.bytedance.flow.butterfly.widget.list

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.frameworks.apm.trace.MethodCollector

class TuxLoadingView(context: Context, set: AttributeSet?, defStyleAttr: Int) :
    LottieAnimationView(context, set, defStyleAttr), LoadingAnimation {
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {
        MethodCollector.i(5032)
        MethodCollector.o(5032)
    }

    init {
        MethodCollector.i(4849)
        setAnimation("global_theme_loading.json")
        // INFINITE keeps the animation looping from the first start until stop pauses it.
        repeatCount = ValueAnimator.INFINITE
        MethodCollector.o(4849)
    }

    override fun start() {
        MethodCollector.i(4910)
        playAnimation()
        MethodCollector.o(4910)
    }

    override fun stop() {
        MethodCollector.i(4966)
        pauseAnimation()
        MethodCollector.o(4966)
    }
}
