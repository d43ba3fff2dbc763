/*
 * Dialog with a picture. It picks one of two layouts depending on whether the bound content
 * carries share-user info. It loads the first picture's URL through the shared loader, and a tap
 * on the picture reports a detail click.
 */
package com.bytedance.ug.sdk.share.impl.ui.dialog.variant;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.share.R;
import com.bytedance.ug.sdk.share.api.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareData;
import com.bytedance.ug.sdk.share.api.entity.ShareImage;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;

public class ImageShareDialog extends BaseShareDialog {

    private ImageView imageView;

    /**
     * Drives getLayoutId, and is set only in bindData, so bindData must run before onCreate asks
     * for the layout.
     */
    private boolean hasImage;


    public ImageShareDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return hasImage ? R.layout.share_dialog_image_v2 : R.layout.share_dialog_image_without_v2;
    }

    @Override
    public void bindData(ShareData content, RecognizeDialogListener listener) {
        super.bindData(content, listener);
        if (content != null) {
            // A null content leaves hasImage at its previous value, which is false for a new
            // dialog.
            hasImage = content.getShareUserInfo() != null;
        }
    }

    @Override
    public void bindViews() {
        if (titleView != null) {
            titleView.setMaxLines(2);
        }
        imageView = findViewById(R.id.image);

        // Only the first picture is loaded; a null or empty list skips loading and the view keeps
        // its layout default.
        if (contentInfo.getPics() != null && contentInfo.getPics().size() > 0) {
            // 这里只返回第一张
            final String s = contentInfo.getPics().get(0).getUrl();
            ShareManager.getInstance().loadImage(s, new ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap image) {
                    // Posting to the main looper lets onSuccess arrive on any thread, and a null
                    // or recycled bitmap is skipped.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageView != null && image != null && !image.isRecycled()) {
                                imageView.setImageBitmap(image);
                            }
                        }
                    });
                }

                // A failed load is ignored, leaving the image view unchanged.
                @Override
                public void onFailed() {

                }
            });
        }
    }

    @Override
    public void bindActions() {
        // Layouts without an image view get no extra click handler.
        if (imageView == null) {
            return;
        }

        // 点击图片
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickAgent.onClick(view);
                onDetailClicked();
            }
        });

    }
}
