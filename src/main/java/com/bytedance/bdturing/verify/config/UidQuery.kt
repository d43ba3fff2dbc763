/*
 * Configures the uid query with type 3, path and action "qa", and a 6000 timeout. It appends three
 * parameters to the base query.
 */
package com.bytedance.bdturing.verify.config

import com.bytedance.bdturing.setting.DialogSizeSettings
import com.bytedance.bdturing.util.ParamWriter

class UidQuery(private var uid: String? = null) : BaseQuery() {

    override fun getPath(): String {
        return "qa"
    }

    override fun getTimeout(): Int {
        return 6000
    }

    override fun getQueryType(): Int {
        return 3
    }

    override fun getAction(): String {
        return "qa"
    }

    override fun appendParams(sb: StringBuilder) {
        // isPop is the inverse of enabled, so the default enabled=false writes 1 and enabled=true
        // writes 0.
        ParamWriter.appendParam(sb, "isPop", if (enabled) 0 else 1)
        ParamWriter.appendParam(sb, "uid", uid)
        ParamWriter.appendParam(sb, "use_dialog_size_v2", DialogSizeSettings.isEnabled())
    }
}
