/*
 * Configures a voice verification request for BaseQuery, sending the dialog-size flag in its query
 * string.
 */
package com.bytedance.bdturing.verify.config

import com.bytedance.bdturing.util.ParamWriter
import com.bytedance.bdturing.setting.DialogSizeSettings

class VoiceVerifyConfig: BaseQuery() {

    override fun appendParams(queryBuilder: StringBuilder) {
        ParamWriter.appendParam(queryBuilder,"use_dialog_size_v2", DialogSizeSettings.isEnabled())
    }

    override fun getQueryType(): Int {
        return 12
    }

    /**
     * The path is a fixed constant here, so this never returns null despite the nullable return
     * type.
     */
    override fun getPath(): String? {
        return "verify"
    }

    override fun getTimeout(): Int {
        return 6000
    }

    override fun getAction(): String {
        return "voice"
    }
}
