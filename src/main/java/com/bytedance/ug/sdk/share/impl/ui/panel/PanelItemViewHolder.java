/*
 * Holds one share item view and looks up its icon and text views once, at construction, so that
 * binding can set them without repeated lookups.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.r.R;

public class PanelItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public PanelItemViewHolder(View itemView) {
        super(itemView);
        MethodCollector.i(21180);
        iconView = itemView.findViewById(R.id.share_item_icon);
        titleView = itemView.findViewById(R.id.share_item_text);
        MethodCollector.o(21180);
    }
}
