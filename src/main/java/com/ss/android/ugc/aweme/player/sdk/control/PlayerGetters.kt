/*
 * Answers a player command from a PlayerHost's state by matching the command's type and reading a
 * value from the host or its video engine. Any null result, command type with no branch, or thrown
 * error is replaced by the command's own default, and a reason string is passed to getDefResult.
 * Helper functions turn numeric format and AAC profile codes into readable names. Other helpers
 * copy the host's header maps, so callers get new maps instead of the host's own.
 */
@file:JvmName("PlayerGetters")

package com.ss.android.ugc.aweme.player.sdk.control

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand.DefaultValueCommand

@Suppress("UNCHECKED_CAST")
fun <T : Any> PlayerHost.getCommandResult(command: PlayerCommand.DefaultValueCommand<T>): T? {
  // The try covers every engine call and the forced unwrap in the looping branch. A missing engine
  // or a failure then yields the default, carrying the exception text.
  return try {
      (when (command) {
        is DefaultValueCommand.SnapShotPlayCommand       -> {
          (sourceId == command.aid && isPlaying)
        }
        is DefaultValueCommand.MediaFileFormatCommand          -> {
          formatName(ttVideoEngine?.getIntOption(1403))
        }
        is DefaultValueCommand.AudioBitrateCommand     -> {
          ttVideoEngine?.getLongOption(64)
        }
        is DefaultValueCommand.PlayTimeSyncCommand        -> {
          // Gives -1 when there is no engine, so this branch never reaches the null fallback
          // below.
          ttVideoEngine?.getCurrentPlaybackTime() ?: -1
        }
        is DefaultValueCommand.VideoBitrateCommand       -> {
          ttVideoEngine?.getLongOption(60)
        }
        is DefaultValueCommand.AudioCodecTypeCommand      -> {
          ttVideoEngine?.getIntOption(44)
        }
        is DefaultValueCommand.AudioCodecNameCommand      -> {
          // Only code 4096 is named. Any other code, or no engine at all, gives the command
          // default with a null reason.
          if (ttVideoEngine?.getIntOption(44) == 4096) {
            "AAC"
          } else {
            command.getDefResult(null)
          }
        }
        is DefaultValueCommand.AudioCodecProfileCommand       -> {
          ttVideoEngine?.getIntOption(59)
        }
        is DefaultValueCommand.AudioCodecProfileNameCommand      -> {
          aacProfileName(ttVideoEngine?.getIntOption(59))
        }
        is DefaultValueCommand.AudioVolumeCommand        -> {
          volume
        }
        is DefaultValueCommand.LoopingCommand             -> {
            // The forced unwrap throws when the engine is absent, and the catch below turns that
            // into the default.
            ttVideoEngine!!.isLooping
        }
        is DefaultValueCommand.SrPerEffectAverageTimeCommand  -> {
          ttVideoEngine?.textureSurface?.getFloatOption(125)
        }
        is DefaultValueCommand.SrEffectErrorCodeCommand    -> {
          ttVideoEngine?.textureSurface?.getIntOption(126, 5)
        }
        is DefaultValueCommand.SrEffectErrorStrCommand -> {
          ttVideoEngine?.textureSurface?.getStringOption(127, 5)
        }
        is DefaultValueCommand.SuperResolutionTypeCommand          -> {
          getFloatValue(12)
        }
        is DefaultValueCommand.DebugInfoMapCommand      -> {
            this.copyDefaultHeaders()
        }
        is DefaultValueCommand.VideoPlayQualityExtMocMapCommand         -> {
            this.copyRequestHeaders()
        }
        is DefaultValueCommand.VideoBlockExtMocMapCommand         -> {
          this.copyPlayHeaders()
        }
        is DefaultValueCommand.VideoPlayEndExtMocMapCommand     -> {
          this.copyResponseHeaders()
        }
        is DefaultValueCommand.VideoPlayFailExtMocMapCommand        -> {
          this.copyCacheHeaders()
        }
        is DefaultValueCommand.FirstFrameInfoCommand        -> {
          this.playerExtrasOrEmpty()
        }
        is DefaultValueCommand.VrFreezeDirectorCommand -> {
          // Comparing with 1 makes a missing engine or surface give false rather than null, so the
          // null fallback is skipped.
          ttVideoEngine?.textureSurface?.getIntOption(137) == 1
        }
        is DefaultValueCommand.VideoPlaySpeedCommand       -> {
          // Uses 1.0f when the engine or its playback params are missing.
          ttVideoEngine?.playbackParams?.speed ?: 1.0f
        }
        else                                -> {
          // Command types with no branch here get the default rather than an error.
          command.getDefResult("No Such Getter Impl")
        }
      } ?: command.getDefResult("Result is Null")) as T
  } catch (e: Throwable) {
    // Catches Throwable, so even errors thrown by the engine end in the default with the
    // exception's text.
    command.getDefResult(e.toString())
  }
}

