/*
 * Turns effect references, the head effect and user prompts into display text, and picks a
 * creation-type icon by locale. Small private builders produce one piece each: a show-content line
 * per reference, a label per effect type, and a summary of style and outpainting effects. The
 * public methods join those pieces with separators chosen from LocaleConfig.isChineseLocale().
 * splitPromptSegments yields one segment per reference in list order. applyPromptLabels takes
 * segments matched by index to the same references, replaces some with reference-image or dressing
 * labels, and joins the rest. All methods read locale and the application context on each call,
 * and none keep state.
 */
package com.bytedance.flow.butterfly.creation.utils

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.appcompat.content.res.AppCompatResources
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.Effect
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.reference.kotlin.ReferenceImage
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.getUserPromptOfRecord
import com.bytedance.flow.butterfly.creation.extension.getUserPromptOfResource
import com.bytedance.flow.butterfly.creation.extension.isDressingEffect
import com.bytedance.flow.butterfly.creation.extension.needsAssociation
import com.bytedance.flow.butterfly.net.LocaleConfig
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.service.isRefDegree
import com.bytedance.flow.butterfly.util2.DisplayUtils
import java.util.regex.Pattern

/**
 * 提示词拼接、格式化以及创作类型图标相关的工具方法。
 */
object EffectPromptUtils {


    /**
     * 合拍特效的展示文案：与他人合拍时使用固定文案，有参考图时使用参考图文案，
     * 否则使用传入的文本，文本为空时使用默认文案。
     */
    private fun pickGroupPhotoText(ref: EffectRef, image: ReferenceImage?, s: String): String {
        // Either the reference's own scene or its root scene marks a cross-user group photo.
        val isCrossModel = ref.bizScene == BizScene.GroupPhoto_WithOther
            || ref.rootBizScene == BizScene.GroupPhoto_WithOther
        // The order sets priority: the cross-user label wins over the reference-image label, which
        // wins over the caller's text. The default label is used only when all three are absent.
        return when {
            isCrossModel -> ResourceStrings.getString2(ResourceIds.StringIds.groupPhotoWithOtherLabel)
            image != null -> ResourceStrings.getString2(ResourceIds.StringIds.referenceImageLabel)
            s.isNotEmpty() -> s
            else -> ResourceStrings.getString2(ResourceIds.StringIds.groupPhotoDefaultLabel)
        }
    }

    /**
     * 构建展示在界面上的特效名称与用户提示词。
     *
     * @param ref 特效引用结构体。
     * @param fallbackUserPrompt 优先使用的用户提示词，为空时取特效自带的用户提示词。
     * @param showUserPrompt 为 false 时去掉特效名称中冒号之前的部分（延展特效不显示名称）。
     */
    private fun buildShowContentText(
        ref: EffectRef?,
        fallbackUserPrompt: String? = null,
        showUserPrompt: Boolean = true,
    ): String {
        if (ref == null) return ""
        // Takes the first showContents entry of type "effect_name". A null list or a missing entry
        // leaves the name empty.
        var nameText =
            ref.showContents?.firstOrNull { it.contentType == "effect_name" }?.content ?: ""
        // When the prompt is hidden, outpainting names are dropped entirely. Other names keep only
        // the text after the first half-width or full-width colon. A name without a colon is kept
        // whole.
        if (!showUserPrompt) {
            if (ref.type == EffectType.Outpainting) {
                nameText = ""
            } else {
                val pattern = Pattern.compile("[:：]")
                val matcher = pattern.matcher(nameText)
                val lastIndex = if (matcher.find()) matcher.start() else -1
                if (lastIndex != -1) {
                    // Example: "Style: Watercolor" has its colon at index 5, so substring(6) gives
                    // " Watercolor", leading space included.
                    nameText = nameText.substring(lastIndex + 1, nameText.length)
                }
            }
        }
        // An empty fallback counts as missing, so the reference's own "user_promot" entry is used
        // in that case too.
        var userText = fallbackUserPrompt ?: ""
        if (userText.isEmpty()) {
            userText =
                ref.showContents?.firstOrNull { it.contentType == "user_promot" }?.content
                    ?: ""
        }
        // A connector supplied by the reference overrides the locale default, a full-width comma
        // for Chinese or ", " otherwise.
        val connector =
            ref.showContents?.firstOrNull { it.contentType == "connector" }?.content
                ?: if (LocaleConfig.isChineseLocale()) "，" else ", "
        // Example: name "Watercolor", user text "a cat" and no connector entry in English give
        // "Watercolor, a cat". With no user text the result is the name alone, possibly empty.
        return if (userText.isNotEmpty()) {
            if (nameText.isEmpty()) userText else nameText + connector + userText
        } else {
            nameText
        }
    }

