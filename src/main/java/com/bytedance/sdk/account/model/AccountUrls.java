/*
 * Builds HTTPS URLs for account endpoints by joining the host from the AccountManager singleton
 * with a fixed path. Each method brackets its work in MethodCollector.i and o calls that share one
 * number.
 */
package com.bytedance.sdk.account.model;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.account.AccountManager;

public class AccountUrls {

    public static String buildUrl(String path) {
        MethodCollector.i(19163);
        String url = "https://" + getHost() + path;
        MethodCollector.o(19163);
        return url;
    }

    protected static String getHost() {
        MethodCollector.i(19094);
        // The host is read on every call, so a changed host shows up in the next URL built.
        String host = AccountManager.getInstance().getHost();
        MethodCollector.o(19094);
        return host;
    }

    public static String getAccountInfoUrl() {
        MethodCollector.i(19252);
        String url = buildUrl("/passport/account/info/v2/");
        MethodCollector.o(19252);
        return url;
    }

    public static String getLogoutUrl() {
        MethodCollector.i(19260);
        String url = buildUrl("/passport/user/logout/");
        MethodCollector.o(19260);
        return url;
    }
}
