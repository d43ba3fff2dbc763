/*
 * A TextView that derives its text size, weight, font file and Chinese italic skew from anchor
 * values. The anchor values come from XML attributes or from later calls to setBFParams.
 * applyTextStyle runs a fixed pipeline: size, then weight, then a font family computed from those
 * two, then a font file, recording each stage in debugInfo. LocaleConfig.isLessThanSea selects
 * which language gets adjusted and which family table is used. The inner FontMapper reads and
 * writes this view's textSize, textWeight and sizeAdjusted, so the order of its calls matters.
 * Skew is stored and only applied to the paint in onDraw.
 */
package com.bytedance.flow.butterfly.font

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.flow.butterfly.font.BFFont.ChineseItalic
import com.bytedance.flow.butterfly.font.BFFont.DebugInfoType
import com.bytedance.flow.butterfly.font.BFFont.EnglishItalic
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.font.FontCache
import kotlin.math.roundToInt

open class BFTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Skew applied to the paint on each draw; null means onDraw leaves the paint's skew as it is.
     */
    private var skewX: Float? = null //语言倾斜量,用于BFTextView
    /**
     * True when textSize must be pushed to the view with setTextSize; set by the size branches and
     * by FontMapper's size methods, cleared when the anchor size is out of range.
     */
    private var sizeAdjusted = false
    //-----------------------自定义属性----------------------
    private var anchorSize: Int = 0//原始字号-dp
    private var anchorWeight: Int = 400 //原始字重
    private var anchorLanguage: Int = BFFont.AnchorLanguage.CHINESE.value //锚字语言
    private var autoTrans: Boolean = true //字体是否自动转换
    private var chineseItalic: ChineseItalic = ChineseItalic.NO_ITALIC
    private var englishItalic: EnglishItalic = EnglishItalic.NO_ITALIC

    //-----------------------实际使用的字体属性----------------------
    private var textSize = 0 //实际使用的字号
    private var textWeight: Int = 400 //实际使用的字重
    private var fontName: Int = 0 //字体簇: 0 default, 1 MiSans, 2 TikTok_Display, 3 TikTok_Text
    private var fontPath: String? = null
    /**
     * Trace of the last style pass: cleared by readAttributes and setBFParams, then appended to by
     * generateDebugInfo after each stage.
     */
    var debugInfo: String = ""
    private val fontMapper = FontMapper()

    init {
        MethodCollector.i(5625)
        //获取自定义属性 Get custom attributes
        readAttributes(context, attrs)
        MethodCollector.o(5625)
    }

    //adjust the size by anchor language
    private fun sizeAdjust(anchorLanguage: Int, isLessThanSEA: Boolean, anchorSize: Int): Int =
            when (anchorLanguage) {
                // English anchors shrink only in below-SEA locales and Chinese anchors grow only
                // outside them, so each keeps its size in the locale matching its language.
                BFFont.AnchorLanguage.ENGLISH.value -> {
                    if (isLessThanSEA) {
                        fontMapper.adjustEnglishSizeByLanguage(anchorSize)
                    } else anchorSize.also { sizeAdjusted = true }
                }
                BFFont.AnchorLanguage.CHINESE.value -> {
                    if (!isLessThanSEA){
                        fontMapper.adjustSizeByLanguage(anchorSize)
                    } else anchorSize.also { sizeAdjusted = true }
                }
                else -> {
                    // Unknown anchor languages keep the size but do not trigger setTextSize.
                    sizeAdjusted = false
                    anchorSize
                }
            }

    /**
     * 简介: 获取资源文件中的配置
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        debugInfo = ""
        setTypeface(Typeface.DEFAULT)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BFTextView)
        //获取字号
        anchorSize = (typedArray.getDimensionPixelSize(R.styleable.BFTextView_anchorSize, 0) / ScreenUtils.screenDensity).roundToInt()
        //获取字重
        anchorWeight = typedArray.getInteger(R.styleable.BFTextView_anchorWeight, 0)
        //获取语言
        anchorLanguage = typedArray.getInt(R.styleable.BFTextView_anchorLanguage, 1)
        //获取斜体
        chineseItalic = ChineseItalic.fromValue(typedArray.getInt(R.styleable.BFTextView_chineseItalic, 0))
        englishItalic = EnglishItalic.fromValue(typedArray.getInt(R.styleable.BFTextView_englishItalic, 0))
        //是否开启自适应
        autoTrans = typedArray.getBoolean(R.styleable.BFTextView_autoTrans, true)
        setIncludeFontPadding(typedArray.getBoolean(R.styleable.BFTextView_includeFontPadding, false))
        typedArray.recycle()

        // Runs with the values just read; setBFParams later falls back to these same fields.
        applyTextStyle(anchorSize, anchorWeight, anchorLanguage)
    }

    private fun applyTextStyle(anchorSize: Int, anchorWeight: Int, anchorLanguage: Int) {
        // Only anchor sizes 1 to 49 are styled; anything else, including 0 from a missing
        // attribute, returns early and leaves the current size, typeface and skew unchanged.
        val anchorInfoInValidRange = anchorSize in 1..49
        if (!anchorInfoInValidRange) {
            sizeAdjusted = false
            return
        }

        val isLessThanSEA = LocaleConfig.isLessThanSea()
        //AutoMatchStrategy
        if (autoTrans) {
            // Example: a Chinese anchor of 16 outside below-SEA becomes 17 via
            // adjustSizeByLanguage; with autoTrans off the anchor size is used unchanged and
            // always applied.
            textSize = sizeAdjust(anchorLanguage, isLessThanSEA, anchorSize)
        } else {
            textSize = anchorSize.also { sizeAdjusted = true }
        }
        generateDebugInfo(DebugInfoType.TEXT_SIZE)

        if (autoTrans) {
            // A Chinese weight of 600 outside below-SEA snaps to 600 and upgrades to 700; an
            // English 800 in below-SEA snaps to 700 and downgrades to 600.
            textWeight = adjustWeightByLanguage(anchorLanguage, isLessThanSEA, anchorWeight)
        } else {
            textWeight = anchorWeight
        }
        generateDebugInfo(DebugInfoType.TEXT_WEIGHT)

        // Must run after textSize and textWeight are set, because both family calculators read
        // those fields; e.g. size 17 with weight 700 outside below-SEA gives 3, TikTok_Text.
        fontName = if (isLessThanSEA) fontMapper.calSemanticFontFamily() else fontMapper.calLanguageFontFamily()
        generateDebugInfo(DebugInfoType.FONT_FAMILY)

        // Family 0 or any unlisted code gives no file, so the default-typeface branch below is
        // used; the size 17, weight 700 example ends at TikTok-Text-Bold when englishItalic is
        // NO_ITALIC.
        this.fontPath = when (fontName) {
            1 -> { //MiSans
                when (textWeight) {
                    400 -> "font/MiSans-Semibold.otf"
                    500 -> "font/MiSans-Semibold.otf"
                    600 -> "font/MiSans-Semibold.otf"
                    700 -> "font/MiSans-Bold.otf"
                    else -> "font/MiSans-Semibold.otf"
                }
            }
            2 -> { //TikTok_Display
                when (textWeight) {
                    400 -> "font/TikTok-Display-Regular.otf"
                    500 -> "font/TikTok-Display-Medium.otf"
                    // Oblique files exist only for weights 700 and 900; any English italic setting
                    // other than NO_ITALIC picks them, while lower weights ignore italic.
                    700 -> if (englishItalic == EnglishItalic.NO_ITALIC) "font/TikTok-Display-Bold.otf"
                            else "font/TikTokSansDisplay-BoldOblique.otf"
                    900 -> if (englishItalic == EnglishItalic.NO_ITALIC) "font/TikTok-Display-Bold.otf"
                            else "font/TikTokSansDisplay-BlackOblique.otf"
                    else -> "font/TikTok-Display-Regular.otf"
                }
            }
            3 -> { //TikTok_Text
                when (textWeight) {
                    400 -> "font/TikTok-Text-Regular.otf"
                    500 -> "font/TikTok-Text-Medium.otf"
                    700 -> if (englishItalic == EnglishItalic.NO_ITALIC) "font/TikTok-Text-Bold.otf"
                            else "font/TikTokSansText-BoldOblique.otf"
                    900 -> if (englishItalic == EnglishItalic.NO_ITALIC) "font/TikTok-Text-Bold.otf"
                            else "font/TikTokSansText-BlackOblique.otf"
                    else -> "font/TikTok-Text-Regular.otf"
                }
            }
            else -> null
        }
        generateDebugInfo(DebugInfoType.FONT_FILE, fontPath)

        // Without a font file, 400 and 500 map to normal and 600 to 900 map to bold; any other
        // weight keeps the current typeface.
        if (fontPath != null) {
            typeface = FontCache.loadTypeface(fontPath!!)
        } else {
            when (textWeight) {
                400, 500 -> setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                600, 700, 800, 900 -> setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }
        }

        // The size is given in dp units, matching how anchorSize was converted from pixels.
        if (sizeAdjusted) setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())

        // Resets a skew left on the paint by the previous pass before the new italic choice is
        // computed; this also replaces any value set through setSkewX.
        if (skewX != null) paint.textSkewX = 0f
        skewX = when (chineseItalic) {
            ChineseItalic.NO_ITALIC -> null
            ChineseItalic.CHINESE_ITALIC_ANGLE_1 -> -0.018f
            ChineseItalic.CHINESE_ITALIC_ANGLE_3 -> -0.052f
            else -> null
        }
    }


    /**
     * Appends one stage's value to debugInfo; FONT_FILE with a null file adds nothing.
     */
    private fun generateDebugInfo(type: DebugInfoType, fontFile: String? = null) {
        debugInfo = when(type) {
            DebugInfoType.TEXT_SIZE -> "$debugInfo after trans -> 字号_$textSize"
            DebugInfoType.TEXT_WEIGHT -> "$debugInfo,字重_$textWeight"
            DebugInfoType.FONT_FAMILY -> "$debugInfo,字体簇_" + when (fontName) {
                0 -> "default"
                1 -> "MiSans"
                2 -> "TikTok_Display"
                3 -> "TikTok_Text"
                else -> Unit
            }
            DebugInfoType.FONT_FILE -> if (fontFile != null) "$debugInfo,字体文件_$fontFile" else {
                debugInfo
            }
            else -> debugInfo
        }
    }

    /**
     * Chinese anchors snap to 400/500/600/700 and step up outside below-SEA; English anchors snap
     * to 400/500/700/900 and step down inside it; other languages get 400.
     */
    private fun adjustWeightByLanguage(anchorLanguage: Int, isLessThanSEA: Boolean, anchorWeight: Int): Int {
        return when (anchorLanguage) {
            BFFont.AnchorLanguage.CHINESE.value -> { //中文
                val standardWeight = fontMapper.normalizeWeight(anchorWeight)
                when (isLessThanSEA) {
                    false -> fontMapper.upgradeByLanguage(standardWeight)
                    true -> standardWeight
                }
            }
            BFFont.AnchorLanguage.ENGLISH.value -> { //英文
                val standardWeight = fontMapper.normalizeHeavyWeight(anchorWeight)
                when (isLessThanSEA) {
                    false -> standardWeight
                    true -> fontMapper.downgradeByLanguage(standardWeight)
                }
            }
            else -> 400
        }
    }


    //this function is used for update properties dynamically
    fun setBFParams(anchorSize: Int? = null, anchorWeight: Int? = null, anchorLanguage: Int? = null, chineseItalic: ChineseItalic? = null,
                    englishItalic: EnglishItalic? = null) {
        // Null arguments fall back to stored values; the size, weight and language passed here are
        // not stored, so a later call with nulls reverts to the attribute values, while the italic
        // choices do persist.
        debugInfo = ""
        //获取斜体
        this.chineseItalic = chineseItalic ?: this.chineseItalic
        this.englishItalic = englishItalic ?: this.englishItalic

        applyTextStyle(anchorSize ?: this.anchorSize, anchorWeight ?: this.anchorWeight, anchorLanguage
                ?: this.anchorLanguage)
    }

    /**
     * Takes effect on the next draw and is replaced the next time applyTextStyle runs.
     */
    fun setSkewX(skewX: Float) {
        this.skewX = skewX
    }

    /**
     * Applies the stored skew before every draw; a null skew leaves the paint's current value in
     * place.
     */
    override fun onDraw(canvas: Canvas) {
        skewX?.let {
            paint.textSkewX = it
        }
        super.onDraw(canvas)
    }

    /**
     * Tables for size, weight and family; as an inner class it reads textSize and textWeight and
     * writes sizeAdjusted on the enclosing view.
     */
    inner class FontMapper {
        // snaps a weight to 400, 500, 700 or 900
        fun normalizeHeavyWeight(inputWeight: Int) = when (inputWeight) {
            in 0..449 -> 400
            in 450..549 -> 500
            in 550..849 -> 700
            in 850 until Int.MAX_VALUE -> 900
            else -> 400
        }

        // snaps a weight to 400, 500, 600 or 700
        fun normalizeWeight(inputWeight: Int) = when (inputWeight) {
            in 0..449 -> 400
            in 450..549 -> 500
            in 550..649 -> 600
            in 650 until Int.MAX_VALUE -> 700
            else -> 400
        }

        // 2 (TikTok_Display) for size >= 20 with weight >= 500, else 3 (TikTok_Text)
        fun calLanguageFontFamily(): Int {
            // Sizes 1 to 19 give 3; from size 20 up, weight 500 or more gives 2, e.g. size 22 at
            // weight 500 gives 2; a size of 0 or less falls to 3.
            return when (textSize) {
                in 1 until 20 -> 3
                in 20..Int.MAX_VALUE -> if (textWeight >= 500) 2 else 3 //字重判断
                else -> 3
            }
        }

        // 1 (MiSans) for size >= 20 with weight > 500, else 0 (default)
        fun calSemanticFontFamily(): Int {
            // For example, size 20 at weight 600 gives 1 (MiSans), and at weight 500 gives 0.
            return when (textSize) {
                in 1 until 20 -> 0
                in 20..Int.MAX_VALUE -> if (textWeight > 500) 1 else 0 //字重判断
                else -> 0
            }
        }

        /**
         * Expects a value already snapped by normalizeWeight; any other input becomes 400.
         */
        fun upgradeByLanguage(originWeight: Int) = when (originWeight) {
            400 -> 400
            500 -> 500
            600 -> 700
            700 -> 900
            else -> 400
        }


        /**
         * Steps down the output of normalizeHeavyWeight: 700 becomes 600 and 900 becomes 700.
         */
        fun downgradeByLanguage(originWeight: Int) = when (originWeight) {
            400 -> 400
            500 -> 500
            700 -> 600
            900 -> 700
            else -> 400
        }


        /**
         * Chinese sizes 15 to 16 grow by 1 and 17 to 28 by 2, e.g. 20 becomes 22; 1 to 14 and
         * above 28 stay, and non-positive sizes clear sizeAdjusted.
         */
        fun adjustSizeByLanguage(originSp: Int): Int {
            sizeAdjusted = true
            return when (originSp) {
                in 1..14 -> originSp
                in 15..16 -> originSp + 1
                in 17..28 -> originSp + 2
                in 28..Int.MAX_VALUE -> originSp
                else -> {
                    sizeAdjusted = false
                    originSp
                }
            }
        }

        /**
         * English sizes 15 to 18 shrink by 1 and 19 to 30 by 2, e.g. 20 becomes 18; 1 to 14 and
         * above 30 stay, and non-positive sizes clear sizeAdjusted.
         */
        fun adjustEnglishSizeByLanguage(originSp: Int): Int {
            sizeAdjusted = true
            return when (originSp) {
                in 1..14 -> originSp
                in 15..18 -> originSp - 1
                in 19..30 -> originSp - 2
                in 30..Int.MAX_VALUE -> originSp
                else -> {
                    sizeAdjusted = false
                    originSp
                }
            }
        }
    }
}