/**
 * Maps format codes 1 to 11 to names. Null or any other value gives NotInEnum.
 */
fun formatName(type: Int?): String = when (type) {
  1 -> "mp4"
  2 -> "flv"
  3 -> "cmaf"
  4 -> "hls"
  5 -> "dash"
  6 -> "bash"
  7 -> "mp3"
  8 -> "avph"
  9 -> "llash"
  10 -> "webrtc"
  11 -> "live"
  else -> "NotInEnum"
}

/**
 * Always prefixes the raw code. For example, 1 gives 1_FF_PROFILE_AAC_LOW, 5 gives 5_Unknown and
 * null gives null_Unknown.
 */
fun aacProfileName(type: Int?): String {
  val valueName = when (type) {
    0 -> "FF_PROFILE_AAC_MAIN"
    1 -> "FF_PROFILE_AAC_LOW"
    4 -> "FF_PROFILE_AAC_HE"
    28 -> "FF_PROFILE_AAC_HE_V2"
    2 -> "FF_PROFILE_AAC_SSR"
    22 -> "FF_PROFILE_AAC_LD"
    38 -> "FF_PROFILE_AAC_ELD"
    3 -> "FF_PROFILE_AAC_LTP"
    128 -> "FF_PROFILE_MPEG2_AAC_LOW"
    131 -> "FF_PROFILE_MPEG2_AAC_HE"
    else -> "Unknown"
  }
  return "${type}_${valueName}"
}

/**
 * Falls back to a new empty map when the host has no extras.
 */
private fun PlayerHost.playerExtrasOrEmpty() = this.playerExtras ?: hashMapOf()

/**
 * Copies into a new HashMap so changes to the result never reach the host's map. A null host map
 * yields an empty copy.
 */
private fun PlayerHost.copyRequestHeaders(): Map<String, String> {
    val tempHeaders = hashMapOf<String, String>()
    tempHeaders.putAll(this.requestHeaders ?: hashMapOf())
    return tempHeaders
}

private fun PlayerHost.copyResponseHeaders(): Map<String, String> {
    val tempHeaders = hashMapOf<String, String>()
    tempHeaders.putAll(responseHeaders ?: hashMapOf())
    return tempHeaders
}

private fun PlayerHost.copyPlayHeaders(): Map<String, String> {
    val tempHeaders = hashMapOf<String, String>()
    tempHeaders.putAll(playHeaders ?: hashMapOf())
    return tempHeaders
}

private fun PlayerHost.copyCacheHeaders(): Map<String, String> {
    val tempHeaders = hashMapOf<String, String>()
    tempHeaders.putAll(cacheHeaders ?: hashMapOf())
    return tempHeaders
}

/**
 * Same copy as the others, but the result is typed as HashMap.
 */
private fun PlayerHost.copyDefaultHeaders(): HashMap<String, String> {
    val tempHeaders = hashMapOf<String, String>()
    tempHeaders.putAll(defaultHeaders ?: hashMapOf())
    return tempHeaders
}
