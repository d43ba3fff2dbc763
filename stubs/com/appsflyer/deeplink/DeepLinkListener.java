// Stand-in for the AppsFlyer SDK's deep-link listener (com.appsflyer.deeplink.DeepLinkListener; not served on Maven
// Central).
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
