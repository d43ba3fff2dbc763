/*
 * Base for share-panel items that holds an optional cached title and icon resource for subclasses.
 * It also gives every item the same press feedback: the item's view dims to half its alpha while
 * touched and returns to its alpha when released.
 */
package com.bytedance.ug.sdk.share.impl.model;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ug.sdk.share.api.panel.SharePanelItem;

/**
 * 分享面板 item 抽象类
 */
public abstract class AbstractShareItem implements SharePanelItem {
    protected String cachedTitle;
    protected int cachedIconRes;

    @Override
    public void applyPressFeedback(final View view, final ImageView imageView, final TextView textView) {
        if (view == null) {
            return;
        }

        // The alpha read here is the baseline that is restored later; e.g. 1.0 dims to 0.5 on
        // press and goes back to 1.0 on up or cancel.
        final float alpha = view.getAlpha();

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(alpha * 0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setAlpha(alpha);
                        break;
                }
                // Returning false leaves the touch unconsumed, so click handling on the view still
                // runs.
                return false;
            }
        });
    }
}
