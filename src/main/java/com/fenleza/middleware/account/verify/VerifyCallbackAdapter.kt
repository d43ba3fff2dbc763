/*
 * Forwards both result hooks to the account callback, dropping code and result; a null callback
 * throws on either call.
 */
package com.fenleza.middleware.account.verify

import com.bytedance.bdturing.c_2
import com.ss.android.account.a.b_2
import org.json.JSONObject

class VerifyCallbackAdapter(private val callback: b_2.a_2?) : c_2 {
    override fun a(code: Int, result: JSONObject?) {
        callback!!.a()
    }

    override fun b(code: Int, result: JSONObject?) {
        callback!!.b()
    }
}
