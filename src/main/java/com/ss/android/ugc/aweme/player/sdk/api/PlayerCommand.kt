/*
 * Defines a sealed hierarchy of player commands, each marked sync or async, and each with a
 * fallback result from getDefResult. Every getDefResult override first records its params string
 * through setValue, then returns a fixed fallback: null at the root, a per-command default in
 * DefaultValueCommand, and false in BooleanCommand and Setter. DefaultValueCommand objects pair
 * that default with a snake_case key passed as mocName. Setter subclasses carry the payload a
 * command hands over, such as a flag, a key, a surface, subtitles or callbacks, and nest the
 * interfaces those payloads implement.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.Surface
import com.ss.android.ugc.playerkit.function.Consumer
import java.nio.ByteBuffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * The type parameter is covariant (out), so any command can be handled as a PlayerCommand of a
 * wider result type, for instance PlayerCommand<Any?>.
 */
sealed class PlayerCommand<out T>(val isAsync: Boolean) {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Base fallback: it stores params and yields null, for commands that declare no default of
     * their own.
     */
    open fun getDefResult(params: String? = null): T? {
        setValue(params)
        return null
    }

    /**
     * Only setValue writes this, and each getDefResult call overwrites it, so it holds just the
     * params of the most recent call.
     */
    private var storedValue: String? = null

    fun setValue(value: String?) {
        storedValue = value
    }

    /**
     * isAsync defaults to false here, and no object below passes it, so every command in this
     * group is synchronous; defValue is what getDefResult returns.
     */
    sealed class DefaultValueCommand<out T>(private val defValue: T?, val mocName: String?, isAsync: Boolean = false) : PlayerCommand<T>(isAsync) {
        override fun getDefResult(params: String?): T? {
            setValue(params)
            return defValue
        }

        /**
         * The default passed up is null, so getDefResult on this command yields null rather than a
         * Boolean.
         */
        class NullBooleanCommand protected constructor() : DefaultValueCommand<Boolean?>(null, null, false) {
            var key: String? = null
                private set
        }

        /**
         * Returns -1 as its fallback, for example getDefResult("x") stores "x" and gives -1L; the
         * zero-default bitrate commands below behave the same way with 0.
         */
        object TotalPlayTimeCommand : DefaultValueCommand<Long>(-1, "total_play_time")

        object AudioBitrateCommand : DefaultValueCommand<Long>(0, "audio_bitrate")

        object VideoBitrateCommand : DefaultValueCommand<Long>(0, "video_bitrate")

        /**
         * String defaults differ by command: "Unknown" here and for the codec profile name,
         * "other" for the codec name, and an empty string for the effect error text.
         */
        object MediaFileFormatCommand : DefaultValueCommand<String?>("Unknown", "media_file_format")

        object AudioCodecTypeCommand : DefaultValueCommand<Int>(0, "audio_codec_type")

        object AudioCodecNameCommand : DefaultValueCommand<String?>("other", "audio_codec_name")

        object AudioCodecProfileCommand : DefaultValueCommand<Int>(-1, "audio_codec_profile")

        object AudioCodecProfileNameCommand : DefaultValueCommand<String?>("Unknown", "audio_codec_profile_name")

        /**
         * Volume, speed and super resolution type fall back to 1.0f, while the effect timing and
         * enhance value fall back to 0.0f.
         */
        object AudioVolumeCommand : DefaultValueCommand<Float>(1.0f, "audio_volume")

        object PlayTimeSyncCommand : DefaultValueCommand<Int>(-1, "play_time_sync")

        object LoopingCommand : DefaultValueCommand<Boolean>(true, "looping")

        object SrPerEffectAverageTimeCommand : DefaultValueCommand<Float>(0.0f, "sr_per_effect_average_time")

        object SrEffectErrorCodeCommand : DefaultValueCommand<Int>(0, "sr_effect_error_code")

        object SrEffectErrorStrCommand : DefaultValueCommand<String?>("", "sr_effect_error_str")

        /**
         * The HashMap is created once, when the object is initialised, so every call returns the
         * same mutable instance and entries put into it by one caller are seen by later callers;
         * the other map defaults below share this property.
         */
        object DebugInfoMapCommand : DefaultValueCommand<HashMap<String, String>?>(HashMap(), "debug_info_map")

        object SuperResolutionTypeCommand : DefaultValueCommand<Float>(1.0f, "super_resolution_type")

