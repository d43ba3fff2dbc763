/*
 * Bundles a lifecycle owner, a stream of page configs and a callback that receives each
 * PowerPageData.
 */
package com.bytedance.ies.powerlist.page

import androidx.lifecycle.LifecycleOwner

import com.bytedance.ies.powerlist.page.config.PageConfig

import io.reactivex.Observable

data class PageAttachListener(val lifecycleOwner: LifecycleOwner,
                              val observable: Observable<PageConfig>,
                              val listener: (PowerPageData) -> Unit)
