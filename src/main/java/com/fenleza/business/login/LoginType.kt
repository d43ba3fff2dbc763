/*
 * Login form reported by the login fragment to its hosting activity.
 */
package com.fenleza.business.login

enum class LoginType {
    Unknown,
    NormalLogin,
    OneKeyLogin
}
