/*
 * Watches for the first rendered frame and, when the player reports a software decode type, calls
 * onSoftwareDecodeFirstFrame on the CommandHandler; otherwise it only logs.
 */
package com.ss.android.ugc.aweme.simkit.impl.decodefallback;

import com.ss.android.ugc.aweme.simkit.SimKitLog;
import com.ss.android.ugc.aweme.simkit.impl.decode.fallback.CommandHandler;
import com.ss.android.ugc.aweme.simkit.impl.player.PlayerSurfaceHolder;
import com.ss.android.ugc.aweme.video.simplayer.PlayerContainer;
import com.ss.android.ugc.playerkit.model.PlayerRequest;

public class HardwareDecodeFallback extends PlayerSurfaceHolder {
    private final PlayerContainer player;
    private final CommandHandler viewHolder;

    public HardwareDecodeFallback(PlayerContainer player, CommandHandler viewHolder) {
        this.player = player;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onRenderFirstFrame(String reason, PlayerRequest request) {
        super.onRenderFirstFrame(reason, request);
        // Any decode type other than 6 or 4 leaves this false, and the callback is skipped.
        boolean softwareDecode = false;
        // decode types 6 and 4 mean software decoding
        if (player.getPlayInfo().getDecodeType() == 6 || player.getPlayInfo().getDecodeType() == 4) {
            softwareDecode = true;
        }
        SimKitLog.logDebug("HardwareDecodeAfterSoftwareBlockIssue", "onRenderFirstFrame softwareDecode: " + softwareDecode);
        if (softwareDecode) {
            viewHolder.onSoftwareDecodeFirstFrame();
        }
    }
}
