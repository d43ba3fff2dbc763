/*
 * A page transformer that leaves each page unchanged, giving plain paging with no extra effect.
 */
package com.bytedance.flow.butterfly.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2

// ViewPage2默认的Transformer
class DefaultPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {

    }
}
