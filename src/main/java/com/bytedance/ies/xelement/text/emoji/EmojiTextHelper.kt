/*
 * Finds bracketed tokens such as "[smile]" in text and covers each one the EmojiProvider resolves
 * to a drawable with an EmojiImageSpan. Each span is sized to a given height with the drawable's
 * aspect ratio kept. replaceEmojis builds a new spannable from any text, and findEmojis lists the
 * resolvable tokens. updateEmojiSpans uses that list to rebuild a TextView's spans only when they
 * no longer match its text.
 */
package com.bytedance.ies.xelement.text.emoji

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import java.util.regex.Pattern

/**
 * UI 层的 Emoji 替换工具：将文本中的 [名称] 替换为对应 ImageSpan，并做简单的防重入与选择范围维护
 */
object EmojiTextHelper {
  /**
   * Matches "[", then one or more characters that are not brackets, then "]". The whole token,
   * brackets included, is the lookup key, and in "[a[b]" only "[b]" matches.
   */
  private val emojiPattern: Pattern = Pattern.compile("(\\[)([^\\[\\]]+)(])")
  /**
   * Set while updateEmojiSpans runs so that a nested call returns at once. It is cleared before
   * each return.
   */
  private var updating = false

  /**
   * 将原始 CharSequence 中的 [名称] 替换为图片 Span。
   *
   * @param context 上下文
   * @param source  原始文本
   * @param height  高度
   * @return 替换完成后的 CharSequence
   */
  fun replaceEmojis(context: Context?, source: CharSequence?, height: Int): CharSequence {
    val emojiProvider = EmojiProvider.getInstance()
    val matcher = emojiPattern.matcher(source)
    val spannable = SpannableString(source)

    while (matcher.find()) {
      val start = matcher.start()
      val end = matcher.end()
      var search = matcher.group()

      val emojiDrawable = emojiProvider.getEmojiDrawable(context, search)
      if (emojiDrawable != null) {
        // The width keeps the aspect ratio and is rounded, so a 64x48 drawable at height 30 gives
        // 30 * 1.333 + 0.5, which is 40.
        emojiDrawable.setBounds(
                0, 0, (height * ((emojiDrawable.intrinsicWidth + 0.0f) / emojiDrawable.intrinsicHeight) + 0.5f).toInt(), height
        )

        // Tokens without a drawable stay plain text. The token length is passed so the span can
        // tell when it is drawn over a different range.
        spannable.setSpan(
                EmojiImageSpan(emojiDrawable, end - start, search),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
    }

    return spannable
  }

  /**
   * 从给定文本中提取所有命中的 emoji token（[name]）。
   * 仅返回能在 EmojiProvider 中解析到 Drawable 的名称。
   */
  fun findEmojis(context: Context?, source: String?): List<String> {
    if (context == null || TextUtils.isEmpty(source)) return mutableListOf()
    val list = mutableListOf<String>()
    val matcher = emojiPattern.matcher(source)
    while (matcher.find()) {
      val token = matcher.group()
      EmojiProvider.getInstance().getEmojiDrawable(context, token)?.let {
        list.add(token)
      }
    }
    return list
  }

  /**
   * 原地刷新 TextView 内容中的 Emoji Span：
   * - 已存在的 EmojiImageSpan 全部移除；
   * - 若与当前匹配结果不一致，再基于当前文本重新生成 Span；
   * - 使用 updating 标记防重入，避免在循环中再次触发替换。
   */
  fun updateEmojiSpans(view: TextView) {
    if (updating) return
    updating = true

    val content: CharSequence = view.text
    val tokens = findEmojis(view.context, content.toString())
    val totalMatched = tokens.size
    if (!TextUtils.isEmpty(content) && totalMatched > 0) {
      val spannable = SpannableString(content)
      // The copy carries the view's existing spans. Emoji spans are removed from this copy, and
      // the copy reaches the view only if a rebuild is needed.
      val spans: Array<EmojiImageSpan>? = spannable.getSpans(0, content.length, EmojiImageSpan::class.java)
      if (spans != null && spans.isNotEmpty()) {
        // A rebuild is needed when the span count differs from the resolvable token count, or when
        // a span's token differs from the token at the same index.
        var needUpdate = spans.size != totalMatched
        for (i in spans.indices) {
          val span = spans[i]
          spannable.removeSpan(span)
          if (!needUpdate && i < totalMatched && !span.getText().contentEquals(tokens[i])) {
            needUpdate = true
          }
        }
        if (!needUpdate) {
          updating = false
          return
        }
      }

      val isEditBox = view is EditText
      val cursorPosition = if (isEditBox) view.selectionStart else 0

      val emojiProvider = EmojiProvider.getInstance()
      val matcher = emojiPattern.matcher(content)
      while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        val search = matcher.group()
        val emojiDrawable = emojiProvider.getEmojiDrawable(view.context, search)
        if (emojiDrawable != null) {
          val height = view.lineHeight
          emojiDrawable.setBounds(
                  0, 0, (height * ((emojiDrawable.intrinsicWidth + 0.0f) / emojiDrawable.intrinsicHeight) + 0.5f).toInt(), height
          )
          val imageSpan = EmojiImageSpan(emojiDrawable, end - start, search)
          spannable.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

          // A cursor strictly inside a token is moved to the token's end.
          if (cursorPosition > start && cursorPosition < end && isEditBox) {
            (view as EditText).setSelection(end)
          }
        }
      }

      // An EditText has its editable content replaced in place, while other views receive the new
      // text.
      if (isEditBox) {
        val editable = view.editableText
        editable?.replace(0, content.length, spannable)
      } else {
        view.text = spannable
      }
      updating = false
    } else {
      updating = false
    }
  }
}
