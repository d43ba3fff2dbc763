/*
 * Builds the settings nav bar and list in initViews. The host activity sets the four action
 * properties, and the item binder calls back with a SettingsType. The fragment maps that type to
 * the matching action or, for Logout, to AccountManager.logout. The log out row appears only if
 * AccountManager.isLogin() is true when initViews runs. Nothing here rebuilds the list if the
 * login state changes later.
 */
package com.fenleza.business.profile.settings.fragment

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.R
import com.fenleza.business.profile.settings.SettingsItemBinder
import com.fenleza.business.profile.settings.SettingsType
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.route2.routeModel
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.withFromLogout
import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.account.LogoutCallback
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.util.resolveColor

/**
 * The settings page's first list: privacy, contact us and about, each opened by the action its
 * activity hands in, and for a signed-in user log out, which ends the session and goes back to
 * the main screen; the nav bar's back runs [navBackAction].
 */
class SettingsFragment : BaseFragment() {

    /**
     * The host sets these actions. Each one is read at tap time, so a null action makes its row or
     * button do nothing.
     */
    var navBackAction: (() -> Unit)? = null
    var aboutAction: (() -> Unit)? = null
    var privacyAction: (() -> Unit)? = null
    var contactUsAction: (() -> Unit)? = null

    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun getPageName(): String = "setting"

    override fun initViews() {
        super.initViews()
        val navBar = view?.findViewById<TuxNavBar>(R.id.settings_nav_bar)
        navBar?.setNavActions(
            TuxNavBar.NavBarBuilder()
                .startActions(NavActionBuilder().icon(R.drawable.ic_nav_back).autoMirrored(true).onClick { navBackAction?.invoke() })
                .title(TextNavAction().text(getString(R.string.usercenter_settings)))
        )
        // This step is skipped when the fragment has no activity.
        activity?.resolveColor(R.attr.nav_bar_background)?.let { navBar?.setNavBackground(it) }

        view?.findViewById<RecyclerView>(R.id.settings_list)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@SettingsFragment.adapter
        }
        // The binder is registered after the adapter is attached but before setItems runs, so
        // every row already has a binder when the items arrive.
        adapter.register(SettingsItemBinder.SettingsItem::class.java, SettingsItemBinder(object : SettingsItemBinder.ItemClickListener {
            override fun onItemClick(type: SettingsType) {
                // Any SettingsType not listed here falls into the empty else branch and does
                // nothing.
                when (type) {
                    SettingsType.Privacy -> privacyAction?.invoke()
                    SettingsType.ContactUs -> contactUsAction?.invoke()
                    SettingsType.About -> aboutAction?.invoke()
                    SettingsType.Logout -> AccountManager.logout(object : LogoutCallback {
                        override fun onSuccess() {
                            // On success, routes to the home screen with the from-logout flag and
                            // finishes this activity, so pressing back does not return to
                            // settings.
                            HomeSchemaModel().withFromLogout(true).routeModel(activity)
                            activity?.finish()
                        }

                        override fun onError(code: Int, msg: String?) {
                            // A null or blank message falls back to the generic network error
                            // text. No toast is shown if the fragment no longer has an activity.
                            activity?.let { Toast.makeText(it, msg?.takeIf { m -> m.isNotBlank() } ?: it.getString(R.string.butterfly_network_error), Toast.LENGTH_SHORT).show() }
                        }
                    })
                    else -> {}
                }
            }
        }))
        // The three fixed rows come first, and the about row's title gets the app name through
        // String.format. listOfNotNull adds the log out row only for a signed-in user, which gives
        // three rows when signed out and four when signed in.
        adapter.setItems(
            listOf(
                SettingsItemBinder.SettingsItem(SettingsType.Privacy, getString(R.string.usercenter_settings_privacy)),
                SettingsItemBinder.SettingsItem(SettingsType.ContactUs, getString(R.string.usercenter_settings_contactus)),
                SettingsItemBinder.SettingsItem(
                    SettingsType.About,
                    String.format(getString(R.string.usercenter_settings_aboutapp), getString(R.string.app_name))
                ),
            ) + listOfNotNull(
                SettingsItemBinder.SettingsItem(SettingsType.Logout, getString(R.string.usercenter_settings_logout))
                    .takeIf { AccountManager.isLogin() }
            )
        )
    }
}