    /**
     * 格式化具体的特效标签文字。
     *
     * @param type 特效类型。
     * @param name 特效名称。
     */
    private fun formatEffectLabel(type: EffectType, name: String): String {
        val separator = if (LocaleConfig.isChineseLocale()) "：" else ": "
        // Only Style and Outpainting produce text. Every other type yields "", which callers rely
        // on to skip those effects.
        return when (type) {
            EffectType.Style -> {
                val appContext = DisplayUtils.appContext
                // A style label joins the localized prefix and the effect name with a
                // locale-specific colon separator.
                appContext.getString(ResourceIds.StringIds.styleEffectLabel) + separator + name
            }
            EffectType.Outpainting -> {
                val appContext = DisplayUtils.appContext
                // Outpainting ignores the name and shows only its localized label.
                appContext.getString(ResourceIds.StringIds.outpaintingEffectLabel).toString()
            }
            else -> ""
        }
    }

    /**
     * 构建拼接在提示词前面的特效简述。
     *
     * @param effectRefs 特效引用列表。
     * @param headEffect 主特效实体，存在时只使用它。
     */
    fun buildEffectSummary(effectRefs: List<EffectRef>?, headEffect: Effect? = null): String {
        // A head effect short-circuits the list entirely, even when its type yields an empty
        // label.
        if (headEffect != null) {
            return formatEffectLabel(headEffect.type, headEffect.name)
        }
        val builder = SpannableStringBuilder()
        val size = effectRefs?.size ?: 0
        // Only Style and Outpainting references contribute. They are joined by a fixed "; "
        // whatever the locale, and the separator is added only after the first label.
        effectRefs?.forEachIndexed { index, ref ->
            when (ref.type) {
                EffectType.Style, EffectType.Outpainting -> {
                    if (builder.isNotEmpty()) {
                        builder.append("; ")
                    }
                    builder.append(formatEffectLabel(ref.type, ref.name))
                }
                else -> {}
            }
        }
        return builder.toString()
    }

    /**
     * 将前置特效和正面提示词拼接到一起，并根据语言使用合适的分隔符。
     *
     * @param userPrompt 用户的原始提示词。
     * @param effectRefs 附属引用。
     * @param headEffect 主特效。
     */
    private fun buildPromptWithEffects(
        userPrompt: String?,
        effectRefs: List<EffectRef>?,
        headEffect: Effect?,
    ): String {
        // The effect summary comes first. The cleaned user prompt is appended with a locale comma,
        // or stands alone when the summary is empty.
        var prompt = buildEffectSummary(effectRefs, headEffect)
        val cleanPrompt = stripBracketsAndWeights(userPrompt)
        if (cleanPrompt.isNotEmpty()) {
            val separator = if (LocaleConfig.isChineseLocale()) "，" else ", "
            prompt = if (prompt.isEmpty()) {
                cleanPrompt
            } else {
                "$prompt$separator$cleanPrompt"
            }
        }
        return prompt
    }

    /**
     * 根据当前语言获取创作类型对应的图标资源。
     *
     * @param resource 目标创作资源。
     * @return 对应类型的图标 Drawable。
     */
    fun getArtworkIcon(resource: ArtworkResource?): Drawable? {
        if (resource == null) return null
        val locale = LocaleConfig.getLocaleInfo()
        val type = resource.getArtworkType()
        // Only the language codes "zh" and "ja" get localized icons. Any other language falls back
        // to the English set. Group photos use one icon in every locale.
        val iconId = when (locale.language) {
            "zh" -> when (type) {
                ArtworkType.Style -> ResourceIds.Drawable2.styleIconZh
                ArtworkType.TextPainting -> ResourceIds.Drawable2.textPaintingIconZh
                ArtworkType.Dressing -> ResourceIds.Drawable2.dressingIconZh
                ArtworkType.Outpainting -> ResourceIds.Drawable2.outpaintingIconZh
                ArtworkType.ModifyImage -> ResourceIds.Drawable2.modifyImageIconZh
                ArtworkType.GroupPhoto -> ResourceIds.Drawable2.groupPhotoIcon
                else -> ResourceIds.Drawable2.defaultIconZh
            }
            "ja" -> when (type) {
                ArtworkType.Style -> ResourceIds.Drawable2.styleIconJa
                ArtworkType.TextPainting -> ResourceIds.Drawable2.textPaintingIconJa
                ArtworkType.Dressing -> ResourceIds.Drawable2.dressingIconJa
                ArtworkType.Outpainting -> ResourceIds.Drawable2.outpaintingIconJa
                ArtworkType.ModifyImage -> ResourceIds.Drawable2.modifyImageIconJa
                ArtworkType.GroupPhoto -> ResourceIds.Drawable2.groupPhotoIcon
                else -> ResourceIds.Drawable2.defaultIconJa
            }
            else -> when (type) {
                ArtworkType.Style -> ResourceIds.Drawable2.styleIconEn
                ArtworkType.TextPainting -> ResourceIds.Drawable2.textPaintingIconEn
                ArtworkType.Dressing -> ResourceIds.Drawable2.dressingIconEn
                ArtworkType.Outpainting -> ResourceIds.Drawable2.outpaintingIconEn
                ArtworkType.ModifyImage -> ResourceIds.Drawable2.modifyImageIconEn
                ArtworkType.GroupPhoto -> ResourceIds.Drawable2.groupPhotoIcon
                else -> ResourceIds.Drawable2.defaultIconEn
            }
        }
        return AppCompatResources.getDrawable(DisplayUtils.appContext, iconId)
    }

