package com.bytedance.ies.xelement

import android.content.Context
import android.net.Uri
import android.widget.VideoView
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.p
import com.zenlafen.tasm.behavior.ui.LynxUI

/** The x-video element: plays the video at its src in the platform's video view. */
open class LynxVideoManagerLite(context: LynxContext) : LynxUI<VideoView>(context) {

    override fun createView(context: Context?): VideoView = VideoView(context)

    @p(a = "src")
    fun setSrc(src: String?) {
        if (!src.isNullOrEmpty()) {
            mView.setVideoURI(Uri.parse(src))
        }
    }

    @p(a = "autoplay")
    fun setAutoPlay(autoPlay: Boolean) {
        if (autoPlay) mView.start() else mView.pause()
    }
}
