package com.ss.android.ugc.aweme.simkit.impl.player;

import com.ss.android.ugc.playerkit.model.PlayerRequest;

/** The base of the kit's player listeners that follow what is drawn: each step is heard and, here, let be. */
public class PlayerSurfaceHolder {
    /** The first frame of a play was drawn. */
    public void onRenderFirstFrame(String reason, PlayerRequest request) {
    }
}