        object VideoPlayQualityExtMocMapCommand : DefaultValueCommand<Map<String, String>?>(HashMap(), "video_play_quality_ext_moc_map")

        object VideoBlockExtMocMapCommand : DefaultValueCommand<Map<String, String>?>(HashMap(), "video_block_ext_moc_map")

        object VideoPlayEndExtMocMapCommand : DefaultValueCommand<Map<String, String>?>(HashMap(), "video_play_end_ext_moc_map")

        object VideoPlayFailExtMocMapCommand : DefaultValueCommand<Map<String, String>?>(HashMap(), "video_play_fail_ext_moc_map")

        object VrFreezeDirectorCommand : DefaultValueCommand<Boolean>(true, "vr_freeze_director")

        object VideoPlaySpeedCommand : DefaultValueCommand<Float>(1.0f, "video_play_speed")

        object FirstFrameInfoCommand : DefaultValueCommand<Map<String, Any?>?>(HashMap(), "first_frame_info")

        object StereoscopyCommand:DefaultValueCommand<Boolean>(false,"is_stereoscopy")

        /** The decoder's picture features (10-bit HDR, Display P3, enhancement): 0 where unsupported. */
        object Hdr10bitCommand : DefaultValueCommand<Int>(0, "hdr_10bit")

        object DisplayP3Command : DefaultValueCommand<Int>(0, "display_p3")

        object VqEnhanceCommand : DefaultValueCommand<Int>(0, "vq_enhance_type")

        object VqEnhanceValueCommand : DefaultValueCommand<Float>(0.0f, "vq_enhance_value")

        /**
         * A class rather than an object because each instance carries its own aid; all instances
         * share the false fallback and key.
         */
        class SnapShotPlayCommand(val aid: String?): DefaultValueCommand<Boolean>(false, "is_snap_shot_play")
    }

    /** Commands run for their effect alone, with no result. */
    sealed class VoidCommand : PlayerCommand<Unit>(false)

    /**
     * Overrides the result type to non-null Boolean, so callers get false instead of null when the
     * fallback is used.
     */
    sealed class BooleanCommand(isAsync: Boolean) : PlayerCommand<Boolean>(isAsync) {
        override fun getDefResult(params: String?): Boolean {
            setValue(params)
            return false
        }

        object DefaultBooleanCommand : BooleanCommand(false)

        object AltBooleanCommand : BooleanCommand(false)
    }

    /**
     * isAsync defaults to true, so the flag, interval and key setters directly below are
     * asynchronous, while every setter that passes false is synchronous. The fallback is false.
     */
    sealed class Setter<T>(private val data: T?, isAsync: Boolean = true) : PlayerCommand<Boolean>(isAsync) {
        override fun getDefResult(params: String?): Boolean {
            setValue(params)
            return false
        }

        object DisabledFlagSetter : Setter<Boolean>(false)

        object HiddenFlagSetter : Setter<Boolean>(false)

        object ActiveFlagSetter : Setter<Boolean>(true)

        object InactiveFlagSetter : Setter<Boolean>(false)

        /**
         * The interval is both exposed as a property and passed up as the setter's data.
         */
        class IntervalSetter(val interval: Int) : Setter<Int>(interval)

        class DecryptionKeySetter(val decryptionKey: String) : Setter<String>(decryptionKey)

        /** Hands the player's audio performance to the performance monitor. */
        object AudioSetter : Setter<Boolean>(true, false)

        /** Turns the engine's effect on for the played video. */
        object EffectSetter : Setter<Boolean>(true, false)

        /** Gives the engine the host's view of its native threads, power and temperature. */
        class NativeThreadSetter(val nativeThread: NativeThreadSetter.NativeThread) : Setter<NativeThreadSetter.NativeThread>(nativeThread, false) {
            /**
             * Queries that return power mode, thermal status and CPU usage, per process or per
             * thread id, plus two change notifications for power mode and temperature status.
             */
            interface NativeThread {
                fun setCareList(careList: MutableList<Int>?)

                fun getPowerMode(): Int

                fun getProcessCpuUsage(): Float

                fun getThermalStatus(): Int

                fun getThreadCpuUsage(tid: Int): Float

                fun onLowPowerModeChanged(mode: Int)

                fun onTempStatusChanged(status: Int)
            }
        }

        /**
         * The constructor is protected and the class is final, so only code inside the class can
         * create it; the same holds for the other protected-constructor setters below.
         */
        class FloatSetter protected constructor() : Setter<Float>(null, false) {
            var volume: Float = 0f
                private set
        }

