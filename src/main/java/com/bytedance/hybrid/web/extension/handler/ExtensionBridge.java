/*
 * Adds an extension's handler under a method name to the ExtendableContext of the host that its
 * spec targets; the three-argument overload uses priority 0.
 */
package com.bytedance.hybrid.web.extension.handler;

import com.bytedance.hybrid.web.extension.host.ExtendableHost;
import com.bytedance.hybrid.web.extension.spec.ExtensionSpec;

/** Puts an extension's handler on the host its spec names. */
public class ExtensionBridge {
    public static void registerHandler(ExtensionSpec spec, String methodName, ExtensionHandler handler) {
        registerHandler(spec, methodName, handler, 0);
    }

    /**
     * The spec's target must be an ExtendableHost, or the cast throws ClassCastException.
     */
    public static void registerHandler(ExtensionSpec spec, String methodName, ExtensionHandler handler, int priority) {
        ((ExtendableHost) spec.getTarget()).getExtendableContext().addHandler(methodName, handler, priority);
    }
}
