/*
 * AccountManager calls these callbacks when the user signs out.
 */
package com.fenleza.middleware.account

interface AccountListener {
    fun onLogout()

    fun onLogoutWithSource(source: String? = null)
}
