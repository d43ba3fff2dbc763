/*
 * Shows a centered confirmation dialog built from the share content's link info: its url goes to
 * the title, its fallback url to the body and its schema to a hint line. bind stores the link info
 * and the listener, and initViews reads them when onCreate runs, so bind has to come first. The
 * confirm button reports onResult(true) and does not close the dialog. The close image calls
 * dismiss, which closes the dialog and then reports onDismiss.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog2;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.r.R;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareLinkInfo;
import com.bytedance.ug.sdk.share.api.ui.SharePanel;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.click.ViewUtils;
import com.bytedance.ug.sdk.share.impl.ui.panel.BasePanelDialog;

public class ConfirmShareDialog extends BasePanelDialog implements SharePanel {


    /**
     * Link info taken in bind; it stays null when bind gets null content, and then the texts keep
     * their layout defaults and the hint is not passed to limitLines.
     */
    private ShareLinkInfo entity;
    private SharePanel.SharePanelListener listener;
    private TextView titleView;
    private ImageView closeView;
    private TextView contentView;
    private Button confirmButton;
    private TextView tipView;

    public ConfirmShareDialog(Activity activity) {
        super(activity, R.style.share_dialog);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        closeView = (ImageView) findViewById(R.id.close_img);
        contentView = (TextView) findViewById(R.id.content_tv);

        confirmButton = (Button) findViewById(R.id.confirm_btn);
        tipView = (TextView) findViewById(R.id.hint_tv);

        // Each value replaces the layout text only when it is non-empty, so empty fields leave the
        // layout's placeholder text showing.
        if (this.entity != null) {
            if (!TextUtils.isEmpty(entity.getUrl())) {
                titleView.setText(entity.getUrl());
            }
            if (!TextUtils.isEmpty(entity.getFallbackUrl())) {
                contentView.setText(entity.getFallbackUrl());
                // Adds no extra pixels and a 1.1 multiplier to the line spacing, and only when the
                // body text was replaced.
                contentView.setLineSpacing(0, 1.1f);
            }
            if (!TextUtils.isEmpty(entity.getSchema())) {
                tipView.setText(entity.getSchema());
            } else {
                ViewUtils.limitLines(tipView, 4);
            }
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onClick(v);
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickAgent is notified before the listener; the dialog stays open after
                // confirming.
                ClickAgent.onClick(v);
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });

        // The confirm button's layout background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        int color = ShareManager.getInstance().getTokenButtonBgColor();
        ((GradientDrawable) confirmButton.getBackground()).setColor(color);
        int textColor = ShareManager.getInstance().getTokenButtonTextColor();
        confirmButton.setTextColor(textColor);
    }

    @Override
    public void bind(ShareContent content, SharePanelListener listener) {
        // Null content skips the assignment, so any link info from an earlier bind stays in place.
        if (content != null) {
            this.entity = content.getLinkInfo();
        }
        // Stored even when null, which silences both the confirm and dismiss callbacks.
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The dialog closes before onDismiss fires, and it fires on every call.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the confirm layout before initViews, whose lookups depend on it, then centers a
        // full-width, content-height window.
        setContentView(R.layout.share_confirm_dialog);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        initViews();
    }

}
