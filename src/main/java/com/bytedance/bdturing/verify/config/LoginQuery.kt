/*
 * Configures the login query with type 15, an empty path, a 6000 timeout and the action "login".
 */
package com.bytedance.bdturing.verify.config

class LoginQuery(val toastContent: String) : BaseQuery() {

    override fun getPath(): String {
        return ""
    }

    override fun getTimeout(): Int {
        return 6000
    }

    override fun getQueryType(): Int {
        return 15
    }

    override fun getAction(): String {
        return "login"
    }

    /**
     * No parameters are added, so toastContent never reaches the built query.
     */
    override fun appendParams(sb: StringBuilder) {}
}
