/*
 * Chooses which asset graph config BachLib's constructor loads.
 */
package com.fenleza.bach.sdk.api;

public enum DetectScene {
    Face,
    Photo,
    Verify,
    FaceMask,
}
