package com.ss.android.vendorcamera;

/**
 * Hears a camera unit's recording; the units tell it nothing yet.
 */
public interface CaptureListener {
}
