/*
 * Each static entry point builds a MetricParser through create with a fixed scope, entry name and
 * code, then passes it with the caller's ApiInvoker to EntryCommon.execute and returns whatever
 * that yields as T. Camera actions use the "video" scope and audio actions use the "audio" scope,
 * and each action has its own code. The platform call itself lives in the ApiInvoker, so callers
 * hand the work in rather than running it directly.
 */
package com.bytedance.bpea.entry.media

import com.bytedance.bpea.basics.Cert
import com.bytedance.bpea.entry.common.EntryCommon

class MediaEntries {
    /**
     * Holds the caller's guarded call; its invoke is reached only through the lambda handed to
     * EntryCommon.execute.
     */
    interface ApiInvoker<T> {
        fun invoke(): T
    }

    /**
     * 相机隐私项
     */
    class CameraEntry {
        /**
         * JvmStatic lets Java call these as static methods of CameraEntry rather than through
         * Companion.
         */
        companion object {
            /**
             * 打开相机
             */
            @JvmStatic
            fun <T> openCamera(cert: Cert, apiInvoker: ApiInvoker<T>): T {
                // Scope video, name camera_open and code 100206 define the MetricParser that
                // execute receives for this action.
                val metric = create(
                        cert,
                        arrayOf("video"),
                        "camera_open",
                        100206)
                return EntryCommon.execute(metric) { apiInvoker.invoke() }
            }

            /**
             * 关闭相机
             */
            @JvmStatic
            fun <T> closeCamera(cert: Cert, apiInvoker: ApiInvoker<T>): T {
                // Follows the same flow as openCamera, with name camera_close and code 100201.
                val metricParser = create(
                        cert,
                        arrayOf("video"),
                        "camera_close",
                        100201)
                return EntryCommon.execute(metricParser) { apiInvoker.invoke() }
            }
        }
    }

    /**
     * 音频隐私项
     */
    class AudioEntry {
        companion object {
            /**
             * 开始录制
             */
            @JvmStatic
            fun <T> startAudio(cert: Cert, apiInvoker: ApiInvoker<T>): T {
                // Audio actions share the audio scope: start, stop and release use codes 100400,
                // 100401 and 100403.
                val metric = create(
                        cert,
                        arrayOf("audio"),
                        "audio_start",
                        100400)
                return EntryCommon.execute(metric) { apiInvoker.invoke() }
            }

            /**
             * 停止录音
             */
            @JvmStatic
            fun <T> stopAudio(cert: Cert, apiInvoker: ApiInvoker<T>): T {
                // Uses name audio_stop and code 100401; otherwise identical to startAudio.
                val metricParser = create(
                        cert,
                        arrayOf("audio"),
                        "audio_stop",
                        100401)
                return EntryCommon.execute(metricParser) { apiInvoker.invoke() }
            }

            /**
             * 释放录音器
             */
            @JvmStatic
            fun <T> releaseAudio(cert: Cert, apiInvoker: ApiInvoker<T>): T {
                // Uses name audio_release and code 100403; otherwise identical to startAudio.
                val metricParser = create(
                        cert,
                        arrayOf("audio"),
                        "audio_release",
                        100403)
                return EntryCommon.execute(metricParser) { apiInvoker.invoke() }
            }
        }
    }
}
