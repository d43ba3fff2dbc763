package com.bytedance.flow.butterfly.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Keeps a fixed width free at the start of a prompt's text (where the reference image sits): the
 * spanned character takes that width and draws nothing.
 */
public class FixedWidthSpan extends ReplacementSpan {

    private int width;

    public FixedWidthSpan(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
    }
}
