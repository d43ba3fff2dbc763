// Stand-in for the AppsFlyer SDK's request listener (com.appsflyer.attribution.AppsFlyerRequestListener; not served on
// Maven Central).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
