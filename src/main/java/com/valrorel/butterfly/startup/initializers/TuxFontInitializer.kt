package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.tux.font.FontPreloader

/**
 * The UI kit's fonts: FontPreloader.preload, which nothing else calls, with the static fonts
 * that the typeface loader picks for text and display sizes.
 */
class TuxFontInitializer : f() {
    override fun run() {
        FontPreloader.preload(ProcessContext.application(), FONTS)
    }

    companion object {
        private val FONTS = listOf(
            "font/TikTok-Text-Regular.otf",
            "font/TikTok-Text-Medium.otf",
            "font/TikTok-Text-Bold.otf",
            "font/TikTok-Display-Regular.otf",
            "font/TikTok-Display-Medium.otf",
            "font/TikTok-Display-Bold.otf"
        )
    }
}
