/*
 * Holds a client key and platform app id as a PlatformConfig, both private.
 */
package com.fenleza.middleware.account.login

class ClientConfig(clientKey: String, platformAppid: String) : PlatformConfig {
    private val clientKey = clientKey
    private val platformAppid = platformAppid
}
