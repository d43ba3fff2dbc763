// Stand-in for two members of the served Lottie's LottieDrawable under their obfuscated names, as the predraw cache
// com.airbnb.lottie.c.LottiePredrawCache calls them: z() is the view the drawable is shown in, b(canvas) draws the current frame.
package com.airbnb.lottie.c

import android.graphics.Canvas
import android.widget.ImageView
import com.airbnb.lottie.LottieDrawable

/** The ImageView the drawable is shown in (its callback), or null. */
fun LottieDrawable.z(): ImageView? = callback as? ImageView

/** Draws the drawable's current frame onto the canvas. */
fun LottieDrawable.b(canvas: Canvas) = draw(canvas)
