/*
 * Finds emoji tokens written as a bracketed name and turns each one that resolves to a drawable
 * into an EmojiSpan. Drawables come first from an optional EmojiDrawableProvider, and otherwise
 * from EmojiDrawableLoader. checkEmojiWithProvider drives the flow: it copies the view's text and
 * asks isSpanChanged whether the existing spans still match the resolvable tokens. Only then does
 * applyEmojiSpans add fresh spans, and the result is written back to the view. The static checking
 * flag is shared by all callers and blocks nested runs.
 */
package com.bytedance.flow.butterfly.input.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.flow.butterfly.util2.ActivityStack;
import com.ss.android.agilelogger.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextHelper {

    /**
     * 表情符号匹配
     */
    public static Pattern emojiPattern = Pattern.compile("(\\[)([^\\[\\]]+)(])");

    /**
     * Set while checkEmojiWithProvider runs, so nested calls, such as those from listeners
     * reacting to its own text write, return at once. Being static, it is shared across every
     * view.
     */
    private static boolean checking = false;

    /**
     * Counts every pattern match whether or not a drawable exists for it; "[a]x[b]" gives 2, and
     * null or empty text gives 0.
     */
    public static int countEmojis(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        int emojiNum = 0;

        Matcher matcher = emojiPattern.matcher(text);
        while (matcher.find()) {
            emojiNum++;
        }

        return emojiNum;
    }

    private static Drawable loadDrawable(final Context context, String emoji) {
        return EmojiDrawableLoader.INSTANCE.getRealDrawable(context, emoji);
    }

    /**
     * 正则表达式获取文本内所有Emoji表情
     */
    public static List<String> getValidEmojis(Context context, String text, EmojiDrawableProvider emojiDrawableProvider) {
        // Returns the full bracketed tokens, in order of appearance and with duplicates, that the
        // provider or the loader can resolve. The loader is consulted only when the provider
        // yields nothing, and a null context falls back to the top activity.
        if (context == null) {
            context = ActivityStack.INSTANCE.getValidTopActivity();
        }
        if (context == null || TextUtils.isEmpty(text)) {
            ALog.d("CommonEditText", "getValidEmojisStr, context is null or text is empty, return empty list");
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        Matcher matcher = emojiPattern.matcher(text);
        while (matcher.find()) {
            String emojiName = matcher.group();
            ALog.d("CommonEditText", "getValidEmojisStr, while find emoji: " + emojiName);
            Drawable emojiDrawable = null;
            emojiDrawable = getProvidedDrawable(context, emojiName, emojiDrawableProvider);
            if ((emojiDrawableProvider != null && emojiDrawable != null) || loadDrawable(context, emojiName) != null) {
                list.add(emojiName);
            }
        }
        return list;
    }

    /**
     * Attaches an EmojiSpan over each resolvable token in text, writing the spans into spannable,
     * and notifies findListener with each token's range after its span is set.
     */
    private static void applyEmojiSpans(Context context,
                                        int lineHeight,
                                        CharSequence text,
                                        SpannableString spannable,
                                        EmojiDrawableProvider emojiDrawableProvider,
                                        OnEmojiFindListener findListener) {

        ALog.d("CommonEditText", "matchEmoji");
        Matcher matcher = emojiPattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String emojiName = matcher.group();
            boolean fromProvider = false;
            Drawable emojiDrawable = null;
            emojiDrawable = getProvidedDrawable(context, emojiName, emojiDrawableProvider);
            if (emojiDrawable != null) {
                fromProvider = true;
            }
            if (emojiDrawable == null) {
                emojiDrawable = loadDrawable(context, emojiName);
            }

            if (emojiDrawable != null) {
                float rate = (emojiDrawable.getIntrinsicWidth() + 0f) / emojiDrawable.getIntrinsicHeight();
                // Loader drawables are scaled to the line height while keeping their aspect ratio,
                // e.g. 64x48 at height 40 gives width (int)(53.3+0.5)=53; provider drawables keep
                // their own bounds.
                if (!fromProvider) {
                    emojiDrawable.setBounds(0, 0, (int) (rate * lineHeight + 0.5f), lineHeight);
                }
                // The span length is the whole token, so EmojiSpan's mismatch checks fire once an
                // edit changes the range the span covers.
                EmojiSpan imageSpan = new EmojiSpan(emojiDrawable, end - start, emojiName, "EmojiViewHelper-checkEmoji");
                // Inclusive-exclusive means text inserted at the token's start joins the span,
                // while text inserted at its end does not.
                spannable.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (findListener != null) {
                    findListener.onEmojiFind(start, end);
                }
            }
        }
    }

    /**
     * 显示 emoji 文本。
     */
    public static void checkEmoji(final TextView view) {
        ALog.d("CommonEditText", "checkEmoji:" + view.getText());
        checkEmojiWithProvider(view, null);
    }

    public static void checkEmojiWithProvider(final TextView textView, EmojiDrawableProvider emojiDrawableProvider) {
        if (checking) {
            return;
        }
        checking = true;
        CharSequence text = textView.getText();
        // This copy carries the current spans; isSpanChanged strips its old EmojiSpans so
        // applyEmojiSpans does not stack duplicates.
        SpannableString spannable = new SpannableString(text);
        // When nothing changed, the copy is dropped and the view is left untouched.
        if (isSpanChanged(textView.getContext(), text, spannable, emojiDrawableProvider)) {
            boolean isEditText = textView instanceof EditText;
            // The caret is captured before the text is rewritten; if it lies strictly inside a
            // token, the listener moves it to the token's end.
            final int selection = isEditText ? textView.getSelectionStart() : 0;
            applyEmojiSpans(textView.getContext(), textView.getLineHeight(), text, spannable, emojiDrawableProvider, new OnEmojiFindListener() {
                @Override
                public void onEmojiFind(int start, int end) {
                    ALog.d("CommonEditText", "onEmojiFind:" + start + "," + end);
                    if (selection > start && selection < end && textView instanceof EditText) {
                        ((EditText) textView).setSelection(end);
                    }
                }
            });
            if (isEditText) {
                ALog.d("CommonEditText", "textView instanceof EditText");
                Editable editable = textView.getEditableText();
                if (editable != null) {
                    // Replaces the contents of the existing Editable in place rather than calling
                    // setText.
                    editable.replace(0, editable.length(), spannable);
                }
            } else {
                ALog.d("CommonEditText", "textView  not instanceof EditText");
                textView.setText(spannable);
            }
        }
        checking = false;
    }

    public interface OnEmojiFindListener {
        void onEmojiFind(int start, int end);
    }

    /**
     * Returns true when spans must be rebuilt: at least one resolvable token exists and either no
     * EmojiSpan exists yet, the counts differ, the i-th span's text differs from the i-th token,
     * or the provider supplies a drawable for any span. Once tokens are found and spans exist,
     * every existing EmojiSpan is removed from spannable whatever the result. E.g. "[a][b]"
     * already spanned as [a],[b] with no provider returns false.
     */
    private static boolean isSpanChanged(Context context, CharSequence text, SpannableString spannable, EmojiDrawableProvider emojiDrawableProvider) {
        int emojiNum = 0;
        List<String> list = getValidEmojis(context, text.toString(), emojiDrawableProvider);
        if (list != null) {
            emojiNum = list.size();
        }
        if (TextUtils.isEmpty(text) || emojiNum <= 0) {
            ALog.d("CommonEditText", "isSpanChanged,emojiNum <= 0 return false");
            return false;
        }
        EmojiSpan[] emojiSpans = spannable.getSpans(0, spannable.length(), EmojiSpan.class);
        if (emojiSpans != null && emojiSpans.length > 0) {
            boolean isEmojiSpanChanged = emojiSpans.length != emojiNum;
            for (int i = 0, length = emojiSpans.length; i < length; i++) {
                EmojiSpan emojiSpan = emojiSpans[i];
                spannable.removeSpan(emojiSpan);

                // A provider drawable for any existing span forces a rebuild, so provided
                // drawables are fetched again on every check.
                Drawable providedDrawable = emojiDrawableProvider == null ? null : emojiDrawableProvider.getDrawable(emojiSpan.getText().toString());
                if ((i < emojiNum
                    && !isEmojiSpanChanged
                    && !TextUtils.equals(emojiSpan.getText(),
                    list.get(i)))
                    || providedDrawable != null) {
                    isEmojiSpanChanged = true;
                }
            }
            if (isEmojiSpanChanged) {
                return true;
            } else {
                ALog.d("CommonEditText", "isSpanChanged,isEmojiSpanChanged false return false");
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * A null provider yields null, which leaves the loader as the only source.
     */
    private static Drawable getProvidedDrawable(Context context, String emojiName, EmojiDrawableProvider emojiDrawableProvider) {
        if (emojiDrawableProvider == null) {
            return null;
        } else {
            return emojiDrawableProvider.getDrawable(emojiName);
        }
    }
}
