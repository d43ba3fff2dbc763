/*
 * Declares the settings key "butterfly_search_config", whose stored JSON string is read as a
 * SearchResultConfig.
 */
package com.fenleza.business.home.search

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey

@SettingsKey(key = "butterfly_search_config")
interface SearchResultEnableRefreshSettings : ISettings {
    val searchResultConfig: SearchResultConfig
}
