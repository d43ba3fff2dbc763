/*
 * Decides whether two HybridParam sets have compatible themes. Every pair counts as compatible
 * while matching is disabled or either side is multi-process.
 */
package com.bytedance.lynx.hybrid.utils

import com.bytedance.lynx.hybrid.param.HybridParam

object ThemeMatcher {

    private var enabled: Boolean = false

    /**
     * 判断业务方是否开启了主题适配对齐
     * */
    fun isEnabled() = enabled

    /**
     * 判断这两个参数的主题适配是否兼容
     * */
    fun isThemeCompatible(refInfo: HybridParam?, otherInfo: HybridParam?): Boolean {
        if (!enabled) return true
        // A null param or theme counts as LIGHT, so a null ref and a LIGHT other match. OTHER on
        // the ref side never matches.
        val otherTheme = refInfo?.getTheme() ?: Theme.LIGHT
        // 多进程不限制主题
        if (refInfo?.getSchemaParam()?.getSchemaParam()?.multiProcess == true
            || otherInfo?.getSchemaParam()?.getSchemaParam()?.multiProcess == true
        ) {
            return true
        }
        // 当前进程两者的主题已经对齐
        return otherTheme != Theme.OTHER &&
                otherTheme == (otherInfo?.getTheme() ?: Theme.LIGHT)
    }
}
