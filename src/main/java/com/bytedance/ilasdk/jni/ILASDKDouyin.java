package com.bytedance.ilasdk.jni;

/**
 * The scanner's module functions: they hand the native side the host's delegates and create its Scan and Search.
 */
public class ILASDKDouyin {
  public static void UpdateLoggerDelegate(LoggerDelegate delegate) {
    ILASDKDouyinJNI.UpdateLoggerDelegate(LoggerDelegate.getCPtr(delegate), delegate);
  }

  public static void UpdateTeaDelegate(TeaDelegate delegate) {
    ILASDKDouyinJNI.UpdateTeaDelegate(TeaDelegate.getCPtr(delegate), delegate);
  }

  public static void UpdateMonitorDelegate(MonitorDelegate delegate) {
    ILASDKDouyinJNI.UpdateMonitorDelegate(MonitorDelegate.getCPtr(delegate), delegate);
  }

  public static void UpdateNetworkDelegate(NetworkDelegate delegate) {
    ILASDKDouyinJNI.UpdateNetworkDelegate(NetworkDelegate.getCPtr(delegate), delegate);
  }

  public static void UpdateABSettingDelegate(ABSettingDelegate delegate) {
    ILASDKDouyinJNI.UpdateABSettingDelegate(ABSettingDelegate.getCPtr(delegate), delegate);
  }

  /** A new Scan on the config and the model delegate, or null when the native side makes none. */
  public static Scan CreateScan(Config config, ModelDelegate modelDelegate) {
    long cPtr = ILASDKDouyinJNI.CreateScan(Config.getCPtr(config), config, ModelDelegate.getCPtr(modelDelegate), modelDelegate);
    return (cPtr == 0) ? null : new Scan(cPtr, true);
  }

  /** A new Search over what the scan found, or null when the native side makes none. */
  public static Search CreateSearch(Config config, Scan scan) {
    long cPtr = ILASDKDouyinJNI.CreateSearch(Config.getCPtr(config), config, Scan.getCPtr(scan), scan);
    return (cPtr == 0) ? null : new Search(cPtr, true);
  }
}
