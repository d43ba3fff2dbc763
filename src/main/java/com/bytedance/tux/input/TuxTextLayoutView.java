package com.bytedance.tux.input;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A view that draws a text layout built elsewhere (by a TextLayoutBuilder), inside its padding;
 * it measures to the layout's size unless its layout params say otherwise. A tap on a clickable
 * span of the text clicks that span, not the view.
 */
public class TuxTextLayoutView extends View {
    private Layout textLayout;
    private boolean ignoreScroll;
    private float downX;
    private float downY;
    private boolean scrolled;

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

    /**
     * With true, a touch that moves past the touch slop (the scroll of a list or scroll view around
     * this view) is no press: it clicks nothing.
     */
    public void setIgnoreScroll(boolean ignoreScroll) {
        this.ignoreScroll = ignoreScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ignoreScroll) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    scrolled = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    if (!scrolled && Math.hypot(event.getX() - downX, event.getY() - downY)
                            > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        scrolled = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (scrolled) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        int action = event.getActionMasked();
        ClickableSpan link = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? linkAt(event) : null;
        if (link != null) {
            if (action == MotionEvent.ACTION_UP) {
                link.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The clickable span of the layout's text under the touch (a topic in a caption), or null. */
    private ClickableSpan linkAt(MotionEvent event) {
        if (textLayout == null || !(textLayout.getText() instanceof Spanned)) {
            return null;
        }
        int line = textLayout.getLineForVertical((int) event.getY() - getPaddingTop());
        float x = event.getX() - getPaddingLeft();
        if (x < textLayout.getLineLeft(line) || x > textLayout.getLineRight(line)) {
            return null;
        }
        int offset = textLayout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spanned) textLayout.getText()).getSpans(offset, offset, ClickableSpan.class);
        return links.length == 0 ? null : links[0];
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
