/*
 * Marker interface with no members; GoogleLoginPlatform selects its entry by concrete type.
 */
package com.fenleza.middleware.account.login

interface PlatformConfig
