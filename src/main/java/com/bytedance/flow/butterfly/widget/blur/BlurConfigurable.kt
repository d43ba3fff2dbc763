package com.bytedance.flow.butterfly.widget.blur

import android.graphics.RectF

/**
 * The null defaults let callers set only the radius and iterations.
 */
interface BlurConfigurable {
    /**
     * 配置模糊参数
     * @param blurRadius 模糊半径
     * @param iterations 模糊迭代次数
     * @param cacheId 缓存标识，用于区分不同的缓存
     * @param reduceRatio 缩减比例
     * @param pixelFilter 像素过滤后的效果
     */
    fun configParams(blurRadius: Int, iterations: Int, cacheId: String? = null, reduceRatio: RectF? = null, pixelFilter: PixelFilter? = null)
}
