/*
 * Renders an emoji drawable inline in text, centred on the line, and reports line metrics so the
 * line fits the image. Each span remembers the character count it was created over. When asked to
 * lay out or draw a range of a different length, draw and getSize alternate through the skipDraw
 * flag, which draw sets after one mismatched draw and clears on the next.
 */
package com.bytedance.flow.butterfly.input.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.bytedance.services.apm.api.a_2;
import com.ss.android.agilelogger.ALog;

public class EmojiSpan extends ImageSpan {

    private String tag = "EmojiSpan";

    /**
     * Character count of the range the span was created over; null turns off the mismatch checks
     * in both draw and getSize.
     */
    private Integer length;

    private int xOffset;

    private boolean skipDraw = false;

    private String from = null;

    private CharSequence text;

    public EmojiSpan(Drawable d, Integer length, CharSequence text, String from) {
        super(d);
        this.length = length;
        this.text = text;
        this.from = from;
    }

    public CharSequence getText() {
        return text == null ? "" : text;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // On a range whose length differs from length, a draw that follows a mismatched draw is
        // skipped and the flag reset, so mismatched draws alternate between drawing and skipping.
        if (length != null && length != end - start && skipDraw) {
            skipDraw = false;
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint of the text's top and bottom relative to baseline y, minus half the
        // image height; e.g. y=50, top=-20, bottom=6 and image bottom 30 give 43-15=28.
        int transY = ((y + fm.bottom + y + fm.top) / 2 - drawable.getBounds().bottom / 2); //算出居中显示的y坐标
        // The clamp applies only when the span sits on the first line (top is 0), so the image is
        // not pushed above the layout.
        if (transY < 0 && top == 0) {
            transY = 0;
        }
        canvas.save();
        canvas.translate(x + xOffset, transY);
        // Drawing a recycled bitmap throws, so that case is only logged; save and restore still
        // pair up either way.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            ALog.d(tag, "bitmap is recycled,text=" + getText() + ",from=" + from);
        } else {
            drawable.draw(canvas);
        }
        canvas.restore();

        // Arms the skip so the next mismatched draw or layout pass is suppressed.
        if (length != null && length != end - start) {
            skipDraw = true;
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        if (length != null && length != end - start && skipDraw) {
            a_2.a(new Throwable(),
                "EmojiSpan getSize return 0, text = " + getText() + " start = " + start + ", end = " + end + ", from = " + from + ", " +
                    "callerThread = " + Thread.currentThread().getId());
            return 0;
        }

        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt raw = paint.getFontMetricsInt();
            int lineHeight = raw.bottom - raw.top;
            int dHeight = rect.bottom - rect.top;
            // Ascent and descent together span exactly the image height, with the image shifted up
            // by a quarter line; e.g. image height 40 and line height 32 give ascent -28 and
            // descent 12.
            fm.ascent = -(dHeight / 2 + lineHeight / 4);
            fm.descent = dHeight / 2 - lineHeight / 4;

            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // Width is the right bound, which equals the image width when bounds start at 0.
        return rect.right;
    }
}
