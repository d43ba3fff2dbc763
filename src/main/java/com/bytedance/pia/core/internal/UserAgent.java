/*
 * Builds a user agent string from the device's Build fields once, on first call, through a holder
 * class whose static initializer runs a single time.
 */
package com.bytedance.pia.core.internal;

import android.os.Build;

/**
 * 标准的 UserAgent
 * <p>例如：</p>
 * <p>(Linux; Android 10; Mi 9 Pro 5G Build/QKQ1.190828.002) Mobile PIA/2.3.5
 */
public class UserAgent {
    public static String getUserAgent() {
        return UserAgentHolder.USER_AGENT;
    }

    /**
     * 生成 UserAgent
     *
     * @return UserAgent
     */
    private static String buildUserAgent() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append("Linux; Android ");
        result.append(Build.VERSION.RELEASE);
        boolean foundModel = false;
        // The model is added only on release builds, where the codename is "REL", and only when it
        // is non-empty.
        if (!Build.MODEL.isEmpty() && "REL".equals(Build.VERSION.CODENAME)) {
            result.append("; ").append(Build.MODEL);
            foundModel = true;
        }
        if (!Build.ID.isEmpty()) {
            // Without a model, "; " still separates the version from the Build part.
            if (!foundModel) {
                result.append("; ");
            }
            result.append(" Build/").append(Build.ID);
        }
        result.append(") Mobile ");
        result.append("PIA/2.3.5");
        return result.toString();
    }

    /**
     * UserAgent 单例，首次访问时生成
     */
    private static class UserAgentHolder {
        private static final String USER_AGENT = buildUserAgent();
    }
}
