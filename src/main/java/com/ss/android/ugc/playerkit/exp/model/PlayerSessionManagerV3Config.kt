package com.ss.android.ugc.playerkit.exp.model

/** Which kinds of play session the v3 session manager keeps out of its reuse pool. */
class PlayerSessionManagerV3Config(
    val disableAudioRecycle: Boolean = false,
    val disable264Recycle: Boolean = false,
    val disable266Recycle: Boolean = false,
    val disableSoftwareDecodeRecycle: Boolean = false,
    val disableSRRecycle: Boolean = false,
)
