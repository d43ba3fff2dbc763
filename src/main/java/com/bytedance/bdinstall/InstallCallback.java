package com.bytedance.bdinstall;

/**
 * Told once: the registration's result, or that it took too long.
 */
public interface InstallCallback {

    void onResult(InstallResult result);

    void onTimedOut();
}
