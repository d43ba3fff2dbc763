/*
 * Spaces a row of items: the first item gets edgeSpacing on its left, every item but the last gets
 * spacing on its right, and the last gets edgeSpacing instead.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    private int edgeSpacing;

    public SpacesItemDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object tag = view.getTag();
        // Unbound views without a holder tag get no offsets.
        if (!(tag instanceof PanelItemViewHolder)) {
            return;
        }
        int position = ((PanelItemViewHolder) tag).getPosition();
        if (position == 0) {
            outRect.left = edgeSpacing;
        }
        outRect.right = (position != state.getItemCount() - 1) ? spacing : edgeSpacing;
    }
}
