/*
 * Reads sensor and network facts using the Context held by the AppRuntime singleton. It returns
 * null or "unknown" when that context or a needed system service is missing. getSensors lists the
 * sensors, and getNetworkType reports "wifi", "2G", "3G", "4G" or "unknown".
 */
package com.evnoza;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.evnoza.runtime.AppRuntime;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;

public class SystemInfoProvider {
    public static List<Sensor> getSensors() {
        MethodCollector.i(24340);
        Context context = AppRuntime.getInstance().getContext();
        if (context == null) {
            MethodCollector.o(24340);
            return null;
        }
        final SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
        if (sensorManager == null) {
            MethodCollector.o(24340);
            return null;
        }
        // -1 is Sensor.TYPE_ALL, so sensors of every type are listed.
        List<Sensor> sensors = sensorManager.getSensorList(-1);
        MethodCollector.o(24340);
        return sensors;
    }

    public static String getNetworkType() {
        MethodCollector.i(24563);
        try {
            Context context = AppRuntime.getInstance().getContext();
            if (context == null) {
                MethodCollector.o(24563);
                return "unknown";
            }
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                MethodCollector.o(24563);
                return "unknown";
            }
            NetworkInfo wifiNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Type 1 is ConnectivityManager.TYPE_WIFI. Only an active Wi-Fi connection gives
            // "wifi"; any other active network, or none at all, falls through to the telephony
            // check.
            if (wifiNetworkInfo != null && wifiNetworkInfo.getType() == 1) {
                MethodCollector.o(24563);
                return "wifi";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            if (tm == null) {
                MethodCollector.o(24563);
                return "unknown";
            }
            // 0 is PackageManager.PERMISSION_GRANTED; without READ_PHONE_STATE the result is
            // "unknown" and TelephonyManager.getNetworkType is never called.
            int type = ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
            if (type != 0) {
                MethodCollector.o(24563);
                return "unknown";
            }
            // Maps TelephonyManager network-type codes as follows. GPRS, EDGE, CDMA, 1xRTT and
            // iDEN (1, 2, 4, 7, 11) become 2G. UMTS, the EVDO variants, the HSPA family and eHRPD
            // become 3G, and LTE (13) becomes 4G. Code 0 and any other value, such as a newer
            // type, become "unknown".
            switch (tm.getNetworkType()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    MethodCollector.o(24563);
                    return "2G";
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    MethodCollector.o(24563);
                    return "3G";
                case 13:
                    MethodCollector.o(24563);
                    return "4G";
                default:
                    MethodCollector.o(24563);
                    return "unknown";
            }
        } catch (Exception e) {
            MethodCollector.o(24563);
            return "unknown";
        }
    }
}
