package com.fenleza.business.home

/**
 * The home module's data-binding field ids (its BR), under the names and numbers that
 * [DataBinderMapperImpl]'s key table gives them.
 */
@Suppress("ObjectPropertyName")
object Attrs {
    const val _all = 0
    const val item = 1
    const val vsLoading = 2
    const val vsPlaying = 3
    const val vsVideoRatio = 4
}
