/*
 * Text-only dialog with its own layout and a title allowed up to three lines. It adds no actions
 * beyond the base close, button and title clicks.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog.variant;

import android.app.Activity;

import com.bytedance.share.R;

public class TextShareDialog extends BaseShareDialog {

    public TextShareDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_dialog_text;
    }

    @Override
    public void bindViews() {
        if (titleView != null) {
            titleView.setMaxLines(3);
        }
    }

    @Override
    public void bindActions() {
        // 不做额外实现
    }
}
