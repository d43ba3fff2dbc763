/*
 * Builds the default TextConfig, which holds three report reasons whose labels come from the app's
 * string resources.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.DisplayUtils

class TextConfigFactory {
    fun createDefault(): TextConfig {

        // Labels resolve when createDefault runs, following the current locale. The reasons are
        // correction, removal and other, each with a fixed key and the codes 200, 201 and 202 in
        // that order.
        val items = listOf(
            RefimgComplaintReason(
                DisplayUtils.appContext.getString(R.string.source_report_form_correction),
                "wrong_resource",
                200
            ),
            RefimgComplaintReason(
                DisplayUtils.appContext.getString(R.string.source_report_form_remove),
                "take_down",
                201
            ),
            RefimgComplaintReason(
                DisplayUtils.appContext.getString(R.string.source_report_form_other),
                "others",
                202
            )
        )

        return TextConfig(
            items
        )
    }
}
