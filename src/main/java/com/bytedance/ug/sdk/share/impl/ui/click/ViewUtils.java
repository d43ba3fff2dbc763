package com.bytedance.ug.sdk.share.impl.ui.click;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/** Sizes and text limits of the share dialogs' views. */
public class ViewUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** At most lines lines of text, the rest cut with an ellipsis. */
    public static void limitLines(TextView view, int lines) {
        if (view != null) {
            view.setMaxLines(lines);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
