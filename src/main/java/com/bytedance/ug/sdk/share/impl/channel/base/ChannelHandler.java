package com.bytedance.ug.sdk.share.impl.channel.base;

import android.content.Intent;

/** Receives the activity result of a channel that shares through another app's activity. */
public interface ChannelHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
