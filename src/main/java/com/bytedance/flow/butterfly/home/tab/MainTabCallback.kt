/*
 * Hooks a main tab may implement; every default does nothing, never intercepts back and always
 * allows switching tabs.
 */
package com.bytedance.flow.butterfly.home.tab

import android.content.Intent

interface MainTabCallback {

    /**
     * 处理intent跳转
     */
    fun handleIntent(intent: Intent?) = Unit

    fun shouldInterceptBack(): Boolean = false

    /**
     * 可见性回调
     */
    fun onVisibilityChanged(visible: Boolean) = Unit

    /**
     * tab被选中回调
     */
    fun onSelectedChanged(selected: Boolean) = Unit
    /**
     * 是否可以切换tab，返回false拦截切换
     */
    fun canSwitchTab(): Boolean = true
}
