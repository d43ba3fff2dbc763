package com.ss.android.vendorcamera;

import android.hardware.camera2.CameraCharacteristics;

/**
 * The keys of the vendor camera's supported values that Camera2 does not name; a camera unit
 * matches them by name.
 */
public final class VendorCameraKeys {
    public static final CameraCharacteristics.Key<Integer> FLASH_MODES = key("flash_mode", Integer.class);
    public static final CameraCharacteristics.Key<Integer> FACE_DETECT_MODES = key("face_detect", Integer.class);
    public static final CameraCharacteristics.Key<Long> ISO_RANGE = key("support_iso", Long.class);
    public static final CameraCharacteristics.Key<Float> EXPOSURE_RANGE = key("support_exposure", Float.class);

    private VendorCameraKeys() {
    }

    @SuppressWarnings("unchecked")
    private static <T> CameraCharacteristics.Key<T> key(String name, Class<T> type) {
        return (CameraCharacteristics.Key<T>) ReflectiveFactory.createInstance(
                "android.hardware.camera2.CameraCharacteristics$Key", name, type);
    }
}
