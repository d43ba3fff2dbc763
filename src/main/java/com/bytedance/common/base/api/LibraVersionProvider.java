/*
 * Supplies the Libra version string; the push AppInfo holds one.
 */
package com.bytedance.common.base.api;

public interface LibraVersionProvider {

    String getLibraVersion();
}
