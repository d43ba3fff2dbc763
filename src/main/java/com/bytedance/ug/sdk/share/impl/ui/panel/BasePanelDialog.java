package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/** Dialog of the share SDK, bound to the activity that shows it. */
public class BasePanelDialog extends Dialog {
    protected Activity activity;
    protected Context context;

    public BasePanelDialog(Activity activity) {
        this(activity, 0);
    }

    public BasePanelDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        this.context = activity;
    }

    /** A dialog may be dismissed while its activity is alive. */
    protected boolean canDismiss() {
        return activity != null && !activity.isFinishing();
    }
}
