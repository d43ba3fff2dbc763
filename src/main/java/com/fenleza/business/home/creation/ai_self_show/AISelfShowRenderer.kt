/*
 * Contract for views that draw a home response and take an offset supplier.
 */
package com.fenleza.business.home.creation.ai_self_show

import butterfly.api.aigc.home.kotlin.HomeV2Response

interface AISelfShowRenderer {

    fun setGetPicDetailOffset(offset: (() -> Int)?)

    fun render(response: HomeV2Response?)
}
