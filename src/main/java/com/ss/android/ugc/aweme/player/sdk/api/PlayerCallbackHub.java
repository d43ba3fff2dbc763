package com.ss.android.ugc.aweme.player.sdk.api;

/** The hub that a player's events go through to the play that is using the player. */
public class PlayerCallbackHub {
}
