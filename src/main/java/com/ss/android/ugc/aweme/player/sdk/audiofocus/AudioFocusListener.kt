/*
 * Receives audio focus gains and losses, flagged when caused by self-competition.
 */
package com.ss.android.ugc.aweme.player.sdk.audiofocus

interface AudioFocusListener {

    fun onAudioFocusChange(hasFocus: Boolean, isFromSelfCompete: Boolean)
}
