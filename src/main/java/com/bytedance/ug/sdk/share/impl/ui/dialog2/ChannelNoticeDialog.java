/*
 * Shows a centered notice dialog about a share channel, with a title, a body and one confirm
 * button whose texts come from string resources filled in with the channel's display name. bind
 * must run before the dialog is first created, because onCreate inflates the layout and only then
 * does initViews copy the stored texts onto the views. Pressing confirm reports onResult(true) and
 * leaves the dialog open. Closing goes through dismiss, which then reports onDismiss. The button
 * colors come from the ShareManager singleton.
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
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.api.ui.ShareConfirmDialog;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.click.ThrottledClickListener;
import com.bytedance.ug.sdk.share.impl.ui.panel.BasePanelDialog;

public class ChannelNoticeDialog extends BasePanelDialog implements ShareConfirmDialog {

    /**
     * Set in bind; while null, both confirm and dismiss run without any callback.
     */
    private ShareConfirmListener listener;
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private ImageView closeView;
    /**
     * Filled by bind and read once by initViews; a null or empty value keeps the layout's own
     * text.
     */
    private String contentText;
    private String titleText;
    private String buttonText;

    public ChannelNoticeDialog(Activity activity) {
        super(activity, R.style.share_dialog);
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.notice_close_img);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onClick(v);
                dismiss();
            }
        });
        confirmButton = (Button) findViewById(R.id.notice_confirm_btn);
        // Unlike the close image, this handler neither calls ClickAgent nor dismisses, so the
        // listener decides what follows a confirm.
        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
        titleView = (TextView) findViewById(R.id.notice_title_tv);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        contentView = (TextView) findViewById(R.id.notice_content_tv);
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        // The layout must give the button a GradientDrawable background, or the cast below throws
        // ClassCastException; setColor then tints that drawable with the configured color.
        int color = ShareManager.getInstance().getTokenButtonBgColor();
        ((GradientDrawable) confirmButton.getBackground()).setColor(color);
        int textColor = ShareManager.getInstance().getTokenButtonTextColor();
        confirmButton.setTextColor(textColor);
    }

    @Override
    public void bind(ShareContent content, ShareConfirmListener listener) {
        // content must be non-null, since its channel is read without a check.
        titleText = activity.getString(R.string.channel_notice_title);
        String shareChannelName = ShareChannelType.getShareChannelName(content.getChannel());
        // The same channel name fills both arguments: with name N, every placeholder that uses
        // them shows N. A resource with a third placeholder would throw
        // MissingFormatArgumentException.
        contentText = String.format(activity.getString(R.string.channel_notice_content),
                shareChannelName, shareChannelName);
        buttonText = activity.getString(R.string.channel_notice_button);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The dialog closes first, then the listener hears onDismiss; this runs on every call,
        // including from the close image.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before initViews, or its findViewById lookups would return
        // null.
        setContentView(R.layout.share_notice_dialog);
        Window window = getWindow();
        // Full width, height wrapping the content, centered on screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        initViews();
    }

}
