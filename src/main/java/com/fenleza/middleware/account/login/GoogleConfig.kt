/*
 * Carries the Google appid for the sign-in service and the platformAppid for login callbacks.
 */
package com.fenleza.middleware.account.login

class GoogleConfig(appid: String, platformAppid: String) : PlatformConfig {

    val appid = appid
    val platformAppid = platformAppid
}
