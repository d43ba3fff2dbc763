// Stand-in for the AppsFlyer SDK's conversion listener (com.appsflyer.AppsFlyerConversionListener; not served on Maven
// Central); the app passes none.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
