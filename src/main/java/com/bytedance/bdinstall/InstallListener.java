/*
 * Told when a registration finishes, with its device and install ids.
 */
package com.bytedance.bdinstall;

public interface InstallListener {

    void onInstallFinished(InstallResult result);
}
