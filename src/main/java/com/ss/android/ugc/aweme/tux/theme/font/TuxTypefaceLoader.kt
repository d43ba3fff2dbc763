/*
 * Builds typefaces for the Tux text styles. createVariableTypeface loads the variable font with
 * explicit axes only when the device runs Android 8.0 or newer and the caller asks for it.
 * Otherwise it picks a static Display or Text file by weight and optical size. createTypeface
 * remaps the weight through FontResolver, then chooses a family by locale and size. It resolves a
 * file name from those and lets FontResolver load it.
 */
package com.ss.android.ugc.aweme.tux.theme.font

import android.graphics.Typeface
import android.graphics.fonts.FontVariationAxis
import android.os.Build
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.tux.font.FontCache
import com.ss.android.agilelogger.ALog

/**
 * 创建可变字体，不支持时回退到静态字体文件
 */
fun createVariableTypeface(
    drkmValue: Float,
    wght: Int,
    opsz: Float,
    slnt: Float,
    useVariableFont: Boolean
): Typeface? {
    // FontVariationAxis needs API 26, so the static branch covers older devices as well as callers
    // that pass false.
    val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && useVariableFont) {
        val axes = arrayOf(
            FontVariationAxis("DRKM", drkmValue),
            FontVariationAxis("wght", wght.toFloat()),
            FontVariationAxis("opsz", opsz),
            FontVariationAxis("ital", slnt)
        )
        // The italic flag is true only for a positive slant, so slnt 0 loads upright.
        val variableTypeface = FontCache.loadVariableTypeface(
            "font/TikTokSans-VF.ttf",
            axes,
            wght,
            slnt > 0.0f
        )
        variableTypeface
    } else {
        // 选择与字重和大小相匹配的字体文件
        val fontAssetPath = if (opsz >= 17.0f) {
            // DISPLAY
            if (wght < 450) "font/TikTok-Display-Regular.otf"
            else if (wght > 600) "font/TikTok-Display-Bold.otf"
            else "font/TikTok-Display-Medium.otf"
        } else {
            // TEXT
            if (wght < 450) "font/TikTok-Text-Regular.otf"
            else if (wght > 600) "font/TikTok-Text-Bold.otf"
            else "font/TikTok-Text-Medium.otf"
        }
        // Optical size 17 or more picks Display. A weight under 450 picks Regular, over 600 picks
        // Bold, and 450 to 600 picks Medium, so 500 gives Medium.
        FontCache.loadTypeface(fontAssetPath)
    }
    return typeface
}

fun createTypeface(weight: Int, fontSize: Int, englishItalic: Boolean): Typeface? {
    // Outside Chinese locales the weight is remapped first. For example, 600 becomes 700 and 700
    // becomes 900, which selects the Bold files.
    val mappedWeight = if (LocaleConfig.isChineseLocale()) weight else FontResolver.mapWeight(weight)

    // 字体选择逻辑
    val fontFamily = if (LocaleConfig.isChineseLocale()) {
        // getFontStyleIndex ignores both arguments and returns 1, the MiSans table.
        FontResolver.getFontStyleIndex(fontSize, mappedWeight)
    } else {
        // Sizes 1 to 19 give the Text family 3, and 20 and up give the Display family 2.
        FontResolver.getFontFamilyIndex(fontSize)
    }

    val fontFile = FontResolver.getFontFileName(fontFamily, mappedWeight, englishItalic)
    ALog.i("TuxFontConfig", "fontFile: $fontFile")

    // The unmapped weight matters only when fontFile is null, where 600 and above use the bold
    // system default.
    val typeface = FontResolver.createTypeface(fontFile, weight)
    return typeface
}
