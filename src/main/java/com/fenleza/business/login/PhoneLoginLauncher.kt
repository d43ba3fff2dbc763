/*
 * Wraps the phone-login route as a no-argument function the login fragment can call.
 */
package com.fenleza.business.login

import com.fenleza.fly.roma.PhoneLoginPageSchemeModel
import com.bytedance.flow.butterfly.route2.routeModel

internal class PhoneLoginLauncher(
    private val params: Map<String, Any>,
    private val activity: LoginActivity
) : () -> Unit {

    override fun invoke() {
        launchPhoneLogin()
    }

    private fun launchPhoneLogin() {
        // teaParams carries the map's toString text, e.g. {source_port=login, template_type=0,
        // ...}; the first argument is always false here.
        PhoneLoginPageSchemeModel(false, teaParams = params.toString()).routeModel(
            activity
        )
    }
}
