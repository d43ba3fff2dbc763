/*
 * Draws a row of short line segments below a horizontally paging RecyclerView, one per adapter
 * item, and lights the one for the current page. getItemOffsets reserves a strip under every item.
 * onDrawOver centres the row in that strip and paints all segments dim. It then reads the page
 * index and swipe progress from the LinearLayoutManager and passes them to drawActiveDots, which
 * draws over the dim row with the shared Paint.
 */
package com.fenleza.business.creation.result;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * -1 is opaque white as an ARGB int; 0x66FFFFFF is the same white at partial alpha.
     */
    private int selectedColor = -1;
    private int unselectedColor = 0x66FFFFFF;
    /**
     * System display density, read once for the class, turns the dp sizes below into pixels; at
     * density 2 a segment is 32 px long with 8 px gaps.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int itemBottomOffset = (int) (16f * density);
    private final float strokeWidth = density * 2;
    private final float dotLength = density * 16;
    private final float dotSpacing = density * 4;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint;

    public LinePagerIndicatorDecoration() {
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    private void drawInactiveDots(Canvas c, float xInitial, float y, int itemCount) {
        paint.setColor(unselectedColor);
        float dotSize = dotLength + dotSpacing;
        float xCurrent = xInitial;

        for (int i = 0; i < itemCount; i++) {
            c.drawLine(xCurrent, y, xCurrent + dotLength, y, paint);
            xCurrent += dotSize;
        }
    }

    private void drawActiveDots(Canvas c, float xInitial, float y, int activePosition, float activeOffset, int itemCount) {
        paint.setColor(selectedColor);

        // width of item indicator including padding
        final float dotWidth = dotLength + dotSpacing;

        float highlightStart = xInitial + dotWidth * activePosition;

        // With activeOffset 0.5 at density 2, partialLength is 16: the current segment keeps its
        // right 16 px and the next segment's left 16 px is lit.
        float partialLength = dotLength * activeOffset;

        if (activeOffset == 0) {
            // no swipe, draw a normal indicator
            c.drawLine(highlightStart, y, highlightStart + dotLength, y, paint);
        } else {
            // calculate partial highlight
            float partialStart = highlightStart + partialLength;
            c.drawLine(partialStart,
                    y,
                    highlightStart + dotLength,
                    y,
                    paint);
            // The last page has no next segment, so only the shrinking part is drawn.
            if (activePosition < itemCount - 1) {
                c.drawLine(highlightStart + dotWidth,
                        y,
                        highlightStart + dotWidth + partialLength,
                        y,
                        paint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemBottomOffset;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = dotLength * itemCount;
        // Example: 3 items on a 1080 px list at density 2 give 96 px of segments plus two 8 px
        // gaps, 112 px in all, so the row starts at x 484.
        float totalSpacing = Math.max(0, itemCount - 1) * dotSpacing;
        float indicatorTotalWidth = totalLength + totalSpacing;
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - itemBottomOffset / 2F;

        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        // The parent must use a LinearLayoutManager, or the cast above throws; with no visible
        // item only the dim row is drawn.
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePos == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View firstVisiblePosView = layoutManager.findViewByPosition(firstVisiblePos);
        int visibleViewLeft = firstVisiblePosView.getLeft();
        int visibleViewWidth = firstVisiblePosView.getWidth();
        int dx = -1 * visibleViewLeft;
        // A first visible page at left -270 and width 1080 gives 0.25, which the
        // accelerate-decelerate curve turns into about 0.146.
        float progress = (float) dx / (float) visibleViewWidth;
        progress = interpolator.getInterpolation(progress);

        // draw the highlight
        drawActiveDots(c, indicatorStartX, indicatorPosY, firstVisiblePos, progress, itemCount);
    }

}
