/*
 * Plain class, so equality is by reference; only the location may be null.
 */
package com.bytedance.flow.butterfly.livedatabus.artwork.detail

import com.bytedance.flow.butterfly.service.IArtworkDetailService

class ArtworkDetailTransition(
    val feedAssemId: String,
    val location: IArtworkDetailService.TransitionLocation?
)