        class BooleanValueSetter protected constructor() : Setter<Boolean>(null, false) {
            var isFlag: Boolean = false
                private set
        }

        /**
         * Pairs a Double consumer with an index; the callback is null and the index 0 until set
         * from inside the class.
         */
        class DoubleCallbackSetter protected constructor() : Setter<Consumer<Double>>(null, false) {
            var callback: Consumer<Double>? = null
                private set
            var index: Int = 0
                private set
        }

        class EqualizerSetter protected constructor() : Setter<EqualizerSetter.EqualizerControl>(null, false) {
            var equalizer: EqualizerControl? = null
                private set

            /**
             * Preset and level are read-write, gain is read-only, and band gains are read one
             * index at a time but written as a whole list.
             */
            interface EqualizerControl {
                var preset: Int

                var level: Int

                val gain: Float

                fun getBandGain(index: Int): Float


                fun setBandGains(bandGains: List<Int>?)
            }
        }

        /**
         * Typed on EqualizerControl like EqualizerSetter, but declares no fields of its own.
         */
        class ListenerSetter protected constructor() : Setter<EqualizerSetter.EqualizerControl>(null, false)

        class SetSubTitle protected constructor() : Setter<SetSubTitle.SubTitle>(null, false) {
            var subTitle: SubTitle? = null
                private set

            var timestamp: Long = 0
                private set

            var subTitleCallback: SubTitleLoadCallback? = null
                private set

            data class SubTitle(val list: List<SubTitleInfo>) {
                /**
                 * Produces {"list": [...]} from the entries in order, leaving out any entry whose
                 * conversion returns null or throws, so an empty list or all-failing entries give
                 * {"list": []}.
                 */
                fun toJSONObject(): JSONObject {
                    val json = JSONObject()
                    val subTitleList = list
                    val subTitleArray = JSONArray()
                    for (subTitle in subTitleList) {
                        try {
                            val item = subTitle.toJSONObject()
                            if (item != null) {
                                subTitleArray.put(item)
                            }
                        } catch (e: Throwable) {
                        }
                    }
                    json.put("list", subTitleArray)
                    return json
                }
            }

            data class SubTitleInfo(val id: Long, val language: String, val languageId: Long, val url: String, val expireTime: Long, val format: String, val subId: Long) {
                /**
                 * Some keys differ from the property names: languageId maps to "language_id",
                 * expireTime to "expire" and subId to "sub_id". If any put throws, the method
                 * returns null, and SubTitle.toJSONObject then drops that entry.
                 */
                fun toJSONObject(): JSONObject? {
                    var json: JSONObject? = JSONObject()
                    try {
                        json?.put("id", id)
                                ?.put("language", language)
                                ?.put("language_id", languageId)
                                ?.put("url", url)
                                ?.put("expire", expireTime)
                                ?.put("format", format)
                                ?.put("sub_id", subId)
                    } catch (ignore: Throwable) {
                        // Discards the partly filled object so callers never receive an entry with
                        // only some keys.
                        json = null
                    }
                    return json
                }
            }

            interface SubTitleLoadCallback {
                /**
                 * Receives a nullable url string.
                 */
                fun onSubTitle(url: String?)
            }
        }

        class SurfaceSetter protected constructor() : Setter<SurfaceSetter.SurfaceInfo>(null, false) {
            var surfaceInfo: SurfaceInfo? = null
                private set

            class SurfaceInfo {
                val surface: Surface? = null

                val index: Int = 0
            }
        }

        class ToggleSetter protected constructor() : Setter<Boolean>(null, false) {
            var isEnabled: Boolean = false
                private set
        }

        class FlagSetter protected constructor() : Setter<Boolean>(null, false) {
            var isFlag: Boolean = false
                private set
        }

        class MotionEventSetter protected constructor() : Setter<MotionEvent>(null, false) {
            var event: MotionEvent? = null
                private set
        }

        class ByteBufferCallbackSetter protected constructor() : Setter<ByteBufferCallbackSetter.ByteBufferCallback>(null, false) {
            var callback: ByteBufferCallback? = null
                private set

            interface ByteBufferCallback {
                /**
                 * Delivers a frame buffer, which may be null, along with its width and height.
                 */
                fun onFrame(buffer: ByteBuffer?, width: Int, height: Int)
            }
        }
    }
}
