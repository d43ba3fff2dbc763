/*
 * Carries a panel's text, icon, tags, tag update stamp and extra string, each nullable and null by
 * default.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.UrlModel

data class PanelDesc(
        var text: String? = null,
        var icon: UrlModel? = null,
        var tags_updated_at: String? = null,
        var extra: String? = null,
        var tags: List<String>? = null
)
