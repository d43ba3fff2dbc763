/*
 * Converts dp sizes to pixels for the share panel's views, and sets a view's background while
 * skipping a null view.
 */
package com.bytedance.ug.sdk.share.impl.ui.click;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/** Sizes and backgrounds of the share panel's views. */
public class ShareViewUtils {

    public static float dp2px(Context context, float dp) {
        // Scales by the screen's density, so 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
