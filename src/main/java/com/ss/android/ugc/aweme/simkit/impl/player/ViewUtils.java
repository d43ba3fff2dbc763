package com.ss.android.ugc.aweme.simkit.impl.player;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View helpers of the player's views. */
final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes the view out of its parent, if it has one. */
    static void removeFromParent(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
