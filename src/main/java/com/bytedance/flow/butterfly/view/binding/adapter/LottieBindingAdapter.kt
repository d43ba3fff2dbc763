/*
 * Lets layouts drive a LottieAnimationView through the `playAnimation` attribute: a true binding
 * value starts playback and false pauses it.
 */
package com.bytedance.flow.butterfly.view.binding.adapter

import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView

object LottieBindingAdapter {

    @BindingAdapter("playAnimation")
    @JvmStatic
    fun setPlayAnimation(
        view: LottieAnimationView,
        needPlay: Boolean
    ) {
        if (needPlay) {
            view.playAnimation()
        } else {
            view.pauseAnimation()
        }
    }
}