    /**
     * 提取创作的用户提示词，优先取自创作资源，其次取自创作记录。
     *
     * @param resource 创作资源。
     * @param record 完整创作记录。
     */
    fun getResourceName(resource: ArtworkResource?, record: CreationRecord?): String {
        // The resource takes precedence over the record. A null prompt from either source becomes
        // "".
        if (resource == null && record == null) return ""
        return if (resource != null) {
            resource.getUserPromptOfResource()
        } else {
            // The record is non-null here because the both-null case has already returned.
            record!!.getUserPromptOfRecord()
        } ?: ""
    }

    /**
     * 删除中英文括号字符以及形如“:1.2”的权重标记；处理失败时返回原文本。
     */
    fun stripBracketsAndWeights(text: String?): String {
        if (text == null) return ""
        return try {
            // The regex removes every half-width or full-width parenthesis, plus a colon followed
            // by digits, dots and digits. Example: "(cat:1.2)" becomes "cat".
            val regex = Regex("([(（)）])|([:：]\\d+\\.+\\d+)")
            regex.replace(text, "")
        } catch (e: Exception) {
            text
        }
    }

    /**
     * 获取一个完整的拼装后提示词，包括主特效的展示文本、特效简述和用户输入。
     *
     * @param userPrompt 用户的原始输入。
     * @param effectRefs 附加参考列表。
     * @param headEffect 主特效。
     * @param headRef 主特效的引用。
     */
    fun buildFullPrompt(
        userPrompt: String?,
        effectRefs: List<EffectRef>?,
        headEffect: Effect?,
        headRef: EffectRef?,
    ): String {
        // The head reference is rendered without a fallback prompt, and its name is kept before
        // the colon.
        val promptWithEffects = buildPromptWithEffects(userPrompt, effectRefs, headEffect)
        val showPrompt = buildShowContentText(headRef)
        // isNotBlank keeps whitespace-only show text from adding a leading separator.
        return if (showPrompt.isNotBlank()) {
            val separator = if (LocaleConfig.isChineseLocale()) "；" else "; "
            "$showPrompt$separator$promptWithEffects"
        } else {
            promptWithEffects
        }
    }

    /**
     * 将所有特效的展示文本拼接成一行字符串。
     *
     * @param effectRefs 特效引用列表。
     * @param fallbackUserPrompt 首个特效所用的用户提示词。
     */
    fun joinShowContents(
        effectRefs: List<EffectRef>?,
        fallbackUserPrompt: String? = null,
    ): String {
        val list = mutableListOf<String>()
        // The fallback prompt applies to the first reference only. Later references use their own
        // user text.
        effectRefs?.forEachIndexed { index, ref ->
            val fallback = if (index == 0) fallbackUserPrompt else null
            val text = buildShowContentText(ref, fallbackUserPrompt = fallback)
            // Blank texts are skipped so the separator never appears doubled or at the ends.
            if (text.isNotBlank()) {
                list.add(text)
            }
        }
        val separator = if (LocaleConfig.isChineseLocale()) "；" else "; "
        return list.joinToString(separator)
    }

