/*
 * Shows a centered tip dialog for a share channel, naming the channel in both the body and the
 * confirm button, using the same notice layout as the channel notice dialog. bind prepares the
 * three texts and stores the listener, and initViews applies them when onCreate runs, so bind must
 * be called before the dialog is created. Confirm reports onResult(true) without closing. The
 * close image calls dismiss, which closes the dialog and then reports onDismiss.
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
import com.bytedance.ug.sdk.share.api.ui.ShareTipDialog;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.click.ThrottledClickListener;
import com.bytedance.ug.sdk.share.impl.ui.panel.BasePanelDialog;

public class ChannelTipDialog extends BasePanelDialog implements ShareTipDialog {

    /**
     * Stored by bind; when null, confirm and dismiss do nothing beyond their view work.
     */
    private ShareTipListener listener;
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private ImageView closeView;
    /**
     * Prepared in bind and copied to the views once in initViews; null or empty keeps the layout
     * text.
     */
    private String contentText;
    private String titleText;
    private String buttonText;

    public ChannelTipDialog(Activity activity) {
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
        // No ClickAgent call and no dismiss here, so the dialog stays up until the listener or the
        // user closes it.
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
        // Requires a GradientDrawable button background in the layout; any other drawable makes
        // this cast throw.
        int color = ShareManager.getInstance().getTokenButtonBgColor();
        ((GradientDrawable) confirmButton.getBackground()).setColor(color);
        int textColor = ShareManager.getInstance().getTokenButtonTextColor();
        confirmButton.setTextColor(textColor);
    }

    @Override
    public void bind(ShareContent content, ShareTipListener listener) {
        // content must not be null, because its channel is read directly.
        titleText = activity.getString(R.string.channel_tip_title);
        String shareChannelName = ShareChannelType.getShareChannelName(content.getChannel());
        // The body resource receives one argument. With channel name N, its first placeholder
        // becomes N.
        contentText = String.format(activity.getString(R.string.channel_tip_content),
                shareChannelName);
        // The button label is formatted with the channel name as well, so N also appears on the
        // confirm button.
        buttonText = String.format(activity.getString(R.string.channel_tip_button), shareChannelName);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Closes first, then calls onDismiss on every invocation, whichever path triggered it.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating must precede initViews, which looks up the notice views by id.
        setContentView(R.layout.share_notice_dialog);
        Window window = getWindow();
        // Stretches the window to full width, sizes its height to the content, and centers it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        initViews();
    }

}
