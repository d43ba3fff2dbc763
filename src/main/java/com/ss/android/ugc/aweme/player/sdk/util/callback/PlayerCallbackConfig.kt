/*
 * Holds the execTogether flag, read once from player settings when this file's class first loads.
 */
@file:JvmName("PlayerCallbackConfig")

package com.ss.android.ugc.aweme.player.sdk.util.callback

import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter

val execTogether = PlayerSettingCenter.isExecPlayerCallbackTogether()
