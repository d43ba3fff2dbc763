/*
 * Maps a video length to the list of frame positions to use.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.LongVector

interface FrameProvider {
    fun getKeyFrames(videoLength: Long): LongVector
}
