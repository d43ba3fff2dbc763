package com.bytedance.tux.navigation

/**
 * Content of a sheet that brings its own nav bar.
 */
interface NavBarProvider {
    fun getNavBar(): TuxNavBar.NavBarBuilder
}
