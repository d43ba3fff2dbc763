package com.zenlafen.animax.player;

/** One drawn item of an AnimaX frame, in the order of the frame's indices. */
public class ShadowRoundRectDrawable {
}
