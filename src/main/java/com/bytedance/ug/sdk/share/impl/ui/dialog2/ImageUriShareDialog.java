/*
 * Shows a centered confirmation dialog for sharing a list of image URIs, with texts taken from the
 * content's link info: url as the title, fallback url as the body and schema as a hint. bind
 * stores the link info, the URI list and the result listener, and initViews applies them when
 * onCreate runs, so bind must come first. Confirm hands the stored list back through
 * onResult(true, imageUris) and keeps the dialog open. The close image calls dismiss, which closes
 * the dialog and then reports onDismiss.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog2;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
import com.bytedance.ug.sdk.share.api.ui.ShareImageCallback;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.click.ViewUtils;
import com.bytedance.ug.sdk.share.impl.ui.panel.BasePanelDialog;

import java.util.ArrayList;

public class ImageUriShareDialog extends BasePanelDialog implements ShareImageCallback {

    /**
     * Receives the result and dismiss callbacks; while null, both are skipped.
     */
    private ImageResultListener listener;
    private ShareLinkInfo entity;
    private TextView titleView;
    private ImageView closeView;
    private TextView contentView;
    /**
     * The list reference given to bind; the confirm handler passes it back unchanged, and it may
     * be null.
     */
    private ArrayList<Uri> imageUris;
    private Button confirmButton;
    private TextView tipView;

    public ImageUriShareDialog(Activity activity) {
        super(activity, R.style.share_dialog);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        closeView = (ImageView) findViewById(R.id.close_img);
        contentView = (TextView) findViewById(R.id.content_tv);

        confirmButton = (Button) findViewById(R.id.confirm_btn);
        tipView = (TextView) findViewById(R.id.hint_tv);

        // Without link info, all three texts keep their layout defaults and the hint is not passed
        // to limitLines.
        if (this.entity != null) {
            if (!TextUtils.isEmpty(entity.getUrl())) {
                titleView.setText(entity.getUrl());
            }
            if (!TextUtils.isEmpty(entity.getFallbackUrl())) {
                contentView.setText(entity.getFallbackUrl());
                // Line spacing gets no added pixels and a 1.1 multiplier, applied only when the
                // body was replaced.
                contentView.setLineSpacing(0, 1.1f);
            }
            if (!TextUtils.isEmpty(entity.getSchema())) {
                tipView.setText(entity.getSchema());
            } else {
                // An empty schema leaves the hint's layout text in place and passes the view to
                // ViewUtils.limitLines with 4.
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
                ClickAgent.onClick(v);
                if (listener != null) {
                    // Hands over the same list object stored in bind, so anything the caller
                    // changed in it after binding shows up here.
                    listener.onResult(true, imageUris);
                }
            }
        });

        // The button background in the layout has to be a GradientDrawable, otherwise the cast
        // below throws.
        int color = ShareManager.getInstance().getTokenButtonBgColor();
        ((GradientDrawable) confirmButton.getBackground()).setColor(color);
        int textColor = ShareManager.getInstance().getTokenButtonTextColor();
        confirmButton.setTextColor(textColor);
    }

    /**
     * Not an override; it is the entry point that must be called before the dialog is shown. A
     * null content leaves any earlier link info as it was.
     */
    public void bind(ShareContent content, ArrayList<Uri> imageUris, ImageResultListener listener) {
        if (content != null) {
            this.entity = content.getLinkInfo();
        }
        // Kept by reference, without a null check.
        this.imageUris = imageUris;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Closes the dialog, then reports onDismiss on every call, including the one made by the
        // close image.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews runs its id lookups; the window then spans the
        // full width with a content height, centered.
        setContentView(R.layout.share_confirm_dialog);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        initViews();
    }
}
