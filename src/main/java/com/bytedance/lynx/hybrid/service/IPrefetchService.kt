package com.bytedance.lynx.hybrid.service

import android.content.Context
import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.service.api.HybridService

/** Fetches a page's data ahead of its render; registered by the host for a bid. */
interface IPrefetchService : HybridService {
    fun prefetch(context: Context, url: String, param: HybridParam)
}
