/*
 * Holds the app-wide Context and Application set by init, and at init decides whether the running
 * process is the main one by comparing its name with the package name. The process name is
 * resolved lazily from three sources tried in order: the platform API on API 28 and later, the
 * hidden ActivityThread method through reflection, then /proc/<pid>/cmdline. The first non-empty
 * answer is cached in a static field and returned from then on.
 */
package com.bytedance.flow.butterfly.util2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class ProcessContext {

  /**
   * init gives appContext and context the same value, and every Context getter below returns
   * appContext.
   */
  public static Application application;
  public static Context appContext;
  public static Context context;
  private static String processName;
  static Boolean isMainProcess = null;

  public static Context getAppContext() {
    return appContext;
  }

  public static String getProcessName(Context context) {
    return resolveProcessName(context);
  }

  public static void init(Context context, Application application) {
    MethodCollector.i(82);
    // Only context is null-checked; application may be null, because process-name resolution never
    // reads the Context it is passed.
    if (context == null) {
      NullPointerException nullPointerException = new NullPointerException("application = null");
      MethodCollector.o(82);
      throw nullPointerException;
    } else {
      ProcessContext.appContext = context;
      ProcessContext.context = context;
      ProcessContext.application = application;

      String currentProcessName = getProcessName(application);
      String packageName = context.getPackageName();

      // Stays null until init runs; if no process name can be resolved the comparison gives false.
      isMainProcess = packageName.equals(currentProcessName);
      MethodCollector.o(82);
    }
  }

  public static String getCurrentProcessName() {
    return getProcessName(getAppContext());
  }

  /** Fetch process name from miscellaneous sources */
  private static String resolveProcessName(Context context) {
    String processName;

    // A cached non-empty name short-circuits every later lookup.
    if (!TextUtils.isEmpty(ProcessContext.processName)) return ProcessContext.processName;

    processName = getProcessNameFromSystem();

    if (!TextUtils.isEmpty(processName)) {
      ProcessContext.processName = processName;
      return ProcessContext.processName;
    }

    processName = getProcessNameFromActivityThread();

    if (!TextUtils.isEmpty(processName)) {
      ProcessContext.processName = processName;
      return ProcessContext.processName;
    }

    processName = readProcessNameFromCmdline();

    if (!TextUtils.isEmpty(processName)) {
      ProcessContext.processName = processName;
      return ProcessContext.processName;
    }

    // Every source failed, so null or an empty string is stored, which the isEmpty check above
    // treats as uncached, and the next call retries.
    ProcessContext.processName = processName;
    return ProcessContext.processName;
  }

  public static Application getApplication() {
    return application;
  }

  public static Application application() {
    return application;
  }

  public static Context getContext() {
    return appContext;
  }

  public static Context context() {
    return appContext;
  }

  public static Context get() {
    return appContext;
  }

  public static Boolean isMainProcess() {
    return isMainProcess;
  }

  /** Fetch the process name from cmdline */
  private static String readProcessNameFromCmdline() {
    String res = "";
    BufferedReader reader = null;

    try {
      try {
        reader =
            new BufferedReader(
                new InputStreamReader(
                    new FileInputStream(
                        "/proc/" + android.os.Process.myPid() + "/cmdline"),
                    StandardCharsets.ISO_8859_1));

        StringBuilder builder = new StringBuilder();
        int read;
        // The file holds NUL-separated arguments; stopping at the first 0 byte, or at -1 for end
        // of stream, keeps only the first one, the process name, and ISO-8859-1 maps each byte to
        // one char.
        while ((read = reader.read()) > 0) {
          builder.append((char) read);
        }

        res = builder.toString();
      } catch (Throwable throwable) {
        // Any failure opening or reading the file returns null, and the finally block still closes
        // the reader.
        return null;
      }

      return res;
    } finally {
      try {
        if (reader != null) reader.close();
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * get process name of current process
   *
   * <p>if process name could not be found, return null
   *
   * @return process name
   */
  private static String getProcessNameFromSystem() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      try {
        return Application.getProcessName();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  private static String getProcessNameFromActivityThread() {
    String res = null;
    try {
      @SuppressLint("PrivateApi")
      Class<?> activityThread =
          Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
      // The static method is invoked through reflection with a null receiver; any throwable or a
      // non-String result leaves res null.
      Method packageName = activityThread.getDeclaredMethod("currentProcessName");
      packageName.setAccessible(true);
      Object invoke = packageName.invoke(null);
      if (invoke instanceof String) {
        res = (String) invoke;
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return res;
  }
}
