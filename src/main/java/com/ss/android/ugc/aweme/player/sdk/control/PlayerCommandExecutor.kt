/*
 * Routes a PlayerCommand to a PlayerHost through the single entry point exec. Query commands
 * return a value read from the host. Setter commands are matched by subtype, and most of them are
 * forwarded to the host's video engine or to that engine's texture surface. Setters that need the
 * engine have no effect when getVideoEngine() yields null, except the frame-capture setter, which
 * reports an empty frame to its callback instead.
 */
@file:JvmName("PlayerCommandExecutor")

package com.ss.android.ugc.aweme.player.sdk.control

import android.os.Bundle
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand
import com.ss.android.ugc.aweme.player.sdk.monitor.PerformanceMonitor
import com.ss.texturerender.VideoSurface
import com.ss.texturerender.math.Matrix3x3d
import com.ss.texturerender.math.Quaternion
import com.ss.ttvideoengine.NativeThreadInterface
import com.ss.ttvideoengine.TTVideoEngine
import java.nio.ByteBuffer

/**
 * Maps null and false to 0 and true to 1, the form that the integer options set below take.
 */
fun Boolean?.boolToInt() = if (this == true) 1 else 0

/**
 * The command is widened to Any so one host method can serve every value type. The result is cast
 * back to T without a check, so a host that returns the wrong type only fails later, where the
 * caller uses the value.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> execQuery(host: PlayerHost, command: PlayerCommand.DefaultValueCommand<T>): T? {
    return host.getCommandResult(command as PlayerCommand.DefaultValueCommand<Any>) as T?
}

/**
 * Only DefaultValueCommand produces a result. Void and setter commands run for their effect and
 * return null, and any other command kind is ignored and also returns null.
 */
fun <T> exec(host: PlayerHost, command: PlayerCommand<T>): T? {
    when (command) {
        is PlayerCommand.DefaultValueCommand<T> -> return execQuery(host, command)
        is PlayerCommand.VoidCommand -> execVoid(host, command)
        is PlayerCommand.Setter<*> -> applySetter(host, command)
        else -> {}
    }
    return null
}

private fun applySetter(host: PlayerHost, setter: PlayerCommand.Setter<*>) {
    when (setter) {
        is PlayerCommand.Setter.ByteBufferCallbackSetter -> {
            // When there is no engine, or the engine has no texture surface, the callback receives
            // a null buffer with size 0x0 instead of a frame.
            host.getVideoEngine()?.run {
                textureSurface?.saveFrame(Bundle(), object : VideoSurface.SaveFrameCallback {
                    override fun onFrame(buffer: ByteBuffer?, width: Int, height: Int): Int {
                        setter.callback?.onFrame(buffer, width, height)
                        // The surface is told 0 whatever the callback does with the frame.
                        return 0
                    }
                }) ?: setter.callback?.onFrame(null, 0, 0)
            } ?: setter.callback?.onFrame(null, 0, 0)
        }
        is PlayerCommand.Setter.MotionEventSetter -> host.getVideoEngine()?.textureSurface?.onTouchEvent(setter.event)
        is PlayerCommand.Setter.ToggleSetter -> host.getVideoEngine()?.textureSurface?.setIntOption(106, setter.isEnabled.boolToInt())
        is PlayerCommand.Setter.FlagSetter -> host.getVideoEngine()?.textureSurface?.setIntOption(137, if (setter.isFlag) 1 else 0)
        is PlayerCommand.Setter.SurfaceSetter -> {
            val surface = setter.surfaceInfo?.surface
            val index = setter.surfaceInfo?.index
            // Nothing is attached unless both the surface and its index are present.
            if (surface != null && index != null) {
                host.getVideoEngine()?.setExtraSurface(surface, index)
            }
        }
        is PlayerCommand.Setter.AudioSetter -> PerformanceMonitor.setCallback(object : PerformanceMonitor.Callback2 {})
        is PlayerCommand.Setter.NativeThreadSetter -> TTVideoEngine.setNativeThreadInterface(object : NativeThreadInterface {
            // This interface is installed on TTVideoEngine itself rather than on the host's
            // engine. Each method only forwards to setter.nativeThread.
            override fun carethreadList(carelist: MutableList<Int>?) = setter.nativeThread.setCareList(carelist)

            override fun getPowerMode(): Int = setter.nativeThread.getPowerMode()

            override fun getProcessCpuUsage(): Float = setter.nativeThread.getProcessCpuUsage()

            override fun getThermalStatus(): Int = setter.nativeThread.getThermalStatus()

            override fun getThreadCpuUsage(tid: Int): Float = setter.nativeThread.getThreadCpuUsage(tid)

            override fun onLowPowerModeChanged(mode: Int) = setter.nativeThread.onLowPowerModeChanged(mode)

            override fun onTempStatusChanged(status: Int) = setter.nativeThread.onTempStatusChanged(status)

        })
        is PlayerCommand.Setter.EffectSetter -> host.getVideoEngine()?.let {
            // The effect is described only by these bundle keys, and both numbers are passed as
            // they stand.
            val bundle = Bundle()
            bundle.putInt("action", 134)
            bundle.putInt("effect_type", 8)
            it.setEffect(bundle)
        }
        is PlayerCommand.Setter.DoubleCallbackSetter -> {
            host.getVideoEngine()?.textureSurface?.setOnHeadposeChangedListener(object : VideoSurface.OnHeadposeChangedListener {
                override fun onHeadposeChanged(quaternion: Quaternion?) {
                    // The head-pose quaternion becomes a 3x3 rotation matrix, and only its yaw
                    // Euler angle reaches the callback.
                    val matrix = Matrix3x3d.rotationMatrix3x3(quaternion)
                    setter.callback?.accept(matrix.toEulerYaw())
                }
            })
            // The listener is installed before this option is set. Both steps are skipped when the
            // engine or its surface is missing.
            host.getVideoEngine()?.textureSurface?.setIntOption(135, setter.index)

        }
        is PlayerCommand.Setter.BooleanValueSetter -> host.getVideoEngine()?.setIntOption(499, setter.isFlag.boolToInt())
        is PlayerCommand.Setter.FloatSetter -> host.setMute(setter.volume)
        is PlayerCommand.Setter.DecryptionKeySetter -> host.getVideoEngine()?.setDecryptionKey(setter.decryptionKey)
        is PlayerCommand.Setter.ActiveFlagSetter -> host.setMute(true)
        is PlayerCommand.Setter.InactiveFlagSetter -> host.setMute(false)
        else -> {}
    }
}

/**
 * exec sends void commands here and then returns null for them.
 */
private fun execVoid(host: PlayerHost, command: PlayerCommand.VoidCommand) {
}
