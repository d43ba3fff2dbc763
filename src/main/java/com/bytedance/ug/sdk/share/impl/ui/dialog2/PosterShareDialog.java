/*
 * Presents a centered dialog with a poster bitmap, a title and a description, choosing between a
 * fixed preview and a scrollable long view from the bitmap's proportions. onCreate inflates the
 * layout and sizes the window, then initViews reads the poster, link info and listener fields, so
 * they must hold their values before the dialog is created. The confirm button reports
 * onResult(true) to the listener and leaves the dialog open. The close image calls dismiss, which
 * closes the dialog and then reports onDismiss. The confirm button's colors come from the
 * ShareManager singleton.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.r.R;
import com.bytedance.ug.sdk.share.api.entity.ShareLinkInfo;
import com.bytedance.ug.sdk.share.api.ui.ShareDialogCallback;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.click.ViewUtils;
import com.bytedance.ug.sdk.share.impl.ui.panel.BasePanelDialog;
import com.bytedance.ug.sdk.share.impl.util.ShareBitmapUtils;

public class PosterShareDialog extends BasePanelDialog implements ShareDialogCallback {
    /**
     * Link info whose url becomes the title and whose schema becomes the description; its fallback
     * url is not read here.
     */
    private ShareLinkInfo entity;
    private com.bytedance.ug.sdk.share.api.ui.ShareConfirmDialog.ShareConfirmListener listener;
    private TextView titleView;
    private TextView contentView;
    private ImageView posterView;
    /**
     * Bitmap read by initViews; while null, neither preview view has its visibility or image
     * changed.
     */
    private Bitmap poster;
    private Button confirmButton;
    private ImageView closeView;

    /**
     * Container shown only for long posters, holding longPosterView.
     */
    private ScrollView scrollView;
    private ImageView longPosterView;

    public PosterShareDialog(Activity activity) {
        super(activity, R.style.share_dialog);
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.close_img);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAgent.onClick(v);
                dismiss();
            }
        });
        confirmButton = (Button) findViewById(R.id.poster_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickAgent runs before the listener; confirming does not dismiss the dialog.
                ClickAgent.onClick(v);
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
        posterView = (ImageView) findViewById(R.id.poster_img);
        scrollView = (ScrollView) findViewById(R.id.poster_scroll);
        longPosterView = (ImageView) findViewById(R.id.long_poster_img);
        if (poster != null) {
            float height = poster.getHeight();
            float width = poster.getWidth();
            // Posters taller than the preview area are shown in a scrollable view
            boolean isLongBitmap = ((height * ViewUtils.dpToPx(getContext(), 220.0f) > (width * 1.5f) * ViewUtils.dpToPx(getContext(), 274.0f)));
            // Dividing both sides by width and the 220 dp pixel value, a poster is long when
            // height/width exceeds 1.5 times the ratio of the 274 dp and 220 dp pixel values. At a
            // density where those are 274 and 220, the threshold is 411/220, about 1.87: a
            // 1000x2000 poster gives 440000 > 411000 and is long, while a 1000x1800 one gives
            // 396000 and is not.
            if (isLongBitmap) {
                scrollView.setVisibility(View.VISIBLE);
                // The long view shows a copy passed through ShareBitmapUtils.scaleBitmap, while
                // the short branch shows the original bitmap.
                longPosterView.setImageBitmap(ShareBitmapUtils.scaleBitmap(poster));
                // A configured offset of, say, 40 sets translationY to -40, moving the image up by
                // 40 pixels inside the scroll view; zero leaves it in place.
                if (ShareManager.getInstance().getImageTokenLongImageOffsetY() != 0) {
                    longPosterView.setTranslationY(-ShareManager.getInstance().getImageTokenLongImageOffsetY());
                }
                posterView.setVisibility(View.GONE);
            } else {
                posterView.setVisibility(View.VISIBLE);
                posterView.setImageBitmap(poster);
                scrollView.setVisibility(View.GONE);
            }
        }
        titleView = (TextView) findViewById(R.id.title_tv);
        contentView = (TextView) findViewById(R.id.content_tv);
        // Without link info, the title and description keep their layout text and stay visible.
        if (entity != null) {
            String title = entity.getUrl();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            String content = entity.getSchema();
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            } else {
                // An empty description is removed with GONE, so it takes no space, instead of
                // leaving a blank line.
                contentView.setVisibility(View.GONE);
            }
        }

        // The layout must give the confirm button a GradientDrawable background, or this cast
        // throws ClassCastException.
        int color = ShareManager.getInstance().getTokenButtonBgColor();
        ((GradientDrawable) confirmButton.getBackground()).setColor(color);
        int textColor = ShareManager.getInstance().getTokenButtonTextColor();
        confirmButton.setTextColor(textColor);

    }


    @Override
    public void dismiss() {
        // Closes first, then reports onDismiss to the listener on every call.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The poster layout must be inflated before initViews looks up its views; the window then
        // spans the full width with a content height, centered.
        setContentView(R.layout.share_poster_dialog);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        initViews();
    }

}