    /**
     * 按每段文本对应特效的类型和参考图，将文本替换为相应的展示文案，再拼接成一行。
     *
     * @param effectRefs 特效引用清单，与文本按下标对应。
     * @param segments 传入的原始拆分文本集合。
     */
    fun applyPromptLabels(
        effectRefs: List<EffectRef>?,
        segments: List<String>,
    ): String {
        // Replacements go into a copy by index while the original list is iterated.
        val mutableSegments = segments.toMutableList()
        segments.forEachIndexed { index, segment ->
            val ref = effectRefs?.getOrNull(index)
            // This separator joins a label to the segment's own text, while the "；" or "; "
            // separators split one segment from the next.
            val groupSeparator = if (LocaleConfig.isChineseLocale()) "，" else ", "
            if (ref != null) {
                var result = ""
                val image = ref.referenceImages?.firstOrNull()
                when {
                    // Group photos are relabelled whether or not a reference image exists.
                    ref.type == EffectType.GroupPhoto -> {
                        result = pickGroupPhotoText(ref, image, segment)
                    }
                    // Every other type is relabelled only when it has at least one reference
                    // image, and only the first image is inspected.
                    image != null -> {
                        when {
                            ref.type == EffectType.Portrait
                                || ref.type == EffectType.TxtPortrait -> {
                                // needsAssociation is evaluated on the whole list, not on the
                                // current reference.
                                if (effectRefs.needsAssociation()) {
                                    result = if (segment.isEmpty()) {
                                        ResourceStrings.getString2(ResourceIds.StringIds.referenceImageLabel)
                                    } else {
                                        ResourceStrings.getString2(ResourceIds.StringIds.associatedReferenceLabel) + groupSeparator + segment
                                    }
                                } else {
                                    // An image failing isRefDegree replaces the segment with a
                                    // fixed label and drops the user's text.
                                    result = if (!image.isRefDegree()) {
                                        ResourceStrings.getString2(ResourceIds.StringIds.referenceDegreeMissingLabel)
                                    } else if (segment.isEmpty()) {
                                        ResourceStrings.getString2(ResourceIds.StringIds.referenceImageLabel)
                                    } else {
                                        ResourceStrings.getString2(ResourceIds.StringIds.referenceImageLabel) + groupSeparator + segment
                                    }
                                }
                            }
                            ref.isDressingEffect() -> {
                                // A dressing effect in first position shows only the reference
                                // label. In a later position the label is prefixed with the
                                // dressing label and a ";" separator.
                                if (index == 0) {
                                    result = ResourceStrings.getString2(ResourceIds.StringIds.dressingReferenceLabel)
                                } else {
                                    val separator2 =
                                        if (LocaleConfig.isChineseLocale()) "；" else "; "
                                    result = ResourceStrings.getString2(ResourceIds.StringIds.dressingPrefixLabel) + separator2 + ResourceStrings.getString2(ResourceIds.StringIds.dressingReferenceLabel)
                                }
                            }
                            // Other types with an image are relabelled only when the list needs
                            // association. Otherwise the segment is left as it is.
                            effectRefs.needsAssociation() -> {
                                result = if (segment.isEmpty()) {
                                    ResourceStrings.getString2(ResourceIds.StringIds.referenceImageLabel)
                                } else {
                                    ResourceStrings.getString2(ResourceIds.StringIds.associatedReferenceLabel) + groupSeparator + segment
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
                // An empty result means no rule applied, so the original segment stays.
                if (result.isNotEmpty()) {
                    mutableSegments[index] = result
                }
            }
        }
        val finalSeparator = if (LocaleConfig.isChineseLocale()) "；" else "; "
        // Blank segments, original or relabelled, are dropped before joining.
        return mutableSegments.filter { it.isNotBlank() }.joinToString(finalSeparator)
    }

    /**
     * 将每个特效引用转换为一段展示文本；只有首个特效按参数决定是否保留冒号前的名称，其余特效总是保留。
     *
     * @param effectRefs 特效引用列表。
     * @param showUserPrompt 首个特效的展示参数，为 false 时去掉冒号之前的部分。
     */
    fun splitPromptSegments(
        effectRefs: List<EffectRef>?,
        showUserPrompt: Boolean,
    ): List<String> {
        // Only the first reference honours showUserPrompt. A null or empty list still yields one
        // "" segment, because buildShowContentText returns "" for null.
        val firstSegment = buildShowContentText(
            effectRefs?.firstOrNull(),
            fallbackUserPrompt = null,
            showUserPrompt = showUserPrompt,
        )
        // Later references always keep their full name, including any text before the colon.
        val extras = effectRefs?.drop(1)?.map { ref ->
            buildShowContentText(ref, fallbackUserPrompt = null, showUserPrompt = true)
        }
        // The result always has at least one element, and element i matches effectRefs[i]. This
        // alignment lets it feed applyPromptLabels directly.
        return listOf(firstSegment).plus(extras ?: emptyList())
    }
}
