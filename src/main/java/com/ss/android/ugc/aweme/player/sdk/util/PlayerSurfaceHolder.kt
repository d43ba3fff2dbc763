package com.ss.android.ugc.aweme.player.sdk.util

import android.os.Handler
import android.os.Looper

/**
 * The callback queues' handler: runs what is posted on the main looper.
 */
class PlayerSurfaceHolder : Handler(Looper.getMainLooper())
