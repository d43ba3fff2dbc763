/*
 * Static helpers for finding out which process the code runs in, plus MD5 hashing, hex formatting,
 * stack trace text and conversion between JSONObject and string maps. getCurrentProcessName tries
 * four sources in order: Application.getProcessName, reflection on ActivityThread,
 * /proc/<pid>/cmdline, then ActivityManager. It stops at the first non-empty result and caches it
 * in the static processName field. isCurrentMainProcess builds on that lookup, and isMainProcess
 * applies the same test to a name the caller supplies. A process counts as main when its name has
 * no colon and equals the package name.
 */
package com.bytedance.common.wschannel.system;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessUtils {

    /**
     * Cached process name. While it is null or empty, each getCurrentProcessName call repeats the
     * lookups, so a failed lookup is retried later instead of being remembered.
     */
    private static String processName;

    private static String getProcessNameByApp() {
        // Application.getProcessName exists only from API 28, so earlier versions return null and
        // the next source is tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return Application.getProcessName();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static String formatTime(long time) {
        // Uses the default locale and style, so the text differs between devices.
        DateFormat format = java.text.DateFormat.getDateTimeInstance();
        return format.format(new Date(time));
    }

    public static String md5(String key) {
        // A null or empty key yields an empty string rather than a hash.
        if(TextUtils.isEmpty(key)) {
            return "";
        }
        String cacheKey;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash depends on it for non-ASCII
            // keys.
            digest.update(key.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            String temp;
            for (byte aByte : bytes) {
                // Masking with 0xFF makes negative bytes positive. A single digit is padded, for
                // example 0x0A gives "a" and then "0a", so the 16 digest bytes always give 32
                // lowercase hex characters.
                temp = Integer.toHexString(0xFF & aByte);
                if (temp.length() == 1) {
                    sb.append("0");
                }
                sb.append(temp);
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is unavailable, callers get an empty string, the same as for empty input.
            return "";
        }
        return cacheKey;
    }

    public static String stackTraceToString(Throwable e) {
        if (e == null) {
            return null;
        }
        String info = null;
        PrintWriter pw = null;
        try {
            StringWriter writer = new StringWriter();
            pw = new PrintWriter(writer);
            // Writes the throwable's trace first, then separate full traces for its cause and the
            // cause's cause. Deeper causes show only inside those traces' own "Caused by"
            // sections.
            e.printStackTrace(pw);
            Throwable cause = e.getCause();
            if(cause != null) {
                cause.printStackTrace(pw);
                Throwable cause_1 = cause.getCause();
                if(cause_1 != null) {
                    cause_1.printStackTrace(pw);
                }
            }
            info = writer.toString();
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (pw != null) {
                // Only the PrintWriter is closed here; the StringWriter holds no resources.
                pw.close();
            }
        }

        return info;
    }

    /**
     * 将指定byte数组转换成16进制字符串
     */
    public static String bytesToHex(byte[] b) {
        // For example {0x0A, (byte) 0xFF} gives "0A FF".
        return bytesToHexWithSeparator(b, " ");
    }

    /**
     * 将指定byte数组转换成带指定分隔符字符串
     *
     * @param b byte数组
     * @param separator 分隔符
     */
    public static String bytesToHexWithSeparator(byte[] b, String separator) {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            builder.append(hex);
            builder.append(separator);
        }
        // trim strips only whitespace, so a space separator leaves no trailing gap. A separator
        // such as "-" stays at the end: {0x0A, 0xFF} gives "0A-FF-".
        return builder.toString().toUpperCase().trim();
    }

    public static Map<String, String> jsonToMap(JSONObject jsonObject) {
        Map<String, String> result = new HashMap<>();
        if(jsonObject == null) {
            return result;
        }
        Iterator<String> iterator = jsonObject.keys();
        String key;
        Object value;
        while (iterator.hasNext()) {
            key = iterator.next();
            // Empty keys are skipped. Each value is stored via toString, so numbers become text
            // and nested objects become JSON strings.
            if(TextUtils.isEmpty(key)) {
                continue;
            }
            value = jsonObject.opt(key);
            result.put(key, value == null ? null : value.toString());
        }
        return result;
    }

    public static JSONObject mapToJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        if(map == null || map.isEmpty()) {
            return jsonObject;
        }
        for(Map.Entry<String, String> entry : map.entrySet()) {
            if(TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            try {
                // Android's JSONObject.put removes the key when the value is null, so null map
                // values do not appear in the result.
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * 是否是主进程
     *
     * @param context
     */
    public static boolean isCurrentMainProcess(Context context) {
        String currentProcessName = getCurrentProcessName(context);
        // A colon marks a secondary process such as "com.example:push", which returns false. Only
        // an exact match with the package name returns true, and a null name returns false.
        if ((currentProcessName != null) && currentProcessName.contains(":")) {
            return false;
        }
        return currentProcessName != null && currentProcessName.equals(context.getPackageName());
    }

    /**
     * Tell whether a service is still running
     *
     * @param context     context
     * @param serviceName a subclass of {@link Service}
     * @return true - service is running, false - not running
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceName) {
        if (context == null || serviceName == null) {
            return false;
        }
        try {
            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // Integer.MAX_VALUE asks for no limit on the list. Matching compares fully qualified
            // class names only. On newer Android versions the list covers only the caller's own
            // services.
            for (ActivityManager.RunningServiceInfo si : mgr
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (si != null && si.service != null && TextUtils.equals(serviceName.getName(), si.service.getClassName())) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies the same rule as isCurrentMainProcess to a name the caller already has, which skips
     * the lookup chain.
     */
    public static boolean isMainProcess(Context context, String processName) {
        if (processName != null && processName.contains(":")) {
            return false;
        }
        return processName != null && processName.equals(context.getPackageName());
    }

    private static String getProcessNameReflect() {
        String processName = null;
        try {
            // Loads the hidden ActivityThread class without initializing it. currentProcessName is
            // static, so it is invoked with a null receiver. A non-String result or any failure
            // leaves the result null.
            final Class<?> activityThread = Class.forName("android.app.ActivityThread", false,
                    Application.class.getClassLoader()
            );
            final Method methodCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName");
            methodCurrentProcessName.setAccessible(true);
            final Object invokeResult = methodCurrentProcessName.invoke(null);
            if (invokeResult instanceof String) {
                processName = (String) invokeResult;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getCurrentProcessName(Context context){
        // Once a non-empty name is cached, later calls return it at once and never run the lookups
        // again.
        if (!StringUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getProcessNameByApp();
        if (StringUtils.isEmpty(processName)) {
            // Each fallback runs only when every earlier source gave null or an empty string.
            processName = getProcessNameReflect();//反射调用系统方法
        }

        if (StringUtils.isEmpty(processName)) {
            processName = readProcessNameFromProc();
        }

        if (StringUtils.isEmpty(processName)) {
            processName = getProcessNameFromActivityManager(context);
        }

        return processName;
    }

    public static boolean isPushProcess(String processName) {
        // True only for names ending in ":push", such as "com.example:push". A null name returns
        // false.
        return processName != null && processName.endsWith(":push");
    }

    /**
     * 读取/proc/pid/cmdline文件来获取进程名
     */
    private static String readProcessNameFromProc() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), "iso-8859-1"));
            String processName = "";
            int c;

            // Reading stops at the first NUL (0) or at end of file (-1), so only the first
            // argument, the process name, is kept. An empty file yields "", which
            // getCurrentProcessName treats as a miss.
            while ((c = br.read()) > 0) {
                processName += (char) c;
            }

            if (Logger.debug()) {
                Logger.d("Process", "get processName = " + processName);
            }

            return processName;

        }  catch (Throwable t) {
            // Fall through and return null
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    // Ignore close failures
                }
            }
        }
        return null;
    }

    /**
     * 通过ActivityManager 获取进程名
     */
    private static String getProcessNameFromActivityManager(Context context) {
        if(context == null){
            return null;
        }
        String result = null;
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If this list is null, the loop throws a NullPointerException, which the catch turns
            // into a null result.
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
            int pid = Process.myPid();

            for (ActivityManager.RunningAppProcessInfo proc : procList) {
                // A pid matches at most one running process, so result ends up either that
                // process's name or null.
                if (proc.pid == pid) {
                    if (Logger.debug()) {
                        Logger.d("Process", "processName = " + proc.processName);
                    }

                    result = proc.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
