/*
 * Contract for views holding an AISelfShowState and taking nullable home-response updates.
 */
package com.fenleza.business.home.creation.ai_self_show.view

import butterfly.api.aigc.home.kotlin.HomeV2Response

interface AISelfShowView3 {

    val state: AISelfShowState

    fun update(homeResponse: HomeV2Response?)

}
