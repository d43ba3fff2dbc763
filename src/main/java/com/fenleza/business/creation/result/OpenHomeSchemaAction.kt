package com.fenleza.business.creation.result

import com.fenleza.fly.roma.HomeSchemaModel
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.news.common.service.manager.ext.ServiceLocator

/**
 * Routes to the home schema and shows the mock animation in the main activity.
 */
internal class OpenHomeSchemaAction(
    private val activity: CreationResultActivity
) {

    fun openHomeSchema() {
        val model: HomeSchemaModel = HomeSchemaModel()
        model.routeModel(activity)
        // Routing has already happened when this runs, so the animation is skipped silently if no
        // IHomeService is registered.
        val homeService: IHomeService? = ServiceLocator.getService(IHomeService::class)
        homeService?.showMockAnimInMainActivity()
    }
}
