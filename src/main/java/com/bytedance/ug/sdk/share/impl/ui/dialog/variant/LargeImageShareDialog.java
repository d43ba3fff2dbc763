/*
 * Dialog with a large picture. It uses a fixed layout and caps the title at two lines. The first
 * picture is loaded into the image view, and a tap on that view reports a detail click.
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
import com.bytedance.ug.sdk.share.api.entity.ShareImage;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;

public class LargeImageShareDialog extends BaseShareDialog {

    private ImageView imageView;

    public LargeImageShareDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_dialog_large_image;
    }

    @Override
    public void bindViews() {
        if (titleView != null) {
            titleView.setMaxLines(2);
        }
        imageView = findViewById(R.id.image);

        // Only the first picture's URL is requested; a null or empty list means nothing is loaded.
        if (contentInfo.getPics() != null && contentInfo.getPics().size() > 0) {
            // 这里只返回第一张
            final String s = contentInfo.getPics().get(0).getUrl();
            ShareManager.getInstance().loadImage(s, new ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap image) {
                    // onSuccess may be called from any thread, so the view update is posted to the
                    // main looper. It is applied only if the view exists and the bitmap is
                    // non-null and not recycled.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageView != null && image != null && !image.isRecycled()) {
                                imageView.setImageBitmap(image);
                            }
                        }
                    });
                }

                // Failure leaves the image view as the layout defines it.
                @Override
                public void onFailed() {

                }
            });
        }
    }

    @Override
    public void bindActions() {
        // bindViews must have run first; if the layout has no image view, no click handler is
        // attached.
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
