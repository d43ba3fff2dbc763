/*
 * Implements IHomeService for the home module by pointing at MainActivity, delegating login checks
 * to LoginInterceptor and delegating the avatar animation to AvatarAnimLauncher.
 */
package com.fenleza.business.home

import android.app.Activity
import android.content.Context
import com.fenleza.business.home.main.MainActivity
import com.fenleza.business.home.main.util.AvatarAnimLauncher
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.flow.butterfly.util2.ActivityStack

class HomeServiceImpl : IHomeService {
    override val mainActivityClass: Class<out Activity>
        get() = MainActivity::class.java

    override fun loginIntercept(
        context: Context,
        extra: Map<String, Any>?,
        jumpScanAfterLogin: Boolean,
    ): Boolean {
        return LoginInterceptor.showLoginDialog(context, extra, jumpScanAfterLogin)
    }

    override fun showMockAnimInMainActivity() {
        AvatarAnimLauncher.playAvatarAnimation()
    }

    /**
     * Checks only the top valid activity, so a MainActivity lower in the stack returns false.
     */
    override  fun isInMainActivity(): Boolean{
        return ActivityStack.getValidTopActivity() is MainActivity
    }

}
