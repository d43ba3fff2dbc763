/*
 * Collects device facts into one JSONObject through getDeviceInfoJson, which calls the other
 * public getters in turn: Build strings, ABIs, screen metrics, total RAM, internal and external
 * storage totals, and the bytes used by the app's own data directories. Numeric getters report
 * failure as -1 rather than throwing. RAM falls back from ActivityManager to /proc/meminfo, and
 * storage falls back from the long StatFs getters to the int ones below API 18. The nested
 * AbiHelper fixes the ABI format once per process according to SDK level. Most methods bracket
 * their body with MethodCollector.i and .o calls that share one id on each exit path.
 */
package com.evnoza;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

public class DeviceInfoUtils {
    /**
     * Accepts names that are "cpu" followed only by digits, such as cpu0 or cpu12, and also the
     * bare name cpu, for which the digit loop runs zero times; cpufreq is rejected.
     */
    private static final FileFilter cpuDirFilter;

    // Finds a line starting with key and returns the first integer that follows it, or -1.
    public static int readIntByKey(String key, FileInputStream in) {
        MethodCollector.i(33354);
        // Only one read of up to 1024 bytes is made, so a key whose line starts beyond what that
        // read returns is not found.
        byte[] buf = new byte[1024];
        try {
            int readBytes = in.read(buf);
            int i = 0;
            while (i < readBytes) {
                // Matching starts only at index 0 or right after a newline byte (10); the newline
                // itself is stepped over so that j begins on the next line's first character.
                if (buf[i] == 10 || i == 0) {
                    if (buf[i] == 10) {
                        i++;
                    }
                    for (int j = i; j < readBytes; j++) {
                        int offset = j - i;
                        // The first mismatching byte abandons this line; when the last key
                        // character matches, parsing starts there, so "MemTotal:   3867456 kB"
                        // with key MemTotal gives 3867456.
                        if (buf[j] != key.charAt(offset)) {
                            break;
                        } else if (offset == key.length() - 1) {
                            int value = parseLeadingInt(buf, j);
                            MethodCollector.o(33354);
                            return value;
                        }
                    }
                }
                i++;
            }
            MethodCollector.o(33354);
            return -1;
        } catch (IOException | NumberFormatException e) {
            MethodCollector.o(33354);
            return -1;
        }
    }

    /**
     * Scans from start to the next newline or the buffer end, skips non-digit bytes and parses the
     * first run of digits; no digit before the newline gives -1. A minus sign is skipped like any
     * other non-digit, so "-5" gives 5.
     */
    private static int parseLeadingInt(byte[] buf, int start) {
        MethodCollector.i(33364);
        int notDigitIndex = -1;
        int i = start;
        while (i < buf.length && buf[i] != 10) {
            if (!Character.isDigit(buf[i])) {
                i++;
            } else {
                int j = i + 1;
                while (j < buf.length && Character.isDigit(buf[j])) {
                    j++;
                }
                int value = Integer.parseInt(new String(buf, 0, i, j - i));
                MethodCollector.o(33364);
                return value;
            }
        }
        MethodCollector.o(33364);
        return notDigitIndex;
    }

    public static long getSystemTotalSize() {
        MethodCollector.i(33433);
        long size = -1;
        if (Environment.getRootDirectory() != null) {
            size = DeviceInfoUtils.getStatTotalBytes(Environment.getRootDirectory().getPath());
        }
        MethodCollector.o(33433);
        return size;
    }

    /**
     * The literal equals Environment.MEDIA_MOUNTED; a read-only state such as "mounted_ro" counts
     * as not mounted.
     */
    private static boolean isExternalStorageMounted() {
        MethodCollector.i(33651);
        boolean mounted = Environment.getExternalStorageState().equals("mounted");
        MethodCollector.o(33651);
        return mounted;
    }

    /**
     * Recurses into subdirectories and adds plain file lengths. When listFiles returns null, as
     * for an unreadable directory or a non-directory, that entry contributes 0.
     */
    private static long getDirSize(File dir) {
        MethodCollector.i(33584);
        File[] files = dir.listFiles();
        if (files == null) {
            MethodCollector.o(33584);
            return 0;
        }
        long totalSizeOfDir = 0;
        for (File file : files) {
            totalSizeOfDir += file.isDirectory() ? getDirSize(file) : file.length();
        }
        MethodCollector.o(33584);
        return totalSizeOfDir;
    }

    private static long getStatTotalBytes(String path) {
        MethodCollector.i(33583);
        try {
            StatFs statFs = new StatFs(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long total = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
                MethodCollector.o(33583);
                return total;
            }
            // Below API 18 only the int getters exist; widening each to long before multiplying
            // keeps, for example, 4096-byte blocks times 1,000,000 blocks at 4,096,000,000 instead
            // of overflowing int.
            long total = ((long) statFs.getBlockSize()) * ((long) statFs.getBlockCount());
            MethodCollector.o(33583);
            return total;
        } catch (IllegalArgumentException e) {
            MethodCollector.o(33583);
            return -1;
        }
    }

