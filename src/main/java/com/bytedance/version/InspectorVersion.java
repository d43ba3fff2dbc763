/*
 * Reports a fixed version string for the inspector.
 */
package com.bytedance.version;

public class InspectorVersion {
    public static String getVersion() {
        return "2.6.1-inspector";
    }
}
