package com.ss.android.ugc.effectmanager.effect.model;

/** An effect that a scanned QR code points to, as the platform answers it. */
public class PlatformEffect {
}
