package com.bytedance.tux.input;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws a text layout built elsewhere (by a TextLayoutBuilder), inside its padding;
 * it measures to the layout's size unless its layout params say otherwise.
 */
public class TuxTextLayoutView extends View {
    private Layout textLayout;

    public TuxTextLayoutView(Context context) {
        this(context, null);
    }

    public TuxTextLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Layout getTextLayout() {
        return textLayout;
    }

    public void setTextLayout(Layout layout) {
        textLayout = layout;
        setContentDescription(layout == null ? null : layout.getText());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + (textLayout == null ? 0 : textLayout.getWidth());
        int height = getPaddingTop() + getPaddingBottom() + (textLayout == null ? 0 : textLayout.getHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textLayout == null) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        textLayout.draw(canvas);
        canvas.restore();
    }
}
