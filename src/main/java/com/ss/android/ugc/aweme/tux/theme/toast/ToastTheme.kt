/*
 * Holds the style resource that LegacyToast wraps its context with.
 */
package com.ss.android.ugc.aweme.tux.theme.toast

import com.bytedance.tux.Tux

class ToastTheme {
    companion object {
        val themeResId = Tux.StyleRes.toastTheme
    }
}
