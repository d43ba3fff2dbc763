/*
 * Lets the profile host toggle, query and refresh each tab fragment.
 */
package com.fenleza.business.profile.my.fragment

interface ProfileTabCallback {
    fun setActive(isActive: Boolean)

    fun isActive(): Boolean

    fun refresh()
}
