/*
 * Common base for the share-recognition dialogs. bindData stores the content and listener.
 * onCreate runs when the dialog is first created, normally on show. It inflates the subclass
 * layout, fills the title and button, and wires the close, button and title clicks. It then calls
 * bindViews and bindActions in that order. Clicks reach the listener as a click type plus the
 * bound content. Subclasses supply only the layout, their extra views and their extra actions.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog.variant;

import android.app.Activity;
import android.app.Dialog;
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
import com.bytedance.share.R;
import com.bytedance.ug.sdk.share.api.ui.RecognizeDialog;
import com.bytedance.ug.sdk.share.api.entity.RecognizeDialogClickType;
import com.bytedance.ug.sdk.share.api.entity.ShareData;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.click.UiUtils;
import com.bytedance.ug.sdk.share.impl.ui.panel.BasePanelDialog;

public abstract class BaseShareDialog extends BasePanelDialog implements RecognizeDialog {

    protected Activity activity;

    protected Dialog selfDialog;

    protected ShareData contentInfo;

    private RecognizeDialogListener callback;

    protected TextView titleView;

    private ImageView imageView;

    private Button actionButton;

    /**
     * Put in front of the sharing user's name in the source label.
     */
    protected final String sourcePrefix = "此分享来自";


    public BaseShareDialog(Activity activity) {
        super(activity, R.style.share_dialog);
        this.activity = activity;
        this.selfDialog = this;
    }

    public abstract int getLayoutId();

    public abstract void bindViews();

    public abstract void bindActions();


    /**
     * Must run before the dialog is shown, because onCreate and setupSourceLabel read contentInfo
     * without a null check.
     */
    @Override
    public void bindData(ShareData content, RecognizeDialogListener listener) {
        this.contentInfo = content;
        this.callback = listener;
    }


    /**
     * Reports onClose after the base dismiss, so the listener hears every dismissal that passes
     * through this method.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.onClose();
        }
    }

    /**
     * Only reports a close click; the dialog itself is not dismissed here, so closing is left to
     * the listener.
     */
    protected void onCloseClicked() {
        if (callback != null) {
            callback.onClick(true, RecognizeDialogClickType.CLICK_TYPE_CLOSE, contentInfo);
        }
    }

    protected void onDetailClicked() {
        if (callback != null) {
            callback.onClick(true, RecognizeDialogClickType.CLICK_TYPE_DETAIL, contentInfo);
        }
    }

    /**
     * Shows the prefix plus the sharing user's name, or hides the whole recommended row when there
     * is no user or the name is empty. Only a visible row gets a click handler, which reports a
     * user-detail click.
     */
    protected void setupSourceLabel() {
        TextView source = (TextView) findViewById(R.id.share_source_label);
        View ll_recommended = findViewById(R.id.ll_recommended);

        if (contentInfo.getShareUserInfo() == null
                || TextUtils.isEmpty(contentInfo.getShareUserInfo().getName())) {
            UiUtils.setVisibility(ll_recommended, View.GONE);
        } else {
            UiUtils.setVisibility(source, View.VISIBLE);
            source.setText(sourcePrefix + contentInfo.getShareUserInfo().getName());
            ll_recommended.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickAgent.onClick(view);
                    if (callback != null) {
                        callback.onClick(true, RecognizeDialogClickType.CLICK_TYPE_USER_DETAIL, contentInfo);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        titleView = (TextView) findViewById(R.id.share_title);
        imageView = (ImageView) findViewById(R.id.close);
        actionButton = (Button) findViewById(R.id.share_action_button);

        // An empty button text keeps whatever label the layout defines.
        if (!TextUtils.isEmpty(contentInfo.getButtonText())) {
            actionButton.setText(contentInfo.getButtonText());
        }

        titleView.setText(contentInfo.getTitle());


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAgent.onClick(view);
                onCloseClicked();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAgent.onClick(view);
                onDetailClicked();
            }
        });

        // Colors come from the shared configuration; the cast requires every layout's action
        // button background to be a GradientDrawable.
        int buttonColor = ShareManager.getInstance().getTokenButtonBgColor();
        ((GradientDrawable) actionButton.getBackground()).setColor(buttonColor);

        int buttonTextColor = ShareManager.getInstance().getTokenButtonTextColor();
        actionButton.setTextColor(buttonTextColor);

        // Tapping the title reports the same detail click as the action button.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAgent.onClick(view);
                onDetailClicked();
            }
        });

        // 设置来源
        setupSourceLabel();

        // Subclass hooks run after the base views are wired. bindViews comes before bindActions
        // because the image variants attach their picture click only when bindViews found an image
        // view.
        bindViews();

        bindActions();


    }
}
