/*
 * Configures a smarter_verify request for the BaseQuery machinery, supplying its action, query
 * type, timeout and path, and exposing an optional JSON extra alongside them.
 */
package com.bytedance.bdturing.verify.config

import com.bytedance.bdturing.util.ParamWriter
import com.bytedance.bdturing.setting.DialogSizeSettings
import org.json.JSONObject

class SmarterVerifyConfig: BaseQuery() {

    private var extra: JSONObject? = null
    private var path: String? = null



    /**
     * Writes the dialog-size setting into the query under use_dialog_size_v2; the setting is read
     * on each call, so a later change to it takes effect in the next query.
     */
    override fun appendParams(queryBuilder: StringBuilder) {
        ParamWriter.appendParam(
            queryBuilder,
            "use_dialog_size_v2",
            DialogSizeSettings.isEnabled()
        )
    }

    override fun getQueryType(): Int {
        return 5
    }

    override fun getPath(): String? {
        return path
    }

    override fun getTimeout(): Int {
        return 6000
    }

    override fun getAction(): String {
        return "smarter_verify"
    }

    fun getExtra(): JSONObject? {
        return extra
    }


}