    public static long getExternalTotalSize() {
        MethodCollector.i(33448);
        long size = -1;
        if (DeviceInfoUtils.isExternalStorageMounted() && Environment.getExternalStorageDirectory() != null) {
            size = DeviceInfoUtils.getStatTotalBytes(Environment.getExternalStorageDirectory().getPath());
        }
        MethodCollector.o(33448);
        return size;
    }

    /**
     * Prefers ActivityManager.MemoryInfo.totalMem on API 16 and up. Below that, or when the
     * activity service is missing, it reads MemTotal from /proc/meminfo; that value is in kB,
     * hence the factor 1024 to return bytes.
     */
    public static long getTotalMemory(Context context) {
        MethodCollector.i(33273);
        FileInputStream fileInputStream = null;
        long totalMem = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService("activity");
            if (am != null) {
                am.getMemoryInfo(info);
                totalMem = info.totalMem;
            }
        }
        if (totalMem == -1) {
            try {
                fileInputStream = new FileInputStream("/proc/meminfo");
                totalMem = ((long) DeviceInfoUtils.readIntByKey("MemTotal", fileInputStream)) * 1024;
            } catch (Exception e) {
                // keep -1 when /proc/meminfo cannot be read
            } catch (Throwable th) {
                // Errors and other non-Exception throwables still close the stream and end the
                // trace span before being rethrown.
                DeviceInfoUtils.closeQuietly(fileInputStream);
                MethodCollector.o(33273);
                throw th;
            }
            // Runs after success or after a swallowed Exception; if opening the file failed, the
            // stream is still null, which closeQuietly ignores.
            DeviceInfoUtils.closeQuietly(fileInputStream);
        }
        MethodCollector.o(33273);
        return totalMem;
    }

    /**
     * Exceptions from close are printed rather than thrown, so cleanup cannot replace the caller's
     * result.
     */
    private static void closeQuietly(Closeable closeable) {
        MethodCollector.i(33666);
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(33666);
    }

    /**
     * Sums the recursive sizes of /data/data/<package> and of <external
     * storage>/Android/data/<package>. Returns -1 for a null context, an empty package name, a
     * missing private directory or any Throwable; a missing external directory just adds nothing.
     */
    public static long getAppStorageSize(Context context) {
        MethodCollector.i(33510);
        if (context == null) {
            MethodCollector.o(33510);
            return -1;
        }
        try {
            String packageName = context.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                MethodCollector.o(33510);
                return -1;
            }
            long total;
            String dataDirPath = "/data/data/" + packageName;
            File dataDir = new File(dataDirPath);
            if (dataDir.exists()) {
                total = 0 + DeviceInfoUtils.getDirSize(dataDir);
            } else {
                MethodCollector.o(33510);
                return -1;
            }
            String externalDirPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/Android/data/").append(packageName).toString();
            File externalDir = new File(externalDirPath);
            if (externalDir.exists()) {
                total += DeviceInfoUtils.getDirSize(externalDir);
            }
            MethodCollector.o(33510);
            return total;
        } catch (Throwable t) {
            t.printStackTrace();
            MethodCollector.o(33510);
            return -1;
        }
    }

    public static String getAbis() {
        MethodCollector.i(33721);
        String abis = AbiHelper.getAbi();
        MethodCollector.o(33721);
        return abis;
    }

    /**
     * putOpt skips null values, so a null Build field leaves its key out. An exception stops
     * filling at that point, but the keys put so far are still returned. For example, a null
     * context gives app_storage_size -1, then getScreenInfo throws, and every key from
     * screen_width on is absent.
     */
    public static JSONObject getDeviceInfoJson(Context context) {
        MethodCollector.i(33766);
        JSONObject json = new JSONObject();
        try {
            json.putOpt("app_storage_size", Long.valueOf(getAppStorageSize(context)));
            json.putOpt("model", Build.MODEL);
            json.putOpt("os_api_level", Integer.valueOf(Build.VERSION.SDK_INT));
            json.putOpt("device", Build.DEVICE);
            json.putOpt("brand", Build.BRAND);
            json.putOpt("product", Build.PRODUCT);
            json.putOpt("os_version", Build.VERSION.RELEASE);
            json.putOpt("board", Build.BOARD);
            json.putOpt("hardware", Build.HARDWARE);
            json.putOpt("abis", getAbis());
            ScreenInfo screenInfo = getScreenInfo(context);
            json.putOpt("screen_width", Integer.valueOf(screenInfo.width));
            json.putOpt("screen_height", Integer.valueOf(screenInfo.height));
            json.putOpt("width_dpi", Float.valueOf(screenInfo.xdpi));
            json.putOpt("height_dpi", Float.valueOf(screenInfo.ydpi));
            json.putOpt("density", Float.valueOf(screenInfo.density));
            json.putOpt("density_dpi", Integer.valueOf(screenInfo.densityDpi));
            json.putOpt("screen_inch", Double.valueOf(screenInfo.screenInch));
            json.putOpt("memory_total_size", Long.valueOf(getTotalMemory(context)));
            json.putOpt("storage_total_external_size", Long.valueOf(getExternalTotalSize()));
            json.putOpt("storage_total_internal_size", Long.valueOf(getSystemTotalSize()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(33766);
        return json;
    }

    static {
        MethodCollector.i(33778);
        cpuDirFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String path = pathname.getName();
                if (path.startsWith("cpu")) {
                    for (int i = 3; i < path.length(); i++) {
                        if (!Character.isDigit(path.charAt(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        };
        MethodCollector.o(33778);
    }

    /**
     * Starts from getMetrics, then raises width and height independently to the largest value
     * among getRealSize and getRealMetrics (API 17+) and the display mode's physical size (API
     * 23+), so the two may come from different sources. Without a window service, the ScreenInfo
     * is returned with none of its fields set here.
     */
    public static ScreenInfo getScreenInfo(Context context) {
        MethodCollector.i(33257);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        ScreenInfo screenInfo = new ScreenInfo();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            screenInfo.width = dm.widthPixels;
            screenInfo.height = dm.heightPixels;
            screenInfo.xdpi = dm.xdpi;
            screenInfo.ydpi = dm.ydpi;
            screenInfo.density = dm.density;
            screenInfo.densityDpi = dm.densityDpi;
            int realWidth;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point realSize = new Point();
                windowManager.getDefaultDisplay().getRealSize(realSize);
                if (realSize.x > screenInfo.width) {
                    screenInfo.width = realSize.x;
                }
                if (realSize.y > screenInfo.height) {
                    screenInfo.height = realSize.y;
                }
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                if (dm.widthPixels > screenInfo.width) {
                    screenInfo.width = dm.widthPixels;
                }
                if (dm.heightPixels > screenInfo.height) {
                    screenInfo.height = dm.heightPixels;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                realWidth = display.getMode().getPhysicalWidth();
                int realHeight = display.getMode().getPhysicalHeight();
                if (realWidth > screenInfo.width) {
                    screenInfo.width = realWidth;
                }
                if (realHeight > screenInfo.height) {
                    screenInfo.height = realHeight;
                }
            }
            // Diagonal from pixels over dpi on each axis: 1080/480 = 2.25 in and 1920/480 = 4 in
            // give sqrt(2.25² + 4²) ≈ 4.59 in. The dpi values remain those taken from getMetrics
            // even when width or height came from a later source.
            screenInfo.screenInch = Math.sqrt(Math.pow(screenInfo.width / screenInfo.xdpi, 2.0d) + Math.pow(screenInfo.height / screenInfo.ydpi, 2.0d));
        }
        MethodCollector.o(33257);
        return screenInfo;
    }

    static class AbiHelper {
        static final LegacyAbiProvider impl;

        /**
         * Appends each entry of Build.SUPPORTED_ABIS followed by "_", so arm64-v8a then
         * armeabi-v7a give "arm64-v8a_armeabi-v7a_"; a null array gives "". It extends
         * LegacyAbiProvider so that impl can hold either provider.
         */
        private static class Api21AbiProvider extends LegacyAbiProvider {
            private Api21AbiProvider() {
                super();
            }

            @Override
            public String getAbi() {
                String result = "";
                if (Build.SUPPORTED_ABIS == null) {
                    return result;
                }
                for (String abi : Build.SUPPORTED_ABIS) {
                    result = new StringBuilder(String.valueOf(result)).append(abi).append("_").toString();
                }
                return result;
            }
        }

        /**
         * Joins CPU_ABI and CPU_ABI2 with one "_", for example "armeabi-v7a_armeabi"; a null field
         * appears as "null".
         */
        private static class LegacyAbiProvider {
            private LegacyAbiProvider() {
            }

            public String getAbi() {
                return new StringBuilder(String.valueOf(Build.CPU_ABI)).append("_").append(Build.CPU_ABI2).toString();
            }
        }

        static {
            MethodCollector.i(33251);
            LegacyAbiProvider legacyAbiProvider;
            // Build.SUPPORTED_ABIS exists from API 21, so older devices get the legacy provider;
            // impl is final and keeps this choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                legacyAbiProvider = new Api21AbiProvider();
            } else {
                legacyAbiProvider = new LegacyAbiProvider();
            }
            impl = legacyAbiProvider;
            MethodCollector.o(33251);
        }

        public static String getAbi() {
            MethodCollector.i(33190);
            String abi = impl.getAbi();
            MethodCollector.o(33190);
            return abi;
        }
    }
}
