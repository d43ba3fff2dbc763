/*
 * Configures the verify query with type 4, path "verify", action "identify" and a 6000 timeout.
 */
package com.bytedance.bdturing.verify.config

class VerifyQuery(private var ticket: String? = null, private var scene: String? = null) : BaseQuery() {

    override fun getPath(): String {
        return "verify"
    }

    override fun getTimeout(): Int {
        return 6000
    }

    override fun getQueryType(): Int {
        return 4
    }

    override fun getAction(): String {
        return "identify"
    }

    /**
     * No parameters are appended, so ticket and scene are never written into the query string.
     */
    override fun appendParams(sb: StringBuilder) {}
}
