package com.ss.android.ugc.aweme.tux.theme.font

import com.bytedance.flow.butterfly.net.LocaleConfig
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.config.TuxTypeConfig
import java.util.Locale

private var useVariableFont = false

private val SUPPORTED_LANGUAGES = listOf(
    "en",
    "de",
    "es",
    "et",
    "fr",
    "hr",
    "id",
    "in",
    "lt",
    "lv",
    "ms",
    "pt",
    "sk",
    "tr",
    "vi",
    "ceb",
    "cs",
    "da",
    "fi",
    "fil",
    "hu",
    "it",
    "jv",
    "nb",
    "nl",
    "pl",
    "ro",
    "sv",
    "uz"
)


/**
 * Create a TuxTypeConfig.
 *
 * @param fontSize Font size identifier.
 * @param englishItalic English italic setting.
 * @param chineseItalic Chinese italic setting.
 * @return A configured TuxTypeConfig.
 */
fun createConfig(
    fontSize: Int,
    englishItalic: Int = 0,
    chineseItalic: Int = 0
): TuxTypeConfig {
    ALog.i("TuxFontConfig", "font: $fontSize")

    // fontSize packs level * 10 + step. For example, 23 gives level 2 and step 3, which is weight
    // 700.
    val level = fontSize / 10  // Font level.
    val step = fontSize % 10   // Weight: 1-Regular, 2-SemiBold, 3-Bold, 4-DemiBold, 5-Medium.

    // 使用TuxFontConfig2提供的字体大小映射（包含letterSpacing）
    val (baseSize, lineHeightRatio, letterSpacing) = TuxFontConfig2.resolveFontSpec(level)

    // Determine font weight.
    val weight = when (step) {
        // The step numbering here differs from createConfigForSize: step 2 is 600 here but 500
        // there.
        1 -> 400
        2 -> 600
        3 -> 700
        4 -> 450
        5 -> 500
        else -> 400
    }

    val typeface = createTypeface(
        weight, baseSize,
        englishItalic == TuxFont.EnglishItalic.ENGLISH_ITALIC.value
    )
    // Truncates the line height. For example, 17 * 1.3 = 22.1 gives 22.
    val lineHeight = (baseSize * lineHeightRatio).toInt()

    // Calculate Chinese italic skew value (only used for Chinese language).
    var chineseItalicSkew: Float? = null
    // The skew is only set in a Chinese locale with a non-zero setting. Any other value leaves it
    // null.
    if (LocaleConfig.isChineseLocale() && chineseItalic != TuxFont.ChineseItalic.NO_ITALIC.value) {
        chineseItalicSkew = when (chineseItalic) {
            // Gives -0.018 for angle 1 and -0.052 for angle 3.
            TuxFont.ChineseItalic.CHINESE_ITALIC_ANGLE_1.value -> 0 - 90f / 5000
            TuxFont.ChineseItalic.CHINESE_ITALIC_ANGLE_3.value -> 0 - 260f / 5000
            else -> null
        }
    }

    val config = TuxTypeConfig(
        baseSize,
        lineHeight,
        typeface,
        letterSpacing,
        chineseItalicSkew,
    )
    return config
}

/**
 * Create a TuxTypeConfig for the given size and level.
 *
 * @param sizeIndex Size index in the form level * 10 + weight step.
 * @param respectFontSizeSetting Whether to apply the global font scale.
 * @return A configured TuxTypeConfig.
 *
 * Examples:
 * 　- 11: level 1 (24sp), Regular
 * 　- 12: level 1 (24sp), Medium
 * 　- 13: level 1 (24sp), Bold
 * 　- 31: level 3 (17sp), Regular
 */
fun createConfigForSize(sizeIndex: Int, respectFontSizeSetting: Boolean = true): TuxTypeConfig {
    // Levels outside 1..12 use the level 1 spec.
    val level = sizeIndex / 10  // Font level (1-12).
    val step = sizeIndex % 10   // Weight: 1-Regular, 2-Medium, 3-Bold.

    // Build triples of (baseSize, lineHeightRatio, letterSpacing).
    // baseSize is font size in sp; lineHeightRatio is a multiplier for line height.
    val prop = when (level) {
        1 -> Triple(24, 1.125f, 0.01f)
        2 -> Triple(20, 1.25f, 0.02f)
        3 -> Triple(17, 1.3f, 0f)
        4 -> Triple(15, 1.3f, 0.004f)
        5 -> Triple(14, 1.3f, 0.0067f)
        6 -> Triple(13, 1.3f, 0.0097f)
        7 -> Triple(12, 1.3f, 0.0134f)
        8 -> Triple(11, 1.3f, 0.0177f)
        9 -> Triple(10, 1.3f, 0.0229f)
        10 -> Triple(16, 1.3f, 0.0019f)
        11 -> Triple(16, 1.5f, 0.0019f)  // 16/24
        12 -> Triple(32, 1.2f, 0f)       // 32/38
        else -> Triple(24, 1.125f, 0.01f)
    }

    val baseSize = prop.first
    val lineHeightRatio = prop.second
    val originalLetterSpacing = prop.third

    // Weight: 1-Regular, 2-Medium, 3-Bold
    val weight = when (step) {
        1 -> 400
        2 -> 500
        3 -> 700
        else -> 400
    }

    // Calculate font variation parameters.
    val wght = weight.toFloat()
    val slnt = 0f
    val drkmValue = 0f
    // At 17sp and above, opsz is pinned to 28. Below that, it equals the size; for example, 15sp
    // gives opsz 15.
    val opszValue: Float = if (baseSize >= 17) {
        28f
    } else {
        baseSize.toFloat()
    }

    val typeface = createVariableTypeface(
        drkmValue,
        wght.toInt(),
        opszValue,
        slnt,
        useVariableFont
    )

    val language = Locale.getDefault().language
    // Languages not in the list get zero letter spacing.
    val supportsLetterSpacing = language in SUPPORTED_LANGUAGES
    val baseLetterSpacing = if (supportsLetterSpacing) {
        originalLetterSpacing
    } else {
        0f
    }

    // Truncated before scaling. For example, level 3 gives 22.
    val lineHeight = (lineHeightRatio * baseSize).toInt()

    // Apply the global font scale if requested.
    return if (respectFontSizeSetting) {
        // Both values are scaled and truncated again. For example, 24sp at 1.05 gives size 25 and
        // line height 27 * 1.05 = 28.35, which becomes 28.
        val scale = FontScale.getScale()
        val config = TuxTypeConfig(
            (baseSize * scale).toInt(),
            (lineHeight * scale).toInt(),
            typeface,
            baseLetterSpacing
        )

        config
    } else {
        TuxTypeConfig(baseSize, lineHeight, typeface, baseLetterSpacing)
    }
}
