/*
 * Routes a call named by a string to the matching UIListItem method, passing on the parameter map
 * and usually the callback that carries the result back.
 */
package com.zenlafen.tasm.behavior.ui.list;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.utils.MethodInvoker;

public class UIListItem$$MethodInvoker implements MethodInvoker<UIListItem> {
  @Override
  public void invoke(UIListItem obj, String methodName, ReadableMap param, Callback callback) {
    switch (methodName) {
      case "fetchAccessibilityTargets":
        obj.fetchAccessibilityTargets(param, callback);
        break;
      case "requestAccessibilityFocus":
        obj.requestAccessibilityFocus(param, callback);
        break;
      case "requestUIInfo":
        obj.requestUIInfo(param, callback);
        break;
      case "scrollIntoView":
        // scrollIntoView takes only the parameters, so this invoker never calls the callback for
        // this name.
        obj.scrollIntoView(param);
        break;
      case "boundingClientRect":
        obj.boundingClientRect(param, callback);
        break;
      case "innerText":
        obj.innerText(param, callback);
        break;
      case "takeScreenshot":
        obj.takeScreenshot(param, callback);
        break;
      // Any name without a case, including a near-miss in letter case, sends 3 to the callback
      // instead of throwing; a null name throws NullPointerException at the switch.
      default:
        // Unknown method name
        callback.invoke(3);
        break;
    }
  }
}
