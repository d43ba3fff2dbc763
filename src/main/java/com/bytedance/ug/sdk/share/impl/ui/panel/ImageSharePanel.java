/*
 * Adds a full-screen preview of the content's thumbnail to the share panel. When a thumbnail
 * exists, bindViews stretches the window and the panel container to full height and inflates the
 * preview stub. addRows, which onCreate runs after bindViews, then shows the bitmap as converted
 * by ShareBitmapUtils.toPreviewBitmap.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.r.R;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.util.ShareBitmapUtils;

public class ImageSharePanel extends SharePanelDialog {

    private ImageView previewView;

    private Bitmap bitmap;

    private ShareContent shareContent;

    public ImageSharePanel(Activity activity) {
        super(activity);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        shareContent = panel.getContentInfo();
        bitmap = shareContent.getThumbnail();
        // Without a thumbnail the panel keeps the base layout and previewView stays null, which
        // addRows allows for by checking bitmap.
        if (bitmap == null) {
            return;
        }
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        FrameLayout.LayoutParams pm = (FrameLayout.LayoutParams) panelContainer.getLayoutParams();
        pm.height = ViewGroup.LayoutParams.MATCH_PARENT;
        panelContainer.setLayoutParams(pm);

        ViewStub viewStub = (ViewStub) findViewById(R.id.share_preview_stub);
        View view = viewStub.inflate();
        previewView = view.findViewById(R.id.share_preview_image);
    }

    @Override
    protected void addRows() {
        super.addRows();
        if (bitmap != null) {
            previewView.setImageBitmap(ShareBitmapUtils.toPreviewBitmap(bitmap));
        }
    }
}
