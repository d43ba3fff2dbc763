/*
 * Classifies the device into a ROM_TYPE using the build manufacturer and fingerprint, system
 * properties read through a getprop child process, and a check in SdkInitChecker. getRomType tries
 * the checks in a fixed order and returns the first match, so a device that matches several checks
 * gets the earliest one. Each call may start new getprop processes.
 */
package android.ss.com.vboost.utils;

import android.os.Build;
import android.ss.com.vboost.SdkInitChecker;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

    /**
     * Each constant carries a short name and a small index; MZ has an index, but getRomType never
     * returns it.
     */
    public enum ROM_TYPE {
        UNKNOWN("unknown", 0),
        SS("ss", 0b0001),
        CHRY("chry", 0b0010),
        XM("xm", 0b0011),
        OP("op", 0b0100),
        VO("vo", 0b0101),
        MZ("mz", 0b0110),
        LV("lv", 0b0111),
        ;

        private String name;
        private int index;

        // 构造方法 （默认为私有，无修饰符即默认）
        private ROM_TYPE(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * isMiui, isOppo and isVivo each start a getprop process, and isLenovo may start a fourth when
     * the fingerprint is empty, so a device with no match pays for all of them.
     */
    public static ROM_TYPE getRomType() {
        if (RomUtils.isSamsung()) {
            return ROM_TYPE.SS;
        }
        if (RomUtils.isChry()) {
            return ROM_TYPE.CHRY;
        }
        if (RomUtils.isMiui()) {
            return ROM_TYPE.XM;
        }
        if (RomUtils.isOppo()) {
            return ROM_TYPE.OP;
        }
        if (RomUtils.isVivo()) {
            return ROM_TYPE.VO;
        }
        if (RomUtils.isLenovo()) {
            return ROM_TYPE.LV;
        }


        return ROM_TYPE.UNKNOWN;
    }

    public static String getSystemProperty(final String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Only the first output line is read; an empty stream gives null from readLine, the
            // same value returned on IOException, so callers test the result with
            // TextUtils.isEmpty.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (final IOException ex) {
            VLog.debug("RomUtils", "Unable to read sysprop " + propName);
            ex.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (final IOException e) {
                    VLog.debug("RomUtils", "Exception while closing InputStream");
                    e.printStackTrace();
                }
            }
            if (p != null) {
                // Ends the child process whether or not reading succeeded.
                p.destroy();
            }
        }
        return line;
    }


    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            // This match is case-sensitive, unlike isOppo and isVivo, which lower-case the value
            // first.
            return manufacturer.contains("samsung");//是否是三星手机
        }
        return false;
    }

    public static boolean isChry() {
        return SdkInitChecker.isChryRom();
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isOppo() {
        String brand = getSystemProperty("ro.product.brand");
        if (!TextUtils.isEmpty(brand)) {
            return brand.toLowerCase().contains("oppo");//是否是OPPO手机
        }
        return false;
    }


    public static boolean isVivo() {
        String brand = getSystemProperty("ro.vivo.os.name");
        if (!TextUtils.isEmpty(brand)) {
            return brand.toLowerCase().contains("funtouch");//是否是VIVO手机
        }
        return false;
    }

    public static boolean isLenovo() {
        String fingerprint = Build.FINGERPRINT;
        if (!TextUtils.isEmpty(fingerprint)) {
            // With a non-empty fingerprint the result rests on it alone; the incremental build
            // property is read only when the fingerprint is empty.
            return fingerprint.contains("VIBEUI_V2");
        }
        String version = getSystemProperty("ro.build.version.incremental");
        return !TextUtils.isEmpty(version) && version.contains("VIBEUI_V2");
    }

}
