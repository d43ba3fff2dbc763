/*
 * Returns the playback info captured at construction, never null despite the nullable function
 * type.
 */
package com.bytedance.flow.butterfly.widget.artwork

import com.ss.android.ugc.aweme.simkit.api.PlayerController

class ValueSupplier(private val source: PlayerController.PlaybackInfo) : () -> PlayerController.PlaybackInfo? {

    override fun invoke(): PlayerController.PlaybackInfo {
        return source
    }
}
