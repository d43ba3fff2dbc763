package android.ss.com.vboost;

import android.os.Build;

/** Which vendor boost SDK the device can use. */
public final class SdkInitChecker {

    private SdkInitChecker() {
    }

    /** True on a device of the maker whose vip-thread client ChryProvider drives. */
    public static boolean isChryRom() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
