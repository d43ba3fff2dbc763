package com.ss.android.ugc.aweme.simkit.impl.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The kit's surface view: a SurfaceView that knows the holder that plays on its surface. */
public class SimSurfaceView extends SurfaceView {
    private PlayerViewHolder relatedSurfaceHolder;

    public SimSurfaceView(Context context) {
        super(context);
    }

    public SimSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRelatedSurfaceHolder(PlayerViewHolder holder) {
        this.relatedSurfaceHolder = holder;
    }

    public PlayerViewHolder getRelatedSurfaceHolder() {
        return relatedSurfaceHolder;
    }
}
