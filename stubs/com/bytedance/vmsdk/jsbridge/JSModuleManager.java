// Stand-in for the JS worker SDK's (vmsdk) module manager: the native modules of a JS worker that runs
// beside a page. The worker engine is not rebuilt; the app only hands a manager on to its monitor.
package com.bytedance.vmsdk.jsbridge;

public class JSModuleManager {
}
