/*
 * Startup task that calls getList on the inspire feed cache, creating the cache if needed, and
 * requests the AI self-show response, ignoring both results.
 */
package com.fenleza.business.home.inspire.inittask

import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.inspire.cache.InspireCacheHolder
import com.bytedance.lego.init.model.InitTask

class InspireTabCacheInitTask : InitTask() {
    override fun run() {
        InspireCacheHolder.getFeedCache()?.getList()
        AISelfShowModel.getResponse()
    }
}
