package com.ss.android.deviceregister.params;

import android.content.Context;
import android.os.Build;

import com.ss.android.common.AppInfo;
import com.ss.android.deviceregister.DeviceRegisterManager;

import java.util.Map;

/** The device's own parameters of the fullest level (Level.L0) of the common parameters. */
public final class DeviceParamsHelper {
    private DeviceParamsHelper() {
    }

    /** The hardware's serial id goes only while the data protection switch (gdprSwitch) is off. */
    public static void appendDeviceParams(Context context, AppInfo appInfo, Map<String, String> params, boolean gdprSwitch) {
        if (Build.SUPPORTED_ABIS.length > 0) {
            params.put("cpu_abi", Build.SUPPORTED_ABIS[0]);
        }
        params.put("rom", Build.DISPLAY);
        if (!gdprSwitch && context != null) {
            String serial = DeviceRegisterManager.getSerialId(context);
            if (serial != null && !serial.isEmpty()) {
                params.put("serial_number", serial);
            }
        }
    }
}
