/*
 * Builder-style extensions that set one HomeSchemaModel field in place and return the same
 * instance, so calls can chain.
 */
package com.fenleza.fly.roma

fun HomeSchemaModel.withLandTab(tab: MainTabItem): HomeSchemaModel {
    landTab = tab.tabId
    return this
}

fun HomeSchemaModel.withSecondTab(tab: MainTabItem): HomeSchemaModel {
    secondTab = tab.tabId
    return this
}

fun HomeSchemaModel.withFromLogout(fromLogout: Boolean): HomeSchemaModel {
    this.isFromLogout = fromLogout
    return this
}
