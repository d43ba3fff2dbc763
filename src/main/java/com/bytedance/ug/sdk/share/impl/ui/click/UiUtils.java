package com.bytedance.ug.sdk.share.impl.ui.click;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** Small view and toast helpers of the share dialogs. */
public class UiUtils {

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** A toast of the string stringId, formatted with strArg. */
    public static void showToast(Context context, int stringId, int strArg) {
        Toast.makeText(context, context.getString(stringId, strArg), Toast.LENGTH_SHORT).show();
    }
}
