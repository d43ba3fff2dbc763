package com.ss.android.ugc.aweme.simkit.impl.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The kit's texture view: a TextureView that knows the holder that plays on its surface. */
public class SimTextureView extends TextureView {
    private PlayerViewHolder relatedSurfaceHolder;

    public SimTextureView(Context context) {
        super(context);
    }

    public SimTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRelatedSurfaceHolder(PlayerViewHolder holder) {
        this.relatedSurfaceHolder = holder;
    }
}
